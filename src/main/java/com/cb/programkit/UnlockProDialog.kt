/*
 * Shows a centered dialog that the back key and outside taps cannot close and that counts down
 * from a number of seconds given in its bundle. The countdown is redrawn each second as a
 * formatted duration. Each of the two buttons stops the countdown before dismissing the dialog.
 */
package com.cb.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.TimeFormatUtils
import com.cb.base.dialog.BaseCenterDialog
import com.cb.programkit.databinding.DialogUnlockProBinding
import threads.ThreadPools
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class UnlockProDialog : BaseCenterDialog() {
    private var viewBinding: DialogUnlockProBinding? = null
    /**
     * Stays null when the bundle is null, and then each tick does nothing.
     */
    var seconds: Int? = 0
    var disposable: Disposable? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogUnlockProBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        // Only the two buttons can close the dialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        val executor: ThreadPoolExecutor = ThreadPools.executor
        // Counts the remaining seconds down once per second and stops at zero
        disposable = android.support.v4.media.b_2.d(Observable.interval(0, 1, TimeUnit.SECONDS))
            .subscribe {
                // The first tick fires at once, so with seconds at 3 the label shows 2, 1 and then
                // 0 over two seconds, and the ticker is disposed at 0.
                seconds?.let { current ->
                    seconds = current - 1
                    // Converts to milliseconds for the formatter, for example 2 seconds to 2000.
                    viewBinding?.tvNewSubtitleNum?.text = TimeFormatUtils.formatDuration((seconds ?: 0) * 1000)
                    if (seconds == 0) {
                        disposable?.dispose()
                    }
                }

            }

        viewBinding?.ivClose?.setOnClickListener {
            // Disposing before dismissal stops later ticks from writing into the binding.
            disposable?.dispose()
            onCloseClick(this, it)
        }
        viewBinding?.tvOk?.setOnClickListener {
            disposable?.dispose()
            onOkClick(this, it)
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // getInt gives 0 when the key is missing; a null bundle gives null.
        seconds = bundle?.getInt("seconds")
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: UnlockProDialog, view: View?) = dialog.dismissDialog()

        @JvmStatic
        fun onOkClick(dialog: UnlockProDialog, view: View?) = dialog.dismissDialog()
    }
}
