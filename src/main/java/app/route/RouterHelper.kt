/*
 * Wraps ARouter so callers open screens by path. Each helper builds a Postcard for the path, adds
 * its extras and calls navigation. initialized and logger are only stored here, for other code to
 * set and read.
 */
package app.route

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.net.httpworker.entity.Product

object RouterHelper {
    /** Set once the router has been initialised (RouterInitializer). */
    var initialized = false

    var logger: ILogger? = null

    /** The real ARouter. */
    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    fun buildPostcard(path: String): Postcard = ARouter.getInstance().build(path)

    /**
     * Casts the navigation result to Fragment. When navigation returns null, a new empty Fragment
     * is returned instead.
     */
    fun getFragment(path: String) = buildPostcard(path).navigation() as Fragment? ?: Fragment()


    fun navigate(path: String) {
        buildPostcard(path).with(Bundle()).navigation()
    }

    fun openPayActivity(
        product: Product,
        productType: Int,
        paymentList: ArrayList<out Parcelable>,
        source: String
    ) {
        // Always sends isVip as false. The product and the payment list travel as Parcelables
        // under the keys product and payment.
        buildPostcard("/store/pay/activity")
            .withParcelable("product", product)
            .withInt("productType", productType)
            .withParcelableArrayList("payment", paymentList)
            .withBoolean("isVip", false)
            .withString("source", source)
            .navigation()
    }

    fun openWebViewWithOptions(url: String, loadMethod: Boolean = false) {
        buildPostcard("/web/activity")
            .withString("webUrl", url)
            .withBoolean("loadMethod", loadMethod)
            .withBoolean("isCustomer", false)
            .navigation()
    }

    /**
     * Same as openWebViewWithOptions with loadMethod false. isCustomer is always false on this
     * route.
     */
    fun openWebView(url: String) {
        openWebViewWithOptions(url, false)
    }
}
