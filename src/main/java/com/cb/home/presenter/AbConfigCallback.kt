/*
 * Stores A/B test mode "a" in AbTestHelper when a successful response has index_list
 * "double_list", otherwise "b"; errors and unsuccessful responses leave it unchanged.
 */
package com.cb.home.presenter

import android.util.Log
import com.cb.http.BaseResponse
import com.net.httpworker.entity.AbConfig
import la.AbTestHelper
import net.ResponseObserver

class AbConfigCallback : ResponseObserver<AbConfig>(null) {
    override fun handleResponse(serverResponse: BaseResponse<AbConfig>?) {
        if (serverResponse?.isSuccess == true) {
            // Null data or a null index_list gives "b".
            val mode = if (serverResponse.data?.index_list.equals("double_list")) "a" else "b"
            Log.i("HomePresenter","testMode:$mode")
            AbTestHelper.instance.testMode = mode
        }
    }

    override fun handleError(e: Throwable?) {}
}
