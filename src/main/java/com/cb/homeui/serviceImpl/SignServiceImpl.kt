/*
 * Implements the sign-in service routed at "/sign/service", which shows the home page's sign-in
 * popups. The day box is a view group added into a parent the caller supplies. It is kept in
 * dayBoxDialog until dismissDayBoxDialog stops its timer and detaches it. The treasure box is one
 * reused dialog object whose arguments and refresh hook are rebuilt on each call. Both boxes
 * forward refresh requests to the caller's IDayBoxCallback, while the two ad dialogs are built
 * fresh per call and only report closing.
 */
package com.cb.homeui.serviceImpl

import dialogmanager.ActivityController
import dialogmanager.DialogManager
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.homeui.dialog.LookAdGetCoinDialog
import com.cb.homeui.dialog.LookAdGetVipDialog
import com.cb.homeui.dialog.TreasureBoxDialog
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService
import session.UserSession

/**
 * 首页签到活动组件服务实现
 */
@Route(path = "/sign/service")
class SignServiceImpl : ISignService {
    /**
     * Held between calls so repeated shows reuse one instance; only dismissDayBoxDialog clears it.
     */
    @JvmField
    var dayBoxDialog: DayBoxDialog? = null
    @JvmField
    var treasureBoxDialog: TreasureBoxDialog? = null

    override fun dismissDayBoxDialog() {
        // The timer is disposed before detaching so it stops working on a removed view; nulling
        // the field afterwards makes the next show build a new instance.
        dayBoxDialog?.run {
            timerDisposable?.dispose()
            removeAllViews()
            parentView?.removeView(this)
        }
        dayBoxDialog = null
    }

    override fun showDayBoxDialog(
        parentView: ViewGroup?,     // 父容器view
        isNotReceived: Boolean,
        leftSecond: Long?,
        totalElapsedSeconds: Long?,
        turntableConfig: List<String>?,  // 转盘配置
        boxCallback: IDayBoxCallback?
    ) {
        try {
            // Built only once, so the context and callback from the first call stay in effect on
            // later calls until dismissDayBoxDialog clears the field.
            if (dayBoxDialog == null) {
                dayBoxDialog = DayBoxDialog(parentView?.context).apply {
                    setBoxListener(DayBoxCallbackAdapter(boxCallback))
                }
            }
            dayBoxDialog?.show(
                parentView,
                isNotReceived,
                leftSecond,
                totalElapsedSeconds,
                turntableConfig?.toMutableList()
            )
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here; any other exception from building or
            // showing the view reaches the caller.
            e.printStackTrace()
        }
    }

    override fun showTreasureBoxDialog(
        context: Context?,
        canShowAahWindow: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: List<String>?,
        treasureListener: IDayBoxCallback?
    ) {
        // Reused across calls; only its arguments and its refresh hook change per call.
        if (treasureBoxDialog == null) {
            treasureBoxDialog = TreasureBoxDialog()
        }
        val bundle = Bundle().apply {
            putBoolean("openBox", openBox)
            // A missing time is stored as -1, e.g. a null leftSeconds becomes -1 in the bundle.
            putLong("leftSeconds", leftSeconds ?: -1)
            putLong("totalSeconds", totalSeconds ?: -1)
            turntableConfig?.run {
                // The list is copied into a new ArrayList, so any List implementation is
                // accepted here.
                putStringArrayList("turntableConfig", ArrayList(this))
            }
        }
        treasureBoxDialog?.apply {
            // Reassigned on every call, so only the most recent treasureListener receives refresh
            // requests.
            onRefreshDayBox = {
                treasureListener?.onRefreshDayBoxConfig()
            }
        }
        treasureBoxDialog?.run {
            // A dialog that is already added is left untouched, and the new bundle is not applied
            // to it.
            if (!isAdded) {
                try {
                    // new_user_show defaults to false, so without the stored flag the dialog is
                    // shown directly; only canShowAahWindow=false together with new_user_show=true
                    // hands it to DialogManager.
                    val newUserShow = UserSession.getInstance().prefs.getBoolean("new_user_show", false)
                    // 交给弹窗管理器展示
                    if (!canShowAahWindow && newUserShow) {
                        arguments = bundle
                        // If the context is not an ActivityController, the cast throws
                        // ClassCastException, which the catch below logs.
                        DialogManager.getInstance().addDialog(this, context as ActivityController)
                    } else {
                        arguments = bundle
                        treasureBoxDialog?.showDialog(context, bundle)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * 展示看广告获取金币界面
     */
    override fun showViewAdCoinDialog(
        context: Context?,
        closeDialogListener: ILookAdDialogCallback?
    ) {
        // A new dialog is made on each call, and its close listener is the only link back to the
        // caller.
        LookAdGetCoinDialog().apply {
            setOnCloseDialogListener { closeDialogListener?.onCloseDialog() }
        }.showDialog(context, null)
    }

    override fun showViewAdVipDialog(
        context: Context?,
        closeDialogListener: ILookAdDialogCallback?
    ) {
        LookAdGetVipDialog().apply {
            setOnCloseDialogListener { closeDialogListener?.onCloseDialog() }
        }.showDialog(context, null)
    }

    /**
     * Nothing is prepared here; the show methods build their dialogs when first needed.
     */
    override fun init(context: Context?) {

    }

    /**
     * Maps the day box's listener events onto IDayBoxCallback: success and error both ask the
     * caller to refresh the day-box config, and close does nothing.
     */
    private class DayBoxCallbackAdapter(private val callback: IDayBoxCallback?) : DayBoxDialog.DayBoxCloseListener {
        override fun onSuccess() {
            callback?.onRefreshDayBoxConfig()
        }

        override fun onError() {
            callback?.onRefreshDayBoxConfig()
        }

        override fun onClose() {

        }
    }
}
