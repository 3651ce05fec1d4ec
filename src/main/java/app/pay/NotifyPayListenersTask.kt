/*
 * Runnable that passes one pay result, with its error code, order id and extra, to each listener
 * held by a PayClient; a resultType outside 1 to 3 notifies nobody.
 */
package app.pay

import com.cb.pay.PayClient
import java.lang.ref.WeakReference

class NotifyPayListenersTask(
    val client: PayClient,
    val resultType: Int,
    val errorCode: Int,
    val orderId: String?,
    val extra: String?
) : Runnable {

    override fun run() {
        // listenerRefs.value must be non-null here, or run throws.
        val iterator = client.listenerRefs.value!!.iterator()
        while (iterator.hasNext()) {
            val listenerRef: WeakReference<CoinStoreView> = iterator.next()
            // Collected listeners give null and are skipped by the safe calls below.
            val view = listenerRef.get()
            // 1: success, 2: fail, 3: cancel
            when (resultType) {
                1 -> {
                    view?.onPaySuccess(errorCode, orderId, extra)
                }
                2 -> {
                    view?.onPayFail(errorCode, orderId, extra)
                }
                3 -> {
                    view?.onPayCancel(errorCode, orderId, extra)
                }
            }
        }
    }
}
