/*
 * Declares what the call screen must offer to the call logic: local and remote video setup by uid,
 * elapsed time and network display, button enabling, and notice that a call ended, with whether
 * this side called and whether the call had begun.
 */
package app.call.session

import com.net.httpworker.entity.anchor.AnchorData
import chat.ChatMessage

interface CallUiCallback {
    fun startCall()
    fun setupRemoteView(uid: Int)
    fun callFinish(isCaller: Boolean, callBegin: Boolean)
    fun updateUserInfo(user: AnchorData?)
    fun receiveFakeMessage(msg: ChatMessage?)
    fun setupLocalView(uid: Int)
    fun isLoadUserInfo(): Boolean
    fun updateCallDuration(percent: Long, increment: Boolean, duration: Int)
    fun connecWait(timeRemaining: Long)
    fun networkBad(netStatus: Int)
    fun askForCameraPermission(): Boolean
    fun keyboardHideAndShow(isHide: Boolean)
    fun aboutCallBtn(enable: Boolean)
    fun playFakeVideo(url: String?, repeat: Boolean)
}
