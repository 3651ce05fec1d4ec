/*
 * Routes every store dialog request to the IDialogService registered at "/store/dialog/service"
 * and implements that interface itself, so it can be used wherever the interface is expected. Each
 * method is a one-line pass-through that forwards its arguments unchanged. The numbered methods
 * differ only in which routed dialog they open and in what they take: a source Int, a code String,
 * a Bundle or just a Context. No state besides the looked-up service is kept.
 */
package com.cb.router.provider

import android.content.Context
import android.os.Bundle
import com.cb.router.service.store.IDialogService
import com.cb.router.service.store.IStoreCallback
import app.route.RouterHelper

object DialogProvider : IDialogService {
    /**
     * Resolved eagerly when the object is initialised, unlike the other providers' lazy lookups.
     * If navigation returns null or another type, the cast throws during class initialisation, and
     * DialogProvider stays unusable for the rest of the process.
     */
    private val dialogService: IDialogService =
        RouterHelper.getInstance().build("/store/dialog/service")
            .navigation() as IDialogService

    /**
     * Variants taking a source Int and an optional IStoreCallback pass a null callback straight
     * through, so the routed service decides whether and how results are reported.
     */
    override fun show8001(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8001(context, source, callback)
    }

    override fun show8002(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8002(context, source, callback)
    }

    override fun show8003(context: Context) {
        dialogService.show8003(context)
    }

    override fun show8101(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8101(context, source, callback)
    }

    override fun show8201(context: Context) {
        dialogService.show8201(context)
    }

    override fun show8202(context: Context) {
        dialogService.show8202(context)
    }

    /**
     * Code-based variants forward the String as given; an empty code is not checked here.
     */
    override fun show8203(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8203(context, code, callback)
    }

    override fun show8204(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8204(context, code, callback)
    }

    override fun show8205(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8205(context, code, callback)
    }

    override fun show8301(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8301(context, source, callback)
    }

    override fun show8302(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8302(context, source, callback)
    }

    override fun show8303(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8303(context, source, callback)
    }

    override fun show8401(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8401(context, source, callback)
    }

    override fun show8402(context: Context, source: Int, callback: IStoreCallback?) {
        dialogService.show8402(context, source, callback)
    }

    /**
     * Same shape as show8203 to show8205: a code String plus an optional callback, with no
     * validation before forwarding.
     */
    override fun show8501(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8501(context, code, callback)
    }

    override fun show8502(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8502(context, code, callback)
    }

    override fun show8503(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8503(context, code, callback)
    }

    override fun show8504(context: Context, code: String, callback: IStoreCallback?) {
        dialogService.show8504(context, code, callback)
    }

    /**
     * show8601 requires a non-null Bundle, whereas the 90xx methods below accept null and hand it
     * on unchanged.
     */
    override fun show8601(context: Context, bundle: Bundle) {
        dialogService.show8601(context, bundle)
    }

    override fun show8602(context: Context) {
        dialogService.show8602(context)
    }

    override fun show8603(context: Context) {
        dialogService.show8603(context)
    }

    override fun show9001(context: Context, bundle: Bundle?) {
        dialogService.show9001(context, bundle)
    }

    override fun show9002(context: Context, bundle: Bundle?) {
        dialogService.show9002(context, bundle)
    }

    override fun show9003(context: Context, bundle: Bundle?) {
        dialogService.show9003(context, bundle)
    }

    override fun show9004(context: Context, bundle: Bundle?) {
        dialogService.show9004(context, bundle)
    }

    override fun show9005(context: Context, bundle: Bundle?) {
        dialogService.show9005(context, bundle)
    }

    override fun show9007(context: Context, bundle: Bundle?) {
        dialogService.show9007(context, bundle)
    }

    override fun show9008(context: Context, bundle: Bundle?) {
        dialogService.show9008(context, bundle)
    }

    override fun show9009(context: Context, bundle: Bundle?) {
        dialogService.show9009(context, bundle)
    }

    override fun show9013(context: Context, bundle: Bundle?) {
        dialogService.show9013(context, bundle)
    }

    override fun show9014(context: Context, bundle: Bundle?) {
        dialogService.show9014(context, bundle)
    }

    override fun show9015(context: Context, bundle: Bundle?) {
        dialogService.show9015(context, bundle)
    }

    /**
     * Takes only a Context, like show8003, show8201, show8202, show8602 and show8603, so these
     * dialogs get no caller data and return nothing.
     */
    override fun showErrorDialog(context: Context) {
        dialogService.showErrorDialog(context)
    }

}
