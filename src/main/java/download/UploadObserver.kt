package download

import com.cb.http.BaseResponse
import com.net.httpworker.entity.UploadData
import net.ResponseObserver

/**
 * Answers of /v1/message/upload for UploadCallback: a non-empty url is success, anything else
 * (error code, empty url, network error) is failure.
 */
class UploadObserver(private val callback: UploadCallback) : ResponseObserver<UploadData>(null) {
    override fun handleResponse(response: BaseResponse<UploadData>?) {
        val url = response?.data?.url
        if (response?.isSuccess == true && !url.isNullOrEmpty()) callback.onSuccess(url) else callback.onFailure()
    }

    override fun handleError(e: Throwable?) {
        callback.onFailure()
    }
}
