package advert

import com.cb.advert.AdvertFactory
import com.cb.http.BaseResponse
import net.ResponseObserver

/**
 * Requests an ad only when the server replies with error code "1000". Any other response, or an
 * error, triggers neither callback; either callback may be null.
 */
class AdCallRequestCallback(private val placement: String,
                            private val onSuccess: (() -> Unit)?,
                            private val onFailure: (() -> Unit)?
) :
    ResponseObserver<Any>(null) {
    private val requestTag: String = "ad_call"
    override fun handleResponse(response: BaseResponse<Any>?) {
        if (response?.errorCode == "1000") {
            AdvertFactory.showInterstitialAd(requestTag, placement, onSuccess, onFailure)
        }
    }

    override fun handleError(e: Throwable?) {
    }
}
