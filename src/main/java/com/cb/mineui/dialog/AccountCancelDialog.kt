/*
 * Centered confirmation dialog for deleting the account: the user must tick a check image before
 * confirm sends the delete request. Clicks on the check image, cancel and confirm all go through
 * onClick, which toggles the check, dismisses, or reads the check's state before calling
 * cancelAccount. A successful response logs the user out and closes the dialog, and any non-null
 * response is also reported as a delete_account_result analytics event.
 */
package com.cb.mineui.dialog

import activity.ToastUtil
import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import valvato.LifecycleTransformers
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.mineui.R
import com.cb.router.provider.AccountServiceProvider
import net.ResponseObserver
import request.RequestParams

class AccountCancelDialog : BaseCenterDialog(), View.OnClickListener {
    /**
     * The view's selected state is the only record of whether the rule box is ticked; onClick
     * reads it when confirm is tapped.
     */
    private lateinit var ivCheck: ImageView

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_cancel, parent, false)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        // Outside taps do not close the dialog, so it closes through cancel or a successful
        // delete.
        setDialogCanceledOnTouchOutside(false)
        ivCheck = view!!.findViewById(R.id.iv_check)
        val tvCancel: View = view.findViewById(R.id.tv_cancel)
        val tvConfirm: View = view.findViewById(R.id.tv_confirm)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        // Starts unticked each time the view is built, so a tap on the check must come before
        // confirm is accepted.
        ivCheck.isSelected = false
        ivCheck.setOnClickListener(this)
    }

    override fun setDialogWidthRate(): Float = 0.9f

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_check) {
            v.isSelected = !v.isSelected
        } else if (id == R.id.tv_cancel) {
            dismissDialog()
        } else if (id == R.id.tv_confirm) {
            if (ivCheck.isSelected) {
                cancelAccount()
            } else {
                ToastUtil.getInstance().show(0, getString(R.string.str_please_check_rule))
            }
        }
    }

    private fun cancelAccount() {
        val params = RequestParams()
        // The request body is built from an empty RequestParams and composed with the host
        // activity's transformer before subscribing.
        UserRepo.profileService.destroyAccount(params.build())
            .compose(LifecycleTransformers.forActivity(requireActivity()))
            .subscribe(object : ResponseObserver<Any>() {
                override fun handleResponse(baseResponse: BaseResponse<Any>?) {
                    // A null response ends here with no toast and no analytics event.
                    baseResponse ?: return
                    if (baseResponse.isSuccess) {
                        context?.let { AccountServiceProvider.logout(it) }
                        dismissDialog()
                    } else {
                        ToastUtil.getInstance().show(R.string.net_error)
                    }

                    // Runs for success and failure alike; reason carries errorMsg, which may be
                    // null.
                    val map = HashMap<String, String?>()
                    map["result"] = if (baseResponse.isSuccess) "success" else "fail"
                    map["reason"] = baseResponse.errorMsg
                    AnalyticsTracker.trackEvent("delete_account_result", map)
                }

                // Request errors only show the toast; no analytics event is sent on this path.
                override fun handleError(error: Throwable?) {
                    ToastUtil.getInstance().show(R.string.net_error)
                }
            })
    }
}
