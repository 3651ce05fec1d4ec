/*
 * Exposes the store's dialogs as an ARouter service at "/store/dialog/service" by implementing
 * IDialogService. Apart from init and show8003, every method passes its arguments unchanged to the
 * method of the same name on DialogAllManager.instance, so the dialogs themselves and any callback
 * timing belong to that manager. The class keeps no state of its own, and its methods can be
 * called in any order after ARouter creates and initializes it. The methods differ only in their
 * extra arguments: a typeSource with a callback, a code with a callback, a Bundle, or the context
 * alone.
 */
package com.cb.storeui.serviceImpl

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.store.IDialogService
import com.cb.router.service.store.IStoreCallback
import com.cb.storeui.DialogAllManager

@Route(path = "/store/dialog/service")
class DialogServiceImpl : IDialogService {
    /**
     * Adds nothing beyond the interface's default init.
     */
    override fun init(context: Context?) {
        super.init(context)
    }

    /**
     * The typeSource and the nullable callback reach the manager as given, so a null callback is
     * the manager's to handle.
     */
    override fun show8001(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8001(context, typeSource, callback)
    }

    override fun show8002(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8002(context, typeSource, callback)
    }

    /**
     * Unlike the others in this group, this one takes only a context and calls nothing.
     */
    override fun show8003(context: Context) {

    }

    override fun show8101(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8101(context, typeSource, callback)
    }

    /**
     * The context-only methods leave any follow-up action to the manager.
     */
    override fun show8201(context: Context) {
        DialogAllManager.instance.show8201(context)
    }

    override fun show8202(context: Context) {
        DialogAllManager.instance.show8202(context)
    }

    /**
     * The code string must be non-null here, and the callback may be null.
     */
    override fun show8203(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8203(context, code, callback)
    }

    override fun show8204(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8204(context, code, callback)
    }

    override fun show8205(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8205(context, code, callback)
    }

    override fun show8301(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8301(context, typeSource, callback)
    }

    override fun show8302(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8302(context, typeSource, callback)
    }

    override fun show8303(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8303(context, typeSource, callback)
    }

    override fun show8401(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8401(context, typeSource, callback)
    }

    override fun show8402(context: Context, typeSource: Int, callback: IStoreCallback?) {
        DialogAllManager.instance.show8402(context, typeSource, callback)
    }

    /**
     * These code-based methods take the same arguments as those in the 8200 group.
     */
    override fun show8501(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8501(context, code, callback)
    }

    override fun show8502(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8502(context, code, callback)
    }

    override fun show8503(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8503(context, code, callback)
    }

    override fun show8504(context: Context, code: String, callback: IStoreCallback?) {
        DialogAllManager.instance.show8504(context, code, callback)
    }

    /**
     * This method takes a non-null Bundle, while the 9000-range methods accept a null one and pass
     * it on as null.
     */
    override fun show8601(context: Context, bundle: Bundle) {
        DialogAllManager.instance.show8601(context, bundle)
    }

    override fun show8602(context: Context) {
        DialogAllManager.instance.show8602(context)
    }

    override fun show8603(context: Context) {
        DialogAllManager.instance.show8603(context)
    }

    /**
     * The nullable Bundle is forwarded as is, so a null Bundle reaches the manager unchanged.
     */
    override fun show9001(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9001(context,bundle)
    }

    override fun show9002(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9002(context,bundle)
    }

    override fun show9003(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9003(context,bundle)
    }

    override fun show9004(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9004(context,bundle)
    }

    override fun show9005(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9005(context,bundle)
    }

    override fun show9007(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9007(context,bundle)
    }

    override fun show9008(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9008(context,bundle)
    }

    override fun show9009(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9009(context,bundle)
    }

    override fun show9013(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9013(context,bundle)
    }

    override fun show9014(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9014(context,bundle)
    }

    override fun show9015(context: Context, bundle: Bundle?) {
        DialogAllManager.instance.show9015(context,bundle)
    }

    /**
     * Takes only a context and leaves the dialog's content and any follow-up to the manager.
     */
    override fun showErrorDialog(context: Context) {
        DialogAllManager.instance.showErrorDialog(context)
    }
}
