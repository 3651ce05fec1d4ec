/*
 * Handles a tap on a blur-text bubble: only while is_blur is true does it report onBlurClick to
 * the adapter's listener, tagged "message". Taps on a message that is no longer blurred do
 * nothing.
 */
package com.cb.chat.adapter

import android.view.View
import com.cb.rtm.im.entity.custom.BlurTextMessage
import chat.ChatMessage
import kotlin.jvm.functions.Function1

internal class BlurTextClickAction(
    private val message: BlurTextMessage,
    private val adapter: ChattingAdapter,
    private val chatMessage: ChatMessage
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (message.is_blur) {
            adapter.listener?.onBlurClick(chatMessage, "message", null)
        }
    }
}
