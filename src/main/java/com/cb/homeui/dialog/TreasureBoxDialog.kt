/*
 * Shows a full-screen, cancelable dialog that hosts the dayBox view and passes it the box state
 * read from the arguments bundle. parseBundle fills openBox, the two second counters and the
 * turntable list, and initView then hands these to dayBox.show, so the bundle has to be parsed
 * before initView runs. The dayBox listener closes the dialog, and its success and error outcomes
 * both run onRefreshDayBox so the caller can reload the box state.
 */
package com.cb.homeui.dialog

import dialogmanager.ManagedDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.cb.base.dialog.BaseCenterDialog
import com.cb.homeui.databinding.DialogTreasureBoxBinding

class TreasureBoxDialog : BaseCenterDialog(), ManagedDialog {

    /**
     * Inflated lazily from the dialog's own layoutInflater, so the view exists only after first
     * access in getRootView.
     */
    private val binding: DialogTreasureBoxBinding by lazy {
        DialogTreasureBoxBinding.inflate(layoutInflater)
    }

    var onRefreshDayBox: (() -> Unit)? = null
    private var openBox = false
    /**
     * -1 is the default used when the bundle lacks the key, and it is also what is passed on if no
     * bundle was parsed.
     */
    private var leftSeconds: Long = -1
    private var totalSeconds: Long = -1
    private var turntableConfig: List<String> = emptyList()

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View = binding.root
    override fun initData() {}

    override fun initView(view: View?) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)

        // The list is copied into a mutable list because show takes a mutable list while the field
        // is read-only.
        binding.dayBox.show(null, openBox, leftSeconds, totalSeconds, turntableConfig.toMutableList())
        binding.dayBox.setBoxListener(object : DayBoxDialog.DayBoxCloseListener {
            override fun onClose() {
                dismiss()
                dismissDialog()
            }

            // Success and error both request a refresh, so the caller reloads state whatever the
            // outcome.
            override fun onSuccess() {
                onRefreshDayBox?.invoke()
            }

            override fun onError() {
                onRefreshDayBox?.invoke()
            }
        })
    }

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            openBox = it.getBoolean("openBox", false)
            leftSeconds = it.getLong("leftSeconds", -1)
            totalSeconds = it.getLong("totalSeconds", -1)
            turntableConfig = it.getStringArrayList("turntableConfig") ?: emptyList()
        }
    }

    /**
     * MATCH_PARENT is -1, so both rates are -1f, the same value the look-ad dialogs return for
     * width.
     */
    override fun setDialogHeightRate(): Float = MATCH_PARENT.toFloat()

    override fun setDialogWidthRate(): Float = MATCH_PARENT.toFloat()

    override fun getTagName(): String = "TreasureBoxDialog"

    /**
     * Returning false reports to the dialog manager that this dialog is not unique.
     */
    override fun unique(): Boolean = false
}
