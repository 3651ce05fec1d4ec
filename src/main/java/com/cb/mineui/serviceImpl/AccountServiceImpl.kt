package com.cb.mineui.serviceImpl

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import activity.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.http.model.CommonModel
import com.cb.mineui.R
import com.cb.mineui.dialog.BlockTipDialog
import com.cb.mineui.dialog.RateAppDialog
import com.cb.router.service.IAccountService
import com.facebook.login.LoginManager
import app.route.RouterHelper
import request.RequestParams
import session.UserSession

/**
 * The account hooks behind "/account/service": leaving the session (log out, expired token, other
 * device), reporting and blocking a user, rating the app.
 */
@Route(path = "/account/service")
class AccountServiceImpl : IAccountService {

    override fun init(context: Context?) {
    }

    /** Nobody is logged in without a token: a late answer to a request sent then opens nothing. */
    override fun tokenError(context: Context) {
        if (UserSession.getInstance().getToken().isEmpty()) return
        ToastUtil.getInstance().show(msg = context.getString(R.string.str_login_expired))
        logout(context)
    }

    /** Drops the session's token and the third-party logins, then opens the login screen alone. */
    override fun logout(context: Context) {
        destroyThirdSdk(context)
        UserSession.getInstance().prefs.putString("user_token", "")
        RouterHelper.getInstance().build("/login/activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(context)
    }

    override fun deviceOffline(context: Context) {
        ToastUtil.getInstance().show(msg = context.getString(R.string.str_device_offline))
        logout(context)
    }

    override fun destroyThirdSdk(context: Context) {
        LoginManager.getInstance().logOut()
    }

    override fun showReportDialog(context: Context, scenesType: Int, peerId: String) {
        AlertDialog.Builder(context).setMessage(R.string.str_report_tip)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.chat_report) { _, _ -> report(scenesType, peerId) }
            .show()
    }

    override fun showPreReportDia(context: Context, scenesType: Int, peerId: String) {
        showReportDialog(context, scenesType, peerId)
    }

    override fun showBlockDialog(context: Context, peerId: String) {
        BlockTipDialog().showDialog(context, Bundle().apply { putString("peerId", peerId) })
    }

    override fun showRateScoreApp(context: Context) {
        RateAppDialog().showDialog(context, null)
    }

    /** Sends the report (/v1/user/inform/create) and thanks the user once the server has it. */
    private fun report(scenesType: Int, peerId: String) {
        val model = CommonModel()
        val params = RequestParams().put(peerId, "be_report_id").put(scenesType, "scenes_type")
        model.subscribeWithCallback(model.commonService.createInform(params.build()), null,
            object : net.ResponseObserver<Any>(null) {
                override fun handleResponse(response: com.cb.http.BaseResponse<Any>?) {
                    if (response?.isSuccess == true) ToastUtil.getInstance().show(R.string.str_report_done)
                }

                override fun handleError(e: Throwable?) {}
            })
    }
}
