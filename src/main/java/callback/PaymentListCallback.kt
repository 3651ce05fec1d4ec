package callback

import com.net.httpworker.entity.Payment

/**
 * Receives the payment methods of the /ways endpoint, or null when the request failed.
 */
fun interface PaymentListCallback {
    fun onResult(list: ArrayList<Payment>?)
}
