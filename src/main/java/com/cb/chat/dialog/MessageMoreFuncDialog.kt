/*
 * Shows a bottom sheet of chat options whose switch turns do-not-disturb on or off and whose
 * delete-history button is passed to a caller-supplied listener. On open, initData fetches the
 * current do-not-disturb state, sets the switch from it and caches it in prefs under
 * "disturb_status". Tapping the top switch reads only that cached flag: when it is off, a
 * DoNotDisturbDialog asks for confirmation first, and when it is on, the update request is sent at
 * once. After the update succeeds, the switch, the cache and a toast all follow the is_switch
 * value the server returns, and the sheet closes half a second later.
 */
package com.cb.chat.dialog

import activity.ToastUtil
import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseBottomDialog
import com.cb.chat.R
import com.cb.chat.databinding.DialogMessageMoreFuncBinding
import com.cb.http.BaseResponse
import com.cb.http.model.CommonModel
import com.library.common.user.CommonDataStore
import com.net.httpworker.entity.DisturbEntity
import net.ResponseObserver

class MessageMoreFuncDialog : BaseBottomDialog() {
    private lateinit var dialogBinding: DialogMessageMoreFuncBinding
    /**
     * Created on first use and given the dialog's lifecycle, so the fetch and the update both go
     * through the same model.
     */
    private val commonModel: CommonModel by lazy { CommonModel(lifecycle) }

    private var listener: OptionClickListener? = null

    interface OptionClickListener {
        fun onOptionSelected(view: View)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogMessageMoreFuncBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        // On an error or a failed response nothing changes, so the switch keeps its layout default
        // and the cached flag keeps whatever an earlier session stored.
        commonModel.getDisturbStatus(object : ResponseObserver<DisturbEntity>(null) {
            override fun handleResponse(t: BaseResponse<DisturbEntity>?) {
                if (t != null && t.isSuccess) {
                    t.data?.apply {
                        dialogBinding.imageSwitch.isSelected = this.is_switch
                        CommonDataStore.instance.prefs.putBoolean("disturb_status", is_switch)
                    }
                }
            }

            override fun handleError(e: Throwable?) {}
        })
    }

    override fun initView(view: View?) {
        dialogBinding.deleteHistoryBtn.setOnClickListener { onDeleteHistoryClick(this, it) }

        dialogBinding.cancelBtn.setOnClickListener { dismissDialog() }

        dialogBinding.ivTopSwitch.setOnClickListener {
            // A flag that was never written reads as false, so on a first run the tap goes to the
            // confirmation dialog.
            if (!CommonDataStore.instance.prefs.getBoolean("disturb_status", false)) {
                showDoNotDisturbDialog()
            } else {
                setDisturbStatus()
            }
        }
    }

    /**
     * Turning the feature on runs only from this confirm callback; if the user dismisses the
     * confirmation in any other way, no request is sent.
     */
    private fun showDoNotDisturbDialog() {
        DoNotDisturbDialog().apply {
            confirm = {
                AnalyticsTracker.trackEvent("open_do_ont_disturb")
                setDisturbStatus()
            }
        }.showDialog(this.context, null)
    }

    private fun setDisturbStatus() {
        // No target state is sent, and the UI does not flip the switch itself; it copies the
        // returned is_switch, so a response that says "off" after an "on" tap leaves the switch
        // off.
        commonModel.updateDisturbStatus(object : ResponseObserver<DisturbEntity>(null) {
            override fun handleResponse(t: BaseResponse<DisturbEntity>?) {
                if (t != null && t.isSuccess) {
                    t.data?.apply {
                        if (this.is_switch) {
                            dialogBinding.imageSwitch.isSelected = true
                            AnalyticsTracker.trackEvent("click_do_ont_disturb")
                            // getString needs the fragment to be attached; if the response arrives
                            // after the sheet has closed, the toast is skipped but the switch and
                            // cache are still updated.
                            if (isAdded) {
                                ToastUtil.getInstance().show(0, getString(R.string.str_disturb_enable))
                            }
                        } else {
                            AnalyticsTracker.trackEvent("click_disturb")
                            dialogBinding.imageSwitch.isSelected = false
                            if (isAdded) {
                                ToastUtil.getInstance().show(0, getString(R.string.str_disturb_disable))
                            }
                        }
                        // The short delay keeps the sheet on screen long enough for the user to
                        // see the switch change before it closes.
                        dialogBinding.imageSwitch.postDelayed({
                            dismissDialog()
                        }, 500)
                        CommonDataStore.instance.prefs.putBoolean("disturb_status", is_switch)
                    }
                }
            }

            override fun handleError(e: Throwable?) {}
        })
    }

    fun setOptionClickListener(listener: OptionClickListener?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun onDeleteHistoryClick(dialog: MessageMoreFuncDialog, view: View?) {
            dialog.listener?.onOptionSelected(view!!)
            dialog.dismissDialog()
        }
    }
}
