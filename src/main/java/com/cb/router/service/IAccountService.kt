/*
 * Declares account actions that callers fetch through ARouter as an IProvider: token errors,
 * logout, going offline, tearing down third-party SDKs, report, block, rating and album tip
 * dialogs.
 */
package com.cb.router.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.cb.router.service.ugc.AlbumTipBtnCallback

interface IAccountService : IProvider {
    fun tokenError(context: Context)
    fun logout(context: Context)
    fun deviceOffline(context: Context)
    fun destroyThirdSdk(context: Context)

    fun showReportDialog(context: Context, scenesType: Int, peerId: String)

    fun showPreReportDia(context: Context, scenesType: Int, peerId: String)

    fun showBlockDialog(context: Context, peerId: String)

    fun showRateScoreApp(context: Context)

    /**
     * The empty default body lets implementers skip this method, and a call to it then shows
     * nothing.
     */
    fun showAlbumTipDialog(context: Context, listener: AlbumTipBtnCallback) {

    }
}
