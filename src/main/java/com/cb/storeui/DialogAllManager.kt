/*
 * Implements the store dialog service by mapping each numbered show call to one dialog class. Each
 * call creates a new dialog object and hands it either a Bundle or a source tag plus a product.
 * Calls that take an Int source first turn it into a prefixed string through StoreServiceProvider.
 * Several calls read product lists or willingness products from CountdownState and the VIP flag
 * from UserSession. When no product qualifies, they return without showing anything.
 */
package com.cb.storeui

import android.content.Context
import android.os.Bundle
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IDialogService
import com.cb.router.service.store.IStoreCallback
import com.cb.storeui.dialog.AnchorSubscribeDialog
import com.cb.storeui.dialog.Charge8302Dialog
import com.cb.storeui.dialog.CoinChargeDialog
import com.cb.storeui.dialog.CoinWillingnessDialog
import com.cb.storeui.dialog.ErrorDialog
import com.cb.storeui.dialog.FirstChargeDialog
import com.cb.storeui.dialog.FirstUseGiftDialog
import com.cb.storeui.dialog.InsufficientBalanceDialog
import com.cb.storeui.dialog.LeavePayDialog
import com.cb.storeui.dialog.Level9013Dialog
import com.cb.storeui.dialog.LikeMe9008Dialog
import com.cb.storeui.dialog.LookAdGetCoinDialog
import com.cb.storeui.dialog.LookAdGetVipDialog
import com.cb.storeui.dialog.PayInsufficientDialog
import com.cb.storeui.dialog.PrivateMediaDialog
import com.cb.storeui.dialog.SayHiDialog
import com.cb.storeui.dialog.UnLockedUnlimited9009Dialog
import com.cb.storeui.dialog.UnLocking9001Dialog
import com.cb.storeui.dialog.UnLockingAd9002Dialog
import com.cb.storeui.dialog.UnLockingImg9003Dialog
import com.cb.storeui.dialog.UnLockingPrivateImg9014Dialog
import com.cb.storeui.dialog.UnLockingPrivateVideo9015Dialog
import com.cb.storeui.dialog.UnlimitedChatCard9007Dialog
import com.cb.storeui.dialog.VipChargeDialog
import com.cb.storeui.dialog.VipChargeWillingnessDialog
import com.cb.storeui.dialog.VipWillingnessDialog
import com.cb.storeui.dialog.WatchAd8503Dialog
import com.cb.storeui.dialog.WatchAd8504Dialog
import com.net.httpworker.entity.Product
import app.product.CountdownState
import session.UserSession

class DialogAllManager : IDialogService {

