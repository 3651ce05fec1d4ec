/*
 * Sets the pay source, hides the recorder and keyboard, then opens the video call.
 */
package com.cb.chat.ui

class MessageCallAction(private val activity: ChattingActivity) : () -> Unit {
	override fun invoke() {
		activity.setPaySource("message_call", activity.anchorBean)
		activity.hideMessageRecorder()
		activity.showKeyBoard(false)
		activity.goVideoCallActivity()
	}
}
