/*
 * Completes setFavLanguage: any response, whatever its success flag, caches the code and sets the
 * presenter's result to true, and only handleError sets it to false.
 */
package com.cb.mine.fav

import com.cb.http.BaseResponse
import storage.LanguageCache
import net.ResponseObserver

class LanguageSetListener(private val code: String,
                          private val presenter: FavLanguagePresenter) : ResponseObserver<Any>(null) {
    override fun handleResponse(data: BaseResponse<Any>?) {
        LanguageCache.instance.setLanguage(code)
        presenter.result.value = true
    }

    override fun handleError(t: Throwable?) {
        presenter.result.value = false
    }
}
