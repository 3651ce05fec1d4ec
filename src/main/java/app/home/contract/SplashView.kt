/*
 * Splash screen callbacks that route to main or registration, ask for favourite languages and
 * report whether saving them worked.
 */
package app.home.contract

import com.net.httpworker.entity.FavLanguage
import binder.ActivityBinder

interface SplashView : ActivityBinder {
    fun toMain()
    fun toRegister()
    fun toSetFavLanguage(favLanguageBeanList: List<FavLanguage.FavLanguageBean>?)
    fun favSetLanguageSuccess()
    fun favSLanguageFailed()
}
