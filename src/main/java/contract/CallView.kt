package contract

import binder.ActivityBinder
import chat.ChatMessage
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList

/**
 * The call screen as CallPresenter sees it: in-call chat, likes, gifts, programs and the
 * broadcast marquee.
 */
interface CallView : ActivityBinder {
    fun blurredFakeVideo()

    fun anchorBusy()

    fun onLikeAnchor(result: Boolean)

    fun onPlaceOrderFailure(error: String?)

    fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)

    fun onProgramList(list: List<ProgramList>?)

    fun onReceiveBroadInfo(info: List<BroadcastInfo>)

    fun onReceiveChannelMsg(message: ChatMessage)

    fun onSendGiftSuccess(balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?)

    fun onSendMsgSuccess(message: ChatMessage)
}
