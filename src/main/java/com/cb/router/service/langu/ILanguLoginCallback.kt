/*
 * Outcomes of the plain getFavLogin overload: go to login, or continue with a FavLanguage through
 * onToFavAct.
 */
package com.cb.router.service.langu

import com.net.httpworker.entity.FavLanguage

interface ILanguLoginCallback {
    fun onToLogin()
    fun onToFavAct(favLan: FavLanguage)
}