    companion object {
        /**
         * Built once on first access. SYNCHRONIZED lazy makes concurrent first callers wait, so
         * all of them receive the same object. The class constructor stays public, so other
         * instances can still be made directly.
         */
        val instance: DialogAllManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogAllManager()
        }
    }

    override fun show8001(context: Context, source: Int, callback: IStoreCallback?) {
        // The local val shadows the Int parameter only after this line, so the call still receives
        // the Int. The result is "vip_" followed by the string the provider returns for that
        // number.
        val source = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        VipChargeDialog().showPopupWindow(context,source)
    }

    override fun show8002(context: Context, source: Int, callback: IStoreCallback?) {
        val source = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        val vipProducts = CountdownState.vipProductList
        // A null or empty cached list ends the call with no dialog shown.
        if (vipProducts.isNullOrEmpty()){
            return
        }
        var product:Product? = null
        // The loop does not stop at the first hit. If several products have sign "2", the last one
        // in list order is kept; for example, signs ["1","2","5","2"] select index 3.
        vipProducts.forEach {
            if (it.sign == "2") {
                product = it
            }
        }
        // The dialog is shown only to a non-VIP user. product is captured by the forEach lambda,
        // so Kotlin cannot smart-cast it and needs !! even after the null check.
        if (product != null && !UserSession.getInstance().isVip) {
            VipWillingnessDialog().showPopupWindow(context,source,product!!)
        }
    }

    override fun show8003(context: Context) {
    }

    override fun show8101(context: Context, source: Int, callback: IStoreCallback?) {
        val source = "coin_" + StoreServiceProvider.getSourceFromInt(source)
        CoinChargeDialog().showPopupWindow(context, source)
    }

    override fun show8201(context: Context) {
        // Same dialog as show8202, differing only in the isShowAd flag placed in the Bundle: true
        // here, false there.
        val dialog = InsufficientBalanceDialog()
        val bundle = Bundle()
        bundle.putBoolean("isShowAd", true)
        dialog.showDialog(context, bundle)
    }

    override fun show8202(context: Context) {
        val dialog = InsufficientBalanceDialog()
        val bundle = Bundle()
        bundle.putBoolean("isShowAd", false)
        dialog.showDialog(context, bundle)

    }

    override fun show8203(context: Context, code: String, callback: IStoreCallback?) {
        // show8203, show8204 and show8205 build identical calls: a PayInsufficientDialog with the
        // caller's code under the key "code". That code string is the only thing the dialog
        // receives that differs between them.
        val dialog = PayInsufficientDialog()
        val bundle = Bundle()
        bundle.putString("code", code)
        dialog.showDialog(context, bundle)
    }

    override fun show8204(context: Context, code: String, callback: IStoreCallback?) {
        val dialog = PayInsufficientDialog()
        val bundle = Bundle()
        bundle.putString("code", code)
        dialog.showDialog(context, bundle)
    }

    override fun show8205(context: Context, code: String, callback: IStoreCallback?) {
        val dialog = PayInsufficientDialog()
        val bundle = Bundle()
        bundle.putString("code", code)
        dialog.showDialog(context, bundle)
    }

    override fun show8301(context: Context, source: Int, callback: IStoreCallback?) {
        val source = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        val vipProducts = CountdownState.firstChargeProductList
        if (vipProducts.isNullOrEmpty()){
            return
        }
        // Only the first entry of the first-charge list is offered, and any further entries are
        // ignored. show8303 reads the same list and the same element for a different dialog.
        val product = vipProducts[0]
        FirstChargeDialog().showPopupWindow(context,source,product)
    }

    override fun show8302(context: Context, source: Int, callback: IStoreCallback?) {
        val source = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        val vipProducts = CountdownState.vipProductList
        if (vipProducts.isNullOrEmpty()){
            return
        }
        var product:Product? = null
        // This is the same last-match search as show8002, but for sign "11" and with no VIP check,
        // so VIP users can also see this dialog.
        vipProducts.forEach {
            if (it.sign == "11") {
                product = it
            }
        }
        if (product != null) {
            Charge8302Dialog().showPopupWindow(context, source, product!!)
        }
    }

    override fun show8303(context: Context, source: Int, callback: IStoreCallback?) {
        val source = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        val vipProducts = CountdownState.firstChargeProductList
        if (vipProducts.isNullOrEmpty()){
            return
        }
        val product = vipProducts[0]
        FirstUseGiftDialog().showPopupWindow(context,source,product)
    }

    override fun show8401(context: Context, source: Int, callback: IStoreCallback?) {
        val source = "vip_" + StoreServiceProvider.getSourceFromInt(source)
        val vipChargeWillingness = CountdownState.vipWillnessProduct
        // Only the presence of the willingness product is checked, and only non-VIP users pass.
        // The product itself is not passed to the dialog.
        if (vipChargeWillingness != null && !UserSession.getInstance().isVip) {
            VipChargeWillingnessDialog().showPopupWindow(context, source)
        }
    }

    override fun show8402(context: Context, source: Int, callback: IStoreCallback?) {
        // The prefix here is "diamond_", unlike the "coin_" prefix of show8101. Like show8401,
        // this dialog is withheld from VIP users.
        val source = "diamond_" + StoreServiceProvider.getSourceFromInt(source)
        val coinWillingness = CountdownState.coinWillnessProduct
        if (coinWillingness != null && !UserSession.getInstance().isVip) {
            CoinWillingnessDialog().showPopupWindow(context, source)
        }
    }

    override fun show8501(context: Context, code: String, callback: IStoreCallback?) {
        // Both ad-reward dialogs in this pair get a null Bundle, so the code argument is not
        // forwarded, unlike in show8503 and show8504.
        LookAdGetCoinDialog().showDialog(context, null)
    }

    override fun show8502(context: Context, code: String, callback: IStoreCallback?) {
        LookAdGetVipDialog().showDialog(context, null)
    }

    override fun show8503(context: Context, code: String, callback: IStoreCallback?) {
        val dialog = WatchAd8503Dialog()
        val bundle = Bundle()
        bundle.putString("code", code)
        dialog.showDialog(context, bundle)
    }

    override fun show8504(context: Context, code: String, callback: IStoreCallback?) {
        val dialog = WatchAd8504Dialog()
        val bundle = Bundle()
        bundle.putString("code", code)
        dialog.showDialog(context, bundle)
    }

    override fun show8601(context: Context, bundle: Bundle) {
        // The caller's Bundle is passed through unchanged, and no keys are added here.
        AnchorSubscribeDialog().showDialog(context, bundle)
    }

    override fun show8602(context: Context) {
        LeavePayDialog().showDialog(context, null)
    }

    override fun show8603(context: Context) {
        SayHiDialog().showDialog(context, null)
    }

    override fun show9001(context: Context, bundle: Bundle?) {
        // Each 9xxx call forwards the caller's Bundle, which may be null, untouched to a new
        // dialog instance.
        UnLocking9001Dialog().showDialog(context, bundle)
    }

    override fun show9002(context: Context, bundle: Bundle?) {
        UnLockingAd9002Dialog().showDialog(context, bundle)
    }

    override fun show9003(context: Context, bundle: Bundle?) {
        UnLockingImg9003Dialog().showDialog(context, bundle)
    }

    /**
     * show9004 and show9005 open the same PrivateMediaDialog, so only the caller's Bundle can tell
     * the two apart.
     */
    override fun show9004(context: Context, bundle: Bundle?) {
        PrivateMediaDialog().showDialog(context, bundle)
    }

    override fun show9005(context: Context, bundle: Bundle?) {
        PrivateMediaDialog().showDialog(context, bundle)
    }

    override fun show9007(context: Context, bundle: Bundle?) {
        UnlimitedChatCard9007Dialog().showDialog(context, bundle)
    }

    override fun show9008(context: Context, bundle: Bundle?) {
        LikeMe9008Dialog().showDialog(context, bundle)
    }

    override fun show9009(context: Context, bundle: Bundle?) {
        UnLockedUnlimited9009Dialog().showDialog(context, bundle)
    }

    override fun show9013(context: Context, bundle: Bundle?) {
        Level9013Dialog().showDialog(context, bundle)
    }

    override fun show9014(context: Context, bundle: Bundle?) {
        UnLockingPrivateImg9014Dialog().showDialog(context, bundle)
    }

    override fun show9015(context: Context, bundle: Bundle?) {
        UnLockingPrivateVideo9015Dialog().showDialog(context, bundle)
    }

    override fun showErrorDialog(context: Context) {
        // ErrorDialog is shown with no arguments.
        ErrorDialog().showDialog(context, null)
    }
}
