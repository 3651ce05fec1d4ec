/*
 * Dialog with a close button that only dismisses it and a confirm button whose clicks go to a
 * ViewClickDispatcher built from this dialog and 0. The window background is made transparent, and
 * on start the window spans the full width while its height follows the content.
 */
package com.cb.basics

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.ui.ViewClickDispatcher
import com.cb.basics.databinding.DialogAdCloseBinding
import com.cb.http.model.AdModel

class AdCloseDialog(val mContext: Context) : Dialog(mContext) {
    lateinit var dialogBinding: DialogAdCloseBinding
    var startTime = 0L
    /**
     * adModel holds the Lazy itself, so the AdModel is built only when adModel.value is first
     * read.
     */
    val adModel = lazy { AdModel(null) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_ad_close)
        // The layout must contain root_view; otherwise the non-null assertion throws during
        // onCreate.
        dialogBinding = DialogAdCloseBinding.bind(findViewById<View>(R.id.root_view)!!)

        dialogBinding.closeBtn.setOnClickListener {
            dismiss()
        }
        // Leaving reports the seconds watched, dismisses and finishes the ad activity.
        dialogBinding.confirmBtn.setOnClickListener(ViewClickDispatcher(this, 0))
    }

    override fun onStart() {
        super.onStart()
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {
        const val defaultCode = 0
    }
}
