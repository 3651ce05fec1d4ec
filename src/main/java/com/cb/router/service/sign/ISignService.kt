/*
 * Contract for the day box, treasure box and ad-view dialogs: the two box dialogs share
 * IDayBoxCallback, the ad dialogs take ILookAdDialogCallback, and dismissDayBoxDialog closes from
 * outside.
 */
package com.cb.router.service.sign

import android.content.Context
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.template.IProvider

interface ISignService : IProvider {

    /**
     * Takes a parent ViewGroup rather than a Context, with totalSec before sec; every value and
     * the callback are nullable.
     */
    fun showDayBoxDialog(parent: ViewGroup?,
                         isFromToday: Boolean,
                         totalSec: Long?,
                         sec: Long?,
                         coins: List<String>?,
                         callback: IDayBoxCallback?)

    /**
     * The order here is sec then totalSec, the reverse of showDayBoxDialog, so named arguments
     * keep the two values from being swapped.
     */
    fun showTreasureBoxDialog(context: Context?,
                              isFromToday: Boolean,
                              isShowDayBox: Boolean,
                              sec: Long?,
                              totalSec: Long?,
                              coins: List<String>?,
                              callback: IDayBoxCallback?)

    /**
     * callback defaults to null, so Kotlin callers may omit it, but Java callers must always pass
     * it.
     */
    fun showViewAdVipDialog(activity: Context?, callback: ILookAdDialogCallback? = null)

    fun showViewAdCoinDialog(activity: Context?, callback: ILookAdDialogCallback? = null)

    fun dismissDayBoxDialog()
}
