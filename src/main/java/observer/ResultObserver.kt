package observer

import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import net.ResponseObserver

/**
 * Hands the data of a response to a UserModel.Callback; a transport error hands it null.
 */
class ResultObserver<T : Any>(private val callback: UserModel.Callback<T>?) : ResponseObserver<T>(null) {
    override fun handleResponse(response: BaseResponse<T>?) {
        callback?.onResult(response?.data)
    }

    override fun handleError(e: Throwable?) {
        callback?.onResult(null)
    }
}
