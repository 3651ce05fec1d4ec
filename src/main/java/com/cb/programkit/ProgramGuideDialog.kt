/*
 * Displays a full-screen guide image that closes itself after five seconds or on any tap. The
 * isChatting flag read in parseBundle chooses where the image sits: bottom-start in chat,
 * bottom-end otherwise, each with its own margins. initView needs parseBundle to have run first so
 * the flag is already set.
 */
package com.cb.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cb.base.dialog.BaseCenterDialog
import com.facebook.appevents.l_2

class ProgramGuideDialog : BaseCenterDialog() {
    private var isChatting: Boolean = false

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_guide_program, container, false)
    }

    override fun setDialogWidthRate(): Float = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()

    override fun setDialogHeightRate(): Float = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()

    override fun initView(view: View?) {

        val guideView: ImageView? = view?.findViewById(R.id.guide_view)
        // These new params replace the image's layout constraints, so each branch must set both
        // the bottom constraint and a side constraint itself.
        val layoutParam = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        if (isChatting) {
            layoutParam.bottomToBottom = ConstraintSet.PARENT_ID
            layoutParam.startToStart = ConstraintSet.PARENT_ID
            layoutParam.marginStart = l_2.h(context, 32F)
            layoutParam.bottomMargin = l_2.h(context, 15F)
        } else {
            layoutParam.bottomToBottom = ConstraintSet.PARENT_ID
            layoutParam.endToEnd = ConstraintSet.PARENT_ID
            layoutParam.marginEnd = l_2.h(context, 60F)
            layoutParam.bottomMargin = l_2.h(context, 10F)
        }
        guideView?.setLayoutParams(layoutParam)

        view?.setOnClickListener { onGuideClick(this, it) }

        // Schedules a dismiss after defaultDurationMillis, 5000 ms, on the root view.
        view?.postDelayed({ dismissDialog() }, defaultDurationMillis);
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key falls back to false and places the image at bottom-end.
        isChatting = bundle?.getBoolean("isChatting") ?: false
    }

    private val defaultDurationMillis = 5000L

    companion object {
        @JvmStatic
        fun onGuideClick(dialog: ProgramGuideDialog, view: View?) = dialog.dismissDialog()
    }
}
