/*
 * Both handlers are empty, so any response or error reaching them is dropped.
 */
package valvato

import com.cb.http.BaseResponse
import net.ResponseObserver

//管道消耗其他不care response的方式
class IgnoringResponseObserver : ResponseObserver<Any>(null)  {
    override fun handleResponse(t: BaseResponse<Any>?) {

    }

    override fun handleError(throwable: Throwable?) {

    }

}
