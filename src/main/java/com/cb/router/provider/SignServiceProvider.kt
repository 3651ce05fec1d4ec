/*
 * Forwards day-box, treasure-box and ad-reward dialog calls to the ISignService registered at the
 * sign service route. The lookup runs in the object's initializer, so it happens on the first
 * access to SignServiceProvider, before any of its methods runs, and the result is reused
 * afterwards.
 */
package com.cb.router.provider

import android.content.Context
import android.view.ViewGroup
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService
import app.route.RouterHelper

object SignServiceProvider : ISignService {

    private val signService: ISignService

    /**
     * A failed lookup or cast throws here during object initialization, which on the JVM leaves
     * SignServiceProvider unusable for every later access.
     */
    init {
        RouterHelper.getInstance()
        signService = RouterHelper.getInstance().build("/sign/service").navigation() as ISignService
    }

    /**
     * No-op; it does not forward to signService.
     */
    override fun init(context: Context?) {

    }

    override fun showDayBoxDialog(
        parent: ViewGroup?,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        signService.showDayBoxDialog(parent, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    override fun dismissDayBoxDialog() {
        signService.dismissDayBoxDialog()
    }

    override fun showTreasureBoxDialog(
        context: Context?,
        isClick: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    ) {
        signService.showTreasureBoxDialog(context, isClick, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
        signService.showViewAdCoinDialog(context, callback)
    }

    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
        signService.showViewAdVipDialog(context, callback)
    }

}
