package com.cb.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import activity.AppContextHolder
import app.pay.BillingResultCallback
import app.pay.CoinStoreView
import app.pay.NotifyPayListenersTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.library.common.handler.ThreadPool
import java.lang.ref.WeakReference

/**
 * Launches a Pay by its appPayType (Google Play, Paytm app, SDK page, web page) and reports the
 * outcome to the registered CoinStoreViews as onPaySuccess/Fail/Cancel(payMethod, orderNo, extra);
 * a view stops listening when it is destroyed. The server verifies every success afterwards, and a
 * Google purchase is consumed only once it has (consumeVerified).
 */
class PayClient private constructor() : PurchasesUpdatedListener {

    val listenerRefs: Lazy<MutableList<WeakReference<CoinStoreView>>> = lazy { ArrayList() }

    private var billingClient: BillingClient? = null
    private var currentPay: Pay? = null
    /** Google purchases the server has not verified yet: order no to purchase token. */
    private val unverified = HashMap<String, String>()

    fun startPay(activity: Activity, pay: Pay, view: CoinStoreView?) {
        currentPay = pay
        register(view)
        when (pay.appPayType) {
            1 -> startGooglePay(activity, pay)
            2 -> {
                try {
                    activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(pay.payUrl)), REQUEST_APP_PAY)
                } catch (e: Exception) {
                    notify(RESULT_FAIL, 2, pay.orderNo, e.message)
                }
            }
            3 -> openWebPay(activity, pay.payUrl, pay)
            4 -> openWebPay(activity, pay.callbackUrl ?: pay.payUrl, pay)
            else -> notify(RESULT_FAIL, pay.appPayType, pay.orderNo, "unknown pay type")
        }
    }

    private fun register(view: CoinStoreView?) {
        val refs = listenerRefs.value
        synchronized(refs) {
            refs.removeAll { it.get() == null || it.get() === view }
            if (view != null) refs.add(WeakReference(view))
        }
        (view as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                synchronized(refs) { refs.removeAll { it.get() == null || it.get() === view } }
            }
        })
    }

    private fun openWebPay(activity: Activity, url: String?, pay: Pay) {
        if (url.isNullOrEmpty()) {
            notify(RESULT_FAIL, pay.appPayType, pay.orderNo, "empty url")
            return
        }
        activity.startActivityForResult(WebviewPayActivity.intent(activity, url), REQUEST_WEB_PAY)
    }

    /**
     * Result of the Paytm app: the server is asked for the order state either way.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_APP_PAY) return
        val pay = currentPay ?: return
        notify(RESULT_SUCCESS, pay.appPayType, pay.orderNo, data?.dataString)
    }

    /**
     * The web pay page closed without a JS result: a page that said it finished has its order
     * checked on the server; one closed with no result is a cancel.
     */
    fun handlePayResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_WEB_PAY) return
        val pay = currentPay ?: return
        currentPay = null
        val result = data?.getStringExtra(WebviewPayActivity.EXTRA_RESULT)
        notify(if (result == null) RESULT_CANCEL else RESULT_SUCCESS, pay.appPayType, pay.orderNo, result)
    }

    /**
     * Result JSON posted by the web pay page. Pages opened by settle style and product (3/4/7) own
     * their order, whose order_no the result names.
     */
    fun handleJsPayCallback(json: String) {
        val pay = currentPay
        currentPay = null
        val orderNo = pay?.orderNo ?: try { org.json.JSONObject(json).optString("order_no") } catch (e: Exception) { null }
        notify(RESULT_SUCCESS, pay?.appPayType ?: 4, orderNo, json)
    }

    /**
     * Hands every unconsumed Google purchase (order no, purchase JSON) to block for re-verification.
     */
    fun queryPurchases(block: (String, String) -> Unit) {
        connect { code ->
            if (code != 0) return@connect
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, list ->
                if (result.responseCode != 0) return@queryPurchasesAsync
                list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
                    val orderNo = purchase.accountIdentifiers?.obfuscatedProfileId
                    if (orderNo != null) {
                        synchronized(unverified) { unverified[orderNo] = purchase.purchaseToken }
                        block(orderNo, purchase.originalJson)
                    }
                }
            }
        }
    }

    private fun connect(onReady: (Int) -> Unit) {
        val client = billingClient ?: BillingClient.newBuilder(ctx())
            .setListener(this)
            .enablePendingPurchases()
            .build().also { billingClient = it }
        if (client.isReady) {
            onReady(0)
        } else {
            client.startConnection(BillingResultCallback(onReady))
        }
    }

    private fun ctx() = AppContextHolder.context

    private fun startGooglePay(activity: Activity, pay: Pay) {
        val sku = pay.action
        if (sku.isNullOrEmpty()) {
            notify(RESULT_FAIL, 1, pay.orderNo, "no sku")
            return
        }
        connect { code ->
            if (code != 0) {
                notify(RESULT_FAIL, 1, pay.orderNo, "billing unavailable: $code")
                return@connect
            }
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(sku))
                .setType(BillingClient.SkuType.INAPP)
                .build()
            billingClient?.querySkuDetailsAsync(params) { result, list ->
                val responseCode = result.responseCode
                val detail = list?.firstOrNull()
                if (responseCode != 0 || detail == null) {
                    notify(RESULT_FAIL, 1, pay.orderNo, "sku query failed: $responseCode")
                } else {
                    val flow = BillingFlowParams.newBuilder()
                        .setSkuDetails(detail)
                        .setObfuscatedProfileId(pay.orderNo ?: "")
                        .build()
                    ThreadPool.runOnMainThread(Runnable { billingClient?.launchBillingFlow(activity, flow) })
                }
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val pay = currentPay
        when (result.responseCode) {
            0 -> purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
                val orderNo = purchase.accountIdentifiers?.obfuscatedProfileId ?: pay?.orderNo
                if (orderNo != null) synchronized(unverified) { unverified[orderNo] = purchase.purchaseToken }
                notify(RESULT_SUCCESS, 1, orderNo, purchase.originalJson)
            }
            1 -> notify(RESULT_CANCEL, 1, pay?.orderNo, null)
            else -> notify(RESULT_FAIL, 1, pay?.orderNo, result.debugMessage)
        }
    }

    /**
     * The server verified orderNo: its Google purchase, if any, is consumed. One it did not verify
     * stays owned, for queryPurchases to hand over again.
     */
    fun consumeVerified(orderNo: String) {
        val token = synchronized(unverified) { unverified.remove(orderNo) } ?: return
        connect { code ->
            if (code != 0) return@connect
            val consume = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            billingClient?.consumeAsync(consume) { r, t ->
                Log.i(TAG, "consume $t: ${r.responseCode}")
            }
        }
    }

    private fun notify(resultType: Int, payMethod: Int, orderNo: String?, extra: String?) {
        ThreadPool.runOnMainThread(NotifyPayListenersTask(this, resultType, payMethod, orderNo, extra))
    }

    companion object {
        private const val TAG = "PayClient"
        const val REQUEST_APP_PAY = 7301
        const val REQUEST_WEB_PAY = 7302
        private const val RESULT_SUCCESS = 1
        private const val RESULT_FAIL = 2
        private const val RESULT_CANCEL = 3
        private val INSTANCE by lazy { PayClient() }

        @JvmStatic
        fun getInstance(): PayClient = INSTANCE
    }
}
