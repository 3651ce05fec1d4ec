/*
 * Outcomes of the splash getFavLogin overload: main, login, device login, or onToFavAct with a
 * FavLanguage.
 */
package com.cb.router.service.langu

import com.net.httpworker.entity.FavLanguage

interface ILanguSplashCallback {
    fun onToMain()
    fun onToLogin()
    fun onToFavAct(favLan: FavLanguage)
    fun onDeviceLogin()
}
