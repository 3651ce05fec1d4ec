package com.anythink.basead.ui

import android.view.View
import com.cb.videocall.activity.CallActivity

/**
 * Click listener of the call page, chosen by kind. 25: a tap on the message box puts the focus
 * in its input and opens the keyboard.
 */
class d(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            25 -> {
                val holder = target as CallActivity.CallingHolder
                holder.binding?.etMessageInput?.requestFocus()
                com.facebook.appevents.l_2.s(holder.activity, holder.binding?.etMessageInput)
            }
        }
    }
}
