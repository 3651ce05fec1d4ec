/*
 * Relays billing-client connection results to a callback, first saving the response code in the
 * shared RouterHelper.billingResponseCode so other code can read it.
 */
package app.pay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.cb.pay.RouterHelper

class BillingResultCallback(val callback:(Int)->Unit):BillingClientStateListener{
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        RouterHelper.billingResponseCode = responseCode
        callback.invoke(RouterHelper.billingResponseCode)
    }

    override fun onBillingServiceDisconnected() {
        // A lost connection is reported as -1 and leaves the stored code unchanged.
        callback.invoke(-1)
    }
}
