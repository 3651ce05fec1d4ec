/*
 * Response observer for page-location reports that ignores both the response and any error.
 */
package com.cb.storeui.dialog

import com.cb.http.BaseResponse
import net.ResponseObserver

class ReportResultCallback : ResponseObserver<Any>(null) {
    override fun handleResponse(baseResponse: BaseResponse<Any>?) {
    }

    override fun handleError(throwable: Throwable?) {
    }
}
