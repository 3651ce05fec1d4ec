/*
 * Forwards account actions to the IAccountService routed at "/account/service": SDK teardown,
 * offline and logout handling, token errors, and block, report, rating and album-tip dialogs.
 * Every method is a plain pass-through, and the service is resolved once and reused.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.IAccountService
import com.cb.router.service.ugc.AlbumTipBtnCallback
import app.route.RouterHelper

object AccountServiceProvider {
    /**
     * Default lazy mode is synchronized, so concurrent first calls do one lookup; a null or
     * wrong-typed result makes the cast throw, and the next access retries.
     */
    private val accountService: IAccountService by lazy {
        RouterHelper.getInstance().build("/account/service")
            .navigation() as IAccountService
    }

    fun destroyThirdSdk (context: Context) {
        accountService.destroyThirdSdk(context)
    }

    fun deviceOffline (context: Context) {
        accountService.deviceOffline(context)
    }

    fun logout (context: Context) {
        accountService.logout(context)
    }

    fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {
        accountService.showAlbumTipDialog(context, listener)
    }

    fun showBlockDialog(context: Context, peerId: String) {
        accountService.showBlockDialog(context, peerId)
    }

    fun showPreReportDia(context: Context,  scenesType: Int, oppoSiteId: String) {
        accountService.showPreReportDia(context, scenesType, oppoSiteId)
    }

    fun showRateScoreApp (context: Context) {
        accountService.showRateScoreApp(context)
    }

    fun showReportDialog (context: Context, scenesType: Int, peerId: String) {
        accountService.showReportDialog(context, scenesType, peerId)
    }

    fun tokenError(context: Context) {
        accountService.tokenError(context)
    }
}
