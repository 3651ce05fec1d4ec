/*
 * Runs a one-to-one chat screen with a peer whose id arrives in the "peerId" extra, acting as the
 * ChattingView that ChattingPresenter reports back to. The presenter sends and loads messages, and
 * pushes results through callbacks such as onMessageList, onReceiveMessage, updateMessageStatus
 * and onRemoteUserInfo, which update a ChattingAdapter stacked in a DelegateAdapter.
 * initViewBinding binds the layouts, initView(savedInstanceState) builds the adapters, emoji popup
 * and recorder and then wires every listener, and initData calls loadData, which stores the peer
 * on the presenter. Three inputs decide which bottom-bar buttons and panels show, in loadData,
 * showKeyBoard and onResume: whether the peer is the configured official account, whether the user
 * is VIP, and whether userType is 4. Most user actions also rewrite the shared pay event value
 * through setPaySource and send an analytics event keyed by anchor_id.
 */
package com.cb.chat.ui

import app.ui.DialogRouter
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cc.AudioRecorder as AudioManager
import listener.AudioRecordDialog as AudioDialogManagerImp
import app.anchor.view.ChattingView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.cb.advert.AdvertFactory
import com.cb.base.basics.BaseActivity
import com.cb.chat.R
import com.cb.chat.adapter.ChatQuickReplyAdapter
import com.cb.chat.adapter.ChatTextHeaderAdapter
import com.cb.chat.adapter.ChattingAdapter
import com.cb.chat.adapter.ChattingInfoAdapter
import com.cb.chat.databinding.ActivityChattingBinding
import com.cb.chat.databinding.LayoutChattingBarBinding
import com.cb.chat.databinding.LayoutChattingBottomBinding
import com.cb.chat.databinding.LayoutQuickReplyBinding
import com.cb.chat.dialog.IntimacyExplainDialog
import com.cb.chat.dialog.MoreChatDialog
import com.cb.chat.dialog.TranslateDialog
import com.cb.chat.quickreply.QuickReplyDialog
import com.cb.im.presenter.ChattingPresenter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.facebook.appevents.k_2
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.setup as bindAdapter
import com.library.common.ext.gone
import com.library.common.ext.click as singleClick
import com.library.common.ext.visible
import com.library.common.user.ConfigCenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.QuickReplyEntity
import com.net.httpworker.entity.QuickReplyItemEntity
import com.net.httpworker.entity.anchor.AnchorBean
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.AnchorResourceAlbum
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.profile.AccountData
import com.net.httpworker.entity.profile.ProfileBean
import com.net.httpworker.entity.setPayEventValue
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ui.view.audio.BaseAudioRecordView
import com.vanniktech.emoji.EmojiPopup
import event.EventMessage as ZEvent
import imageloader.GlideOptionsHolder as ImageLoader
import chat.ChatMessage
import e4.Conversation
import chat.MessageContent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.cb.storeui.pay.PaymentActivity
import pub.devrel.easypermissions.EasyPermissions
import analytics2.AnalyticsTracker
import activity.PictureSelectorHelper
import activity.ToastUtil
import session.UserSession

@Route(path = "/im/chat/activity")
class ChattingActivity : BaseActivity<ChattingPresenter, ChattingView>(), ChattingView {
    /**
     * Set only in onRemoteUserInfo and null until then. While it is null, setPaySource writes no
     * anchor fields, goPlayVideo leaves the entities undecorated, and onTopAnchorInfo does
     * nothing.
     */
    internal var anchorBean: AnchorBean? = null
    /**
     * Comes from remoteInfo.checkLike == 1 and is copied into every video entity that goPlayVideo
     * decorates.
     */
    private var isLiked = false
    private var profile: ProfileBean? = null
    /**
     * Assigned in initView(savedInstanceState). onRecyclerTouch, onEmojiButtonClick and
     * onInputBoxClick read it without a check, so reaching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emojiPopup: EmojiPopup
    /**
     * Bound in initViewBinding. The title, bottom and quick-reply bindings below all bind the same
     * root view, so they are either all present or all null.
     */
    private var viewBinding: ActivityChattingBinding? = null

    private var titleBinding: LayoutChattingBarBinding? = null
    private var bottomBinding: LayoutChattingBottomBinding? = null
    private var quickReplyBinding: LayoutQuickReplyBinding? = null

    /**
     * Holds the chat messages. In initView(savedInstanceState) it is stacked below either a
     * ChatTextHeaderAdapter (VIP users) or chattingInfoAdapter (everyone else).
     */
    private var chattingAdapter: ChattingAdapter? = null
    private var chattingInfoAdapter: ChattingInfoAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Created in initView(savedInstanceState) and handed to the recorder view as its
     * dialogManager.
     */
    private var audioDialogManagerImp: AudioDialogManagerImp? = null
    private var freeMsgTipsList: List<String>? = null

    /**
     * Created on first use. initData sets its clickAction, and initView(savedInstanceState) binds
     * it to the horizontal quick-reply list.
     */
    private val quickReplyAdapter: ChatQuickReplyAdapter by lazy { ChatQuickReplyAdapter(this) }

    /**
     * Holds the 15-second bubble subscription from showBubbleDelay, which onDestroy disposes.
     * freeCountDownDisposable is disposed on every loadData.
     */
    private var disposed: Disposable? = null
    private var freeCountDownDisposable: Disposable? = null

    /**
     * Acts only on a successfully sent message with message_type 1 and scene "quick_say_hi". The
     * flag it stores is read by shouldQuickReplyVisible under the key "<peer>-<uid>", for example
     * "123-456" for peer 123 and user 456, so the quick-reply bar stays hidden for that pair from
     * then on. onReceiveMessage and updateMessageStatus both call it.
     */
    private fun checkSayHiMsg(msg: ChatMessage?) {
        if (msg != null && msg.message_type == 1 && msg.status == Status.SUCCESS && msg.scene == "quick_say_hi") {
            ConfigCenter.instance
                .setSayHiExposure("${presenter?.peer}-${UserSession.getInstance().uid}", true)
            quickReplyBinding?.bottomQuickReply?.gone()
            // The cast assumes that such a message carries TextMessage content; any other content
            // type throws ClassCastException here.
            val textMessage = msg.content as TextMessage
            Log.d("TAG", "updateMessageStatus-> anchor_id = ${presenter?.peer}")
            Log.d("TAG", "updateMessageStatus-> user_id = ${UserSession.getInstance().uid}")
            Log.d("TAG", "updateMessageStatus-> sayhi_id = ${textMessage.say_hi_id}")
            Log.d("TAG", "updateMessageStatus-> sayhi_source = ${textMessage.say_hi_source}")
            val map = HashMap<String, String>()
            map["sayhi_id"] = textMessage.say_hi_id.toString()
            map["source"] = textMessage.say_hi_source.toString()
            map["user_id"] = UserSession.getInstance().uid
            map["anchor_id"] = presenter?.peer.toString()
            AnalyticsTracker.trackEvent(
                "send_sayhi_message", map
            )
        }
    }

    /**
     * Walks the page in reverse order. Each type-13 message that the adapter reports as not a
     * super gift, and that was not sent by this side, starts the finger animation. If
     * chattingAdapter is null, isSuperGift is null and nothing plays.
     */
    private fun checkShowAnim(data: List<ChatMessage>?) {
        data?.let {
            it.reversed().forEach { msg ->
                if (msg.message_type == 13) {
                    val intimateUpgradeMessage = msg.content as IntimateUpgradeMessage
                    val isSuperGift = chattingAdapter?.checkIsSuperGift(intimateUpgradeMessage)
                    if (isSuperGift == false && !intimateUpgradeMessage.is_send) {
                        // 显示给普通礼物的手指动画
                        showFingerAnim()
                    }
                }
            }
        }
    }

    /**
     * Observes the presenter's intimacyInfo with this activity as owner. Each value passes through
     * the companion's onIntimacyExplainChanged, which drops nulls before calling
     * updateIntimacyInfo. Nothing is observed while presenter is null.
     */
    private fun createObserver() {
        presenter?.intimacyInfo?.observe(this, { data ->
            onIntimacyExplainChanged(this, data)
        })
    }

    /**
     * A null list does nothing. Otherwise each entity is edited in place with anchor data, but
     * only once anchorBean is known. The list then goes to VideoRecommendActivity as "urlList",
     * together with the peer as "anchorId", which becomes the text "null" when the presenter or
     * peer is null.
     */
    private fun goPlayVideo(videoUrlList: ArrayList<BlurMsgVideoEntity>?) {
        if (videoUrlList != null) {
            videoUrlList.forEach {
                this.anchorBean?.let { anchorBean ->
                    it.setAnchorId(anchorBean.id.toString())
                    it.setAnchorAvatar(anchorBean.avatar)
                    it.setAnchorName(anchorBean.nickname)
                    it.setLikeNum(this.profile?.like ?: 0)
                    it.setLiked(this.isLiked)
                    // 虚拟数
                    it.setPlayNum((100..200).random())
                    // 虚拟数
                    it.setCommentNum((100..200).random())
                }
            }
            val peerId = presenter?.peer.toString()
            val intent = Intent(this, VideoRecommendActivity::class.java)
            intent.putExtra("urlList", videoUrlList)
            intent.putExtra("anchorId", peerId)
            startActivity(intent)
        }
    }

    /**
     * Starts a call only for a non-null, non-empty peer, and passes "im_msg_page" as the first
     * argument.
     */
    internal fun goVideoCallActivity() {
        presenter?.peer?.let {
            if (it.isNotEmpty()) {
                CallingServiceProvider.call("im_msg_page", it)
            }
        }
    }

    /**
     * Swaps the recorder for the message-type row only while the recorder is visible, so a second
     * call changes nothing.
     */
    internal fun hideMessageRecorder() {
        bottomBinding?.llMessageRecorder?.run {
            if (visibility == View.VISIBLE) {
                bottomBinding?.llMessageRecorder?.visibility = View.GONE
                bottomBinding?.llMessageType?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called last from initView(savedInstanceState). chattingAdapter must already exist by then,
     * because the chattingAdapter?.let block below silently skips every adapter listener when it
     * is null.
     */
    private fun initView() {
        viewBinding?.llGetVip?.setOnClickListener { v -> onErrorCodeClick(v) }
        // 聊天记录刷新加载
        viewBinding?.refreshLayout?.setOnRefreshListener { v -> onRefresh(v) }
        // 更多
        titleBinding?.btnMore?.setOnClickListener { v -> onMoreClick(v) }
        // 返回键
        titleBinding?.btnBack?.setOnClickListener { v -> onBackClick(v) }

        // 头像
        titleBinding?.userAvatarImg?.setOnClickListener { v -> onAnchorAvatarClick(v) }
        // The second avatar opens the same anchor page as userAvatarImg, but only when the peer is
        // not the official account. Both handlers do nothing for VIP users.
        titleBinding?.userAvatarImg1?.setOnClickListener { v -> onAnchorProfileClick(v) }

        // 亲密度相关
        titleBinding?.intimateValueView?.setOnClickListener { onIntimacyValueClick(this, it) }
        titleBinding?.intimateValueTv?.setOnClickListener { onIntimacyExplainClick(this, it) }
        titleBinding?.heartCurveView?.setOnClickListener { onIntimacyLabelClick(this, it) }

        // chatting adapter
        chattingAdapter?.let { chatAdapter ->
            chatAdapter.setResendListener(object : ChattingAdapter.ChattingAdapterListener {
                override fun onGiftClick() {
                    loadGiftList()
                }

                override fun onResend(msg: ChatMessage) {
                    presenter?.resendMessage(msg)
                }

                override fun onIntimacyClick() {
                    showIntimacyExplainDialog()
                }

                // setPaySource receives the message, so it also records the blur-click tracking
                // fields. videoId is parsed from BlurVideoMessage.video_id: "42" gives 42, while
                // "abc", null or any other content type give 0.
                override fun onBlurClick(msg: ChatMessage, cardType: String, cost: String?) {
                    this@ChattingActivity.setPaySource("strategy_message", anchorBean, msg)
                    val videoId =
                        if (msg.content is BlurVideoMessage) {
                            (msg.content as BlurVideoMessage).video_id?.toIntOrNull() ?: 0
                        } else {
                            0
                        }
                    presenter?.requestUnlockBlurMsg(
                        msg.message_id.toString(),
                        videoId,
                        cardType,
                        cost
                    )
                }

                override fun onVideoClick(msg: ChatMessage) {
                    presenter?.getUnlockVideos("video", msg)
                }

            })
            // Asks the presenter to add the friend, then tracks the event and records the pay
            // source. onAddFriendSuccess later opens the gift dialog.
            chatAdapter.setOnAddFriendAction {
                presenter?.addFriends()
                val trackMap = mutableMapOf<String, String>()
                trackMap["anchor_id"] = presenter?.peer.toString()
                AnalyticsTracker.trackEvent("im_msg_page_add_friends", trackMap)
                this.setPaySource("im_msg_page_add_friends", anchorBean, null)
            }

            // Starts PaymentActivity once for every first-charge product whose id equals
            // productId, so no match opens nothing. The pay source is recorded in either case.
            chatAdapter.setOnOfficialPayActivityAction { productId ->
                StoreServiceProvider.getFirstChargeProductList()?.forEach {
                    if (it.id == productId) {
                        PaymentActivity.start(this@ChattingActivity, it, ArrayList(), 2, false, "official_pay_activity")
                    }
                }
                this.setPaySource("recharge_activity", anchorBean, null)
            }

            chatAdapter.setOnTranslateAction {
            }

        }
        // 语音回调
        bottomBinding?.llMessageRecorder?.setAudioFinishRecorderListener(object :
            BaseAudioRecordView.RecordListener {
            // A null path sends nothing. Otherwise the seconds are truncated toward zero by
            // toLong, so a 3.9f recording is sent as 3.
            override fun onRecordFinish(seconds: Float, filePath: String?) {
                filePath?.let { presenter?.sendAudioMessage(it, seconds.toLong()) }
            }

            override fun onRecordReset() {
            }

            override fun onRecordStart() {
                val trackMap = mutableMapOf<String, String>()
                trackMap["anchor_id"] = presenter?.peer.toString()
                AnalyticsTracker.trackEvent("im_input_audio", trackMap)
            }
        })
        // Lets a call action inside the message list start the same call flow as the title-bar
        // button.
        chattingAdapter?.setOnCallAction {
            goVideoCallActivity()
        }
        // Only the new and old bottom edges are passed on; onRecyclerLayoutChange uses them to
        // keep the newest message in view when the list shrinks.
        viewBinding?.recyclerView?.addOnLayoutChangeListener { view, _, _, _, bottom, _, _, _, oldBottom ->
            onRecyclerLayoutChange(view, bottom, oldBottom)
        }
        // The handler's return value decides whether the list still gets the touch: true when a
        // panel was closed, false otherwise.
        viewBinding?.recyclerView?.setOnTouchListener { view, event -> onRecyclerTouch(view, event) }
        // 输入框监听
        bottomBinding?.etMessageInput?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The send button stays visible either way; only its icon changes. The trim drops
            // every character up to a space, so input such as "  " counts as empty and shows the
            // disabled icon.
            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                if (!content.trim { it <= ' ' }.isEmpty()) {
                    bottomBinding?.ivSend?.visibility = View.VISIBLE
                    bottomBinding?.ivSend?.setImageResource(R.drawable.ic_im_send_sel)
                } else {
                    bottomBinding?.ivSend?.visibility = View.VISIBLE
                    bottomBinding?.ivSend?.setImageResource(R.drawable.ic_im_send_dis)
                }
            }

        })

        bottomBinding?.rlMessageEmoji?.setOnClickListener { v -> onEmojiButtonClick(v) }

        // 选择相册
        bottomBinding?.rlMessageImg?.setOnClickListener { v -> onAlbumClick(v) }

        // 选择音频
        bottomBinding?.ivAudioImg?.setOnClickListener { v -> onAudioDrawerClick(v) }

        // 排期列表
        bottomBinding?.rlMessageProgram?.setOnClickListener { v -> onProgramListClick(v) }

        // 礼物列表
        bottomBinding?.ivMessageGift?.setOnClickListener { v -> onGiftClick(v) }

        // 发送
        bottomBinding?.ivSend?.setOnClickListener { v -> onSendClick(v) }

        // 输入框获得焦点 可以输入字符
        bottomBinding?.etMessageInput?.setOnClickListener { v -> onInputBoxClick(v) }

        // 每15秒播放一次气泡动画
        showBubbleDelay()

        // Passes a 1000 ms value to singleClick. The call starts only if the presenter invokes the
        // callback it receives from checkFuncEnable(7).
        bottomBinding?.ivImCall?.let { ivImCall ->
            singleClick(1000L, ivImCall) {
                presenter?.checkFuncEnable(7) {
                    goVideoCallActivity()
                }
            }
        }

        // When the bottom area grows, the keyboard is hidden and the full button row is restored
        // through showKeyBoard(false).
        viewBinding?.lBottomLayout?.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            onLayoutChangeBottom(bottom, oldBottom)
        }
        viewBinding?.cDVCountDown?.setOnClickListener { view -> onTaskStateToggle(view) }
        viewBinding?.ivTaskState?.setOnClickListener {
            onTaskClick(it)
        }
        // The say-hi icon and the quick-reply edit icon share one handler. Null views are skipped,
        // and onQuickReplyClick ignores which view was tapped.
        arrayOf<View?>(
            bottomBinding?.ivSayHi,
            quickReplyBinding?.ivEditReply
        ).forEach {
            it?.setOnClickListener { onQuickReplyClick(it) }
        }
        bottomBinding?.ivTranslate?.setOnClickListener {
            onTranslateClick(it)
        }
        // Always returns true to take the whole gesture, which is what lets onTaskTouch receive
        // the ACTION_UP it acts on.
        viewBinding?.clTask?.setOnTouchListener { v, event ->
            onTaskTouch(v, event)
            return@setOnTouchListener true
        }
    }

    /**
     * VIP users return at once. Otherwise the anchor page opens through ARouter with anchorId,
     * source "chat" and isFromChatting true; nothing opens until anchorBean has loaded.
     */
    private fun onAnchorAvatarClick(view: View) {
        if (UserSession.getInstance().isVip) {
            return
        }
        anchorBean?.let {
            ARouter.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", it.id)
                .withString("source", "chat")
                .withBoolean("isFromChatting", true)
                .navigation()
        }
    }

    private fun onAnchorProfileClick(view: View) {
        if (UserSession.getInstance().isVip) {
            return
        }
        requireOfficialAccount(isNotOfficial = {
            anchorBean?.let {
                ARouter.getInstance().build("/home/anchor/activity")
                    .withInt("anchorId", it.id)
                    .withString("source", "chat")
                    .withBoolean("isFromChatting", true)
                    .navigation()
            }
        })
    }

    /**
     * Scrolls to the newest message when the list's bottom edge moves up, for example from 1800 to
     * 1100. Growth, or no change, leaves the scroll position alone.
     */
    private fun onRecyclerLayoutChange(view: View, bottom: Int, oldBottom: Int) {
        if (view.id == R.id.recyclerView && bottom < oldBottom) {
            scrollToBottom()
        }
    }

    /**
     * Handles a tap in a fixed order. An open recorder is closed and the voice icon restored, and
     * the touch is consumed. Otherwise an open emoji popup is dismissed and the touch is consumed.
     * Otherwise the keyboard is hidden and false is returned so the list still scrolls.
     */
    private fun onRecyclerTouch(view: View, event: MotionEvent): Boolean {
        if (bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
            bottomBinding?.llMessageRecorder?.visibility = View.GONE
            bottomBinding?.llMessageType?.visibility = View.VISIBLE
            bottomBinding?.ivAudioImg?.setImageResource(R.drawable.ic_im_msg_voice_normal)
            return true
        } else if (emojiPopup.isShowing) {
            emojiPopup.dismiss()
            return true
        } else {
            showKeyBoard(false)
            return false
        }
    }

    /**
     * Hides the whole button row, the emoji button included, and closes the gift dialog before
     * toggling the popup and focusing the input. showKeyBoard(false) is what brings those buttons
     * back.
     */
    private fun onEmojiButtonClick(view: View) {
        hideMessageRecorder()
        bottomBinding?.ivAudioImg?.visibility = View.GONE
        bottomBinding?.rlMessageImg?.visibility = View.GONE
        bottomBinding?.ivMessageGift?.visibility = View.GONE
        bottomBinding?.rlMessageEmoji?.visibility = View.GONE
        bottomBinding?.rlMessageProgram?.visibility = View.GONE
        bottomBinding?.ivImCall?.gone()
        bottomBinding?.ivTranslate?.gone()
        GiftServiceProvider.dismissGiftDialog()
        emojiPopup.toggle()
        bottomBinding?.etMessageInput?.isFocusable = true
        bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
        bottomBinding?.etMessageInput?.requestFocus()
        bottomBinding?.etMessageInput?.requestFocusFromTouch()
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("im_emoji", trackMap)
    }

    /**
     * The picker opens here only when the permissions are already held; otherwise it opens from
     * onPermissionsGranted after the request succeeds.
     */
    private fun onAlbumClick(view: View) {
        hideMessageRecorder()
        showKeyBoard(false)
        checkCameraStoragePermission()
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("im_album", trackMap)
    }

    /**
     * Neither path opens the recorder directly. It opens in showAudioRecorder, reached from
     * onAllPermissionsGranted when the permissions are already held, or from onPermissionsGranted
     * after a request.
     */
    private fun onAudioDrawerClick(view: View) {
        showKeyBoard(false)
        checkAudioStoragePermission()
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("im_audio_drawer", trackMap)
    }

    private fun onProgramListClick(view: View) {
        showProgramListDialog()
        this.setPaySource("im_order_programme", anchorBean, null)
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("click_program_list_message", trackMap)
    }

    private fun onGiftClick(view: View) {
        loadGiftList()
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("im_gift_drawer", trackMap)
    }

    /**
     * Reads the input before clearing it, so the presenter receives the text as typed.
     * trackLastMsg runs before sendTextMessage.
     */
    private fun onSendClick(view: View) {
        val lastSendTime = 0L
        val content = bottomBinding?.etMessageInput?.text?.toString()
        if (System.currentTimeMillis() - lastSendTime <= 500) {
            return
        }
        // Null or empty input returns before the keyboard, presenter or pay source are touched.
        if (content.isNullOrEmpty()) {
            return
        }
        showKeyBoard(false)
        presenter?.trackLastMsg()
        presenter?.sendTextMessage(content)
        bottomBinding?.etMessageInput?.text?.clear()
        this.setPaySource("send_msg", anchorBean, null)
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("im_send", trackMap)
    }

    /**
     * Makes the input focusable before requesting focus, closes the recorder and emoji popup, and
     * shows the keyboard, which in turn hides the button row.
     */
    private fun onInputBoxClick(view: View) {
        bottomBinding?.etMessageInput?.isFocusable = true
        bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
        bottomBinding?.etMessageInput?.requestFocus()
        bottomBinding?.etMessageInput?.requestFocusFromTouch()
        bottomBinding?.ivSend?.visibility = View.VISIBLE
        hideMessageRecorder()
        if (emojiPopup.isShowing) {
            emojiPopup.dismiss()
        }
        showKeyBoard(true)
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("im_input_box", trackMap)
    }

    /**
     * Reacts only to the bottom edge moving down, for example from 1100 to 1800; a shrinking
     * layout is ignored here.
     */
    private fun onLayoutChangeBottom(bottom: Int, oldBottom: Int) {
        if (bottom > oldBottom) {
            showKeyBoard(false)
        }

    }

    /**
     * nextVisibility is true while the small task icon is showing. In that case the full task
     * panel replaces the icon; otherwise the icon replaces the panel.
     */
    private fun onTaskStateToggle(v: View?) {
        val nextVisibility = viewBinding?.ivTaskState?.visibility == View.VISIBLE
        if (nextVisibility) {
            viewBinding?.ivTaskState?.visibility = View.GONE
            viewBinding?.clTask?.visibility = View.VISIBLE
        } else {
            viewBinding?.ivTaskState?.visibility = View.VISIBLE
            viewBinding?.clTask?.visibility = View.GONE
        }

    }

    /**
     * Opens the panel and asks the presenter for fresh intimacy data, which comes back through
     * createObserver into updateIntimacyInfo.
     */
    private fun onTaskClick(v: View?) {
        viewBinding?.ivTaskState?.visibility = View.GONE
        viewBinding?.clTask?.visibility = View.VISIBLE
        presenter?.loadIntimacyInfo()
    }

    private fun onQuickReplyClick(v: View?) {
        showQuickReplyDialog()
    }

    /**
     * The translated text replaces the input's contents, and the keyboard is then shown.
     */
    private fun onTranslateClick(v: View?) {
        TranslateDialog().apply {
            onTranslateResult = {
                bottomBinding?.etMessageInput?.setText(it)
                showKeyBoard(true)
            }
        }.showDialog(this, null)
    }

    /**
     * Splits a tap on the panel at half its height. With a height of 200, a release at y = 60
     * opens the explanation dialog and reloads intimacy info, while y = 100 or y = 150 collapses
     * the panel back to the icon.
     */
    private fun onTaskTouch(v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            // 点击上半部分弹出亲密度说明，下半部分收起任务面板
            if (v.height / 2 > event.y) {
                showIntimacyExplainDialog()
                presenter?.loadIntimacyInfo()
            } else {
                viewBinding?.ivTaskState?.visibility = View.VISIBLE
                viewBinding?.clTask?.visibility = View.GONE
            }
        }
    }

    private fun onMoreClick(view: View) {
        showMoreDialog()
    }

    private fun onBackClick(view: View) {
        this.onBackPressed()
    }

    /**
     * Empty until onLockClick stores the code that onErrorCodeClick passes to DialogRouter.
     */
    private var errorCode = ""
    private fun onErrorCodeClick(view: View) {
        Log.i("TAG", errorCode)
        DialogRouter.route(null, errorCode)
    }

    /**
     * Passes the adapter's first item as the anchor for loading older history, or null when the
     * adapter is missing or empty. The page comes back through onMessageList, which puts it at the
     * top of the list.
     */
    private fun onRefresh(it: RefreshLayout) {
        val msg = if ((chattingAdapter != null) && (chattingAdapter!!.getItemCount() > 0)) {
            chattingAdapter!!.getList()[0] as ChatMessage
        } else {
            null
        }
        presenter?.loadMoreIMMessageList(msg)
    }

    /**
     * Runs from initData and again from onNewIntent. It clears the message list, cancels the free
     * countdown, sets panel and button visibility for the official account or another peer, stores
     * the peer on the presenter, and styles the countdown view.
     */
    private fun loadData(intent: Intent?) {
        val peerId = intent?.getStringExtra("peerId")
        intent?.getStringExtra("source")
        titleBinding?.centerInfoLayout?.visibility = View.GONE
        titleBinding?.centerInfoLayout2?.visibility = View.GONE
        // Users of type 4 (the review account) never see the programme button. Everyone else sees it only when
        // chatting with an account that is not the official one.
        if (UserSession.getInstance().userType == 4) {
            bottomBinding?.rlMessageProgram?.gone()
        } else {
            requireOfficialAccount({
                bottomBinding?.rlMessageProgram?.gone()
            }, {
                bottomBinding?.rlMessageProgram?.visible()
                bottomBinding?.rlMessageProgram?.playAnimation()
            })
        }

        chattingAdapter?.clear()
        freeCountDownDisposable?.dispose()
        // Compares the raw extra with the configured official account. Non-official peers get the
        // more button and the program guide dialog instead of the official account's layout.
        if (peerId.equals(ConfigCenter.instance.getOfficeAccount())) {
            titleBinding?.btnMore?.visibility = View.GONE
            bottomBinding?.rootBottom?.visibility = View.VISIBLE
            titleBinding?.onlineStatusImg?.visibility = View.GONE
            viewBinding?.llBottomCharting?.visibility = View.VISIBLE
            // 官方没送礼
            bottomBinding?.ivMessageGift?.gone()
            bottomBinding?.rlMessageProgram?.gone()
        } else {
            titleBinding?.btnMore?.visibility = View.VISIBLE
            bottomBinding?.rootBottom?.visibility = View.VISIBLE
            titleBinding?.onlineStatusImg?.visibility = View.GONE
            ProgramProvider.showProgramGuideDialog(this, true)
        }
        if (UserSession.getInstance().userType == 4) {
            viewBinding?.callLottieView?.gone()
        }

        // From here on, requireOfficialAccount, the analytics anchor_id values and the event
        // filters in onReceiveZEvent all use this value.
        presenter?.peer = peerId

        viewBinding?.cDVCountDown?.setTextSize(10f)
        viewBinding?.cDVCountDown?.setTextColonSize(10f)
        viewBinding?.cDVCountDown?.setTextColonColor(
            ContextCompat.getColor(
                this,
                R.color.color_212121
            )
        )
        viewBinding?.cDVCountDown?.setTextColor(ContextCompat.getColor(this, R.color.color_212121))
        viewBinding?.cDVCountDown?.setTextBg(R.drawable.shape_chat_count_down_bg)

    }

    /**
     * Choosing recharge closes the dialog and routes "8101" with source 1. Sending a gift records
     * the pay source, tags the gift with scene "customer_send_gift", sends it with the given type
     * and closes the dialog.
     */
    private fun loadGiftList() {
        GiftServiceProvider.showGiftDialog(
            this,
            object : IGiftServiceCallback {
                override fun goReCharge() {
                    GiftServiceProvider.dismissGiftDialog()
                    val bundle = Bundle()
                    bundle.putInt("source", 1)
                    DialogRouter.route(bundle, "8101")
                }

                override fun onSendGiftBean(type: Int, giftsBean: GiftsBean?) {
                    this@ChattingActivity.setPaySource("im_send_gift", anchorBean, null)

                    giftsBean?.scene = "customer_send_gift"
                    presenter?.sendGiftMessageToServer(type, giftsBean)
                    GiftServiceProvider.dismissGiftDialog()
                }
            }
        )
    }

    /**
     * Compares the configured official account with presenter.peer, ignoring case. A null
     * presenter or peer is compared as the text "null". Either callback may be omitted.
     */
    private fun requireOfficialAccount(isOfficial: (() -> Unit)? = null, isNotOfficial: (() -> Unit)? = null) {
        if (ConfigCenter.instance.getOfficeAccount().equals(presenter?.peer.toString(), ignoreCase = true)) {
            isOfficial?.invoke()
        } else {
            isNotOfficial?.invoke()
        }
    }

    /**
     * Scrolls 300 ms later to the last position across all stacked adapters, so the scroll follows
     * the adapter change just made. With one info item and 20 messages, itemCount is 21 and the
     * target is position 20.
     */
    private fun scrollToBottom() {
        viewBinding?.recyclerView?.postDelayed({
            (viewBinding?.recyclerView?.adapter as DelegateAdapter?)?.let {
                viewBinding?.recyclerView?.scrollToPosition(it.itemCount - 1)
            }
        }, 300)
    }

    /**
     * Empty content sends nothing. The message is built with type 10001. from == 0 (a tap in the
     * quick-reply list) sets source "quick_reply", and any other value (event 6212) sets
     * "sayhi_dialog". The same source goes into the tracking map.
     */
    private fun sendQuickSayHiTextMsg(it: QuickReplyItemEntity, from: Int) {
        if (it.content.isNotEmpty()) {
            TextMessage().apply {
                message_content = it.content
                say_hi_id = it.id.toString()
                say_hi_source = if (from == 0) "quick_reply" else "sayhi_dialog"
                type = 10001
            }.also {
                presenter?.sendSayHiTextMessage(it)

                val map = HashMap<String, String>()
                map["sayhi_id"] = it.say_hi_id.toString()
                map["source"] = if (from == 0) "quick_reply" else "sayhi_dialog"
                map["user_id"] = UserSession.getInstance().uid
                map["anchor_id"] = presenter?.peer.toString()
                AnalyticsTracker.trackEvent(
                    "send_sayhi_message", map
                )
            }
        }
    }

    /**
     * Reads the shared pay event value, overwrites order_source, and adds the anchor id and type
     * when bean is present, then saves it. If msg has content, trackBlurMsgClickEvent then reads
     * and saves the value again with its story fields.
     */
    internal fun setPaySource(orderSource: String, bean: AnchorBean?, msg: ChatMessage? = null) {
        val value = getPayEventValue()
        value.order_source = orderSource
        bean?.let {
            value.anchor_id = it.id.toString()
            value.anchor_type = it.sub_item.toString()
        }
        setPayEventValue(value)
        msg?.content?.also {
            trackBlurMsgClickEvent(it)
        }
    }

    /**
     * Can only hide the bar, never show it. It hides once the pair's say-hi exposure flag is set,
     * or for VIP users, and otherwise leaves the layout's own visibility in place.
     */
    private fun shouldQuickReplyVisible() {
        // 会话有快捷回复曝光，不能展示快捷回复了
        if (ConfigCenter.instance
                .getSayHiExposure("${presenter?.peer}-${UserSession.getInstance().uid}", false)
        ) {
            quickReplyBinding?.bottomQuickReply?.gone()
        } else {
            // vip不需要
            if (UserSession.getInstance().isVip) {
                quickReplyBinding?.bottomQuickReply?.gone()
            }
        }
    }

    /**
     * Shows the recorder and hides the message-type row only while the recorder is gone, mirroring
     * hideMessageRecorder. It is reached only through the permission callbacks.
     */
    private fun showAudioRecorder() {
        bottomBinding?.run {
            if (llMessageRecorder.visibility == View.GONE) {
                llMessageRecorder.visibility = View.VISIBLE
                llMessageType.visibility = View.GONE
            }
        }

    }

    /**
     * Observable.interval emits for the first time after 15 seconds and then every 15 seconds.
     * Each tick sets repeatCount to 2 and replays the program button animation until onDestroy
     * disposes the subscription.
     */
    private fun showBubbleDelay() {
        val observable = Observable.interval(15, TimeUnit.SECONDS)
        disposed = android.support.v4.media.b_2.d(observable)
            .subscribe {
                bottomBinding?.rlMessageProgram?.repeatCount = 2
                bottomBinding?.rlMessageProgram?.playAnimation()
            }
    }

    /**
     * Shows the finger animation and plays it. The listener added here hides the view and pauses
     * the animation when it ends or is cancelled.
     */
    private fun showFingerAnim() {
        viewBinding?.apply {
            ivLittleFinger.visible()
            ivLittleFinger.playAnimation()
            ivLittleFinger.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    ivLittleFinger.gone()
                    ivLittleFinger.pauseAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                    ivLittleFinger.gone()
                    ivLittleFinger.pauseAnimation()
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    /**
     * Sends the click event, opens the explanation dialog with the peer and intimate_value, and
     * then sends the popup event. intimate_value goes in as "null" before anchorBean loads.
     * Picking a task in the dialog tracks its type and closes the dialog.
     */
    private fun showIntimacyExplainDialog() {
        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("click_im_intimacy_value", trackMap)
        IntimacyExplainDialog().apply {
            onClick = { type ->
                trackIntimacyClickEvent(type)
                dismiss()
            }
            onClose = {

            }
        }.showDialog(this, Bundle().apply {
            putString("peerId", presenter?.peer)
            putString("intimate_value", anchorBean?.intimate_value.toString())
        })

        val trackMap2 = mutableMapOf<String, String>()
        trackMap2["anchor_id"] = presenter?.peer.toString()
        AnalyticsTracker.trackEvent("popup_intimacy_value_descript", trackMap2)
    }

    /**
     * With true, passes the input field to l_2.s, hides the button row and emoji button, and
     * closes the gift dialog. With false, calls l_2.r, hides send and restores the buttons under
     * the rules noted below.
     */
    internal fun showKeyBoard(isShow: Boolean) {
        if (isShow) {
            l_2.s(this, bottomBinding?.etMessageInput)
            bottomBinding?.llChatBottom?.gone()
            bottomBinding?.rlMessageEmoji?.gone()
            GiftServiceProvider.dismissGiftDialog()
        } else {
            l_2.r(this)
            bottomBinding?.ivSend?.visibility = View.GONE
            bottomBinding?.llChatBottom?.visible()
            bottomBinding?.rlMessageImg?.visible()
            bottomBinding?.rlMessageEmoji?.visible()
            bottomBinding?.ivAudioImg?.visible()
            // This visibility rule must stay in step with loadData. User type 4 hides translate, call
            // and programme, and the official account hides gift and programme.
            if (UserSession.getInstance().userType == 4) {
                bottomBinding?.ivTranslate?.gone()
                bottomBinding?.ivImCall?.gone()
                bottomBinding?.rlMessageProgram?.gone()
            } else {
                requireOfficialAccount({
                    bottomBinding?.ivMessageGift?.visibility = View.GONE
                    bottomBinding?.rlMessageProgram?.gone()
                }, {
                    bottomBinding?.ivTranslate?.visible()
                    bottomBinding?.ivImCall?.visible()
                    bottomBinding?.ivMessageGift?.visibility = View.VISIBLE
                    bottomBinding?.rlMessageProgram?.visible()
                    bottomBinding?.rlMessageProgram?.playAnimation()
                })
            }

        }
    }

    /**
     * Both handled actions end the screen. A profile toggle saves showProfile on the stored
     * conversation, and a delete removes the conversation and shows a toast. Clearing messages
     * does nothing here.
     */
    private fun showMoreDialog() {
        val dialog = MoreChatDialog()
        dialog.showDialog(this, presenter?.peer)
        dialog.setListener(object : MoreChatDialog.OnMoreActionListener {
            override fun onClearMessages() {
            }

            override fun onShowProfileChanged(targetId: String?, isShowProfile: Boolean) {
                val conversation: Conversation? =
                    IMCore.getService(ConversationService::class.java)
                        .getConversation(UserSession.getInstance().uid, targetId)
                conversation?.showProfile = isShowProfile
                IMCore.getService(ConversationService::class.java).updateConversation(conversation)
                finish()
            }

            override fun deleteConversation(targetId: String?) {
                IMCore.getService(ConversationService::class.java)
                    .deleteConversation(UserSession.getInstance().uid, targetId)
                ToastUtil.getInstance().show(R.string.delete)
                finish()
            }

        })
    }

    /**
     * Configures the picker for one item, with the camera shown and compression at quality 80.
     * onActivityResult reads only the first selected item, for request code 188.
     */
    private fun showPicSelectDialog() {
        PictureSelectorHelper().also {
            it.activity = this
            it.mimeType = 0
            it.enableCompress = true
            it.displayCamera = true
            it.maxSelectNum = 1
            it.compressQuality = 80
        }.startSelection()
    }

    /**
     * A successful purchase is sent to the peer as a program message. A failed purchase is
     * ignored.
     */
    private fun showProgramListDialog() {
        ProgramProvider.showProgramDialog(
            this,
            presenter?.peer,
            null,
            true,
            object : ProgramBuyResultCallback {
                override fun onBuyFailure(errorCode: String?) {

                }

                override fun onBuySuccess(anchorId: String, programListBean: ProgramList) {
                    presenter?.sendProgramMessage(anchorId, programListBean)
                }

            }
        )
    }

    /**
     * Opens the quick-reply dialog with the peer as user_id and source "chat".
     */
    private fun showQuickReplyDialog() {
        QuickReplyDialog().showDialog(this, Bundle().apply {
            putString("user_id", presenter?.peer.toString())
            putString("source", "chat")
        })
    }

    /**
     * Casts the content to IntimateUpgradeMessage, so onReceiveMessage calls it only for type 13.
     * Null fields are sent as the text "null" because of toString.
     */
    private fun trackAskGiftEvent(msg: ChatMessage) {
        val content = msg.content as IntimateUpgradeMessage
        val map = mutableMapOf<String, String?>()
        map["anchor_id"] = msg.sender_id
        map["gift_id"] = content.id.toString()
        map["gift_name"] = content.name.toString()
        map["item_num"] = content.count.toString()
        map["gift_price"] = content.price.toString()
        map["gift_source"] = msg.scene.toString()

        AnalyticsTracker.trackEvent("receive_request_gift_card", map)
    }

    /**
     * Returns at once for any content type other than the five listed. Keys a type does not fill
     * are null in the map and are saved as the text "null". For example, a BlurTextMessage saves
     * photo_id and video_id as "null", and a CallVideoMessage saves msg_flag as "".
     */
    private fun trackBlurMsgClickEvent(customMsg: MessageContent) {
        if (customMsg !is BlurTextMessage && customMsg !is BlurImageMessage && customMsg !is BlurVideoMessage
            && customMsg !is AnchorContactMessage && customMsg !is CallVideoMessage
        ) {
            return
        }
        val map = mutableMapOf<String, Any>()
        if (customMsg is BlurTextMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = presenter?.peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)   //信息标识
        } else if (customMsg is BlurVideoMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = presenter?.peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)   //信息标识
            map["video_id"] = customMsg.video_id ?: ""  //视频id
        } else if (customMsg is BlurImageMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = presenter?.peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)   //信息标识
            map["photo_id"] = customMsg.photo_id ?: ""  //图片id
        } else if (customMsg is AnchorContactMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = presenter?.peer.toString()
            map["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)   //信息标识
        } else if (customMsg is CallVideoMessage) {
            map["story_id"] = customMsg.story_id ?: ""
            map["story_group_id"] = customMsg.story_group_id ?: ""
            map["number_id"] = customMsg.number_id ?: ""
            map["story_type"] = customMsg.story_type ?: ""
            map["anchor_id"] = presenter?.peer.toString()
            map["msg_flag"] = ""
        }
        getPayEventValue().also {
            it.story_id = map["story_id"].toString()
            it.story_group_id = map["story_group_id"].toString()
            it.story_type = map["story_type"].toString()
            it.number_id = map["number_id"].toString()
            it.msg_flag = map["msg_flag"].toString()
            it.photo_id = map["photo_id"].toString()
            it.video_id = map["video_id"].toString()
        }.also {
            setPayEventValue(it)
        }

        AnalyticsTracker.trackEvent("click_strategy_message", map)
    }

    private fun trackIntimacyClickEvent(type: String) {
        val map = mutableMapOf<String, String>()
        map["anchor_id"] = presenter?.peer.toString()
        map["task_name"] = type
        AnalyticsTracker.trackEvent("click_intimacy_task", map)
    }

    /**
     * When free_message is "doing", the icon follows intimate_value: 0..50 shows star2, 51..300
     * star3, 301..1800 star4, and null, negative or higher values show star2. For example, 120
     * shows star3 and 2000 shows star2. Any other state shows the free-task icon.
     */
    private fun updateIntimacyInfo(info: IntimacyExplain) {
        if ("doing" == info.free_message) {
            viewBinding?.ivTaskState?.setImageResource(R.drawable.ic_im_free_task)
            val intimate_value = anchorBean?.intimate_value
            if (intimate_value != null && intimate_value in 0..50) {
                viewBinding?.ivTaskState?.setImageResource(R.drawable.img_im_intimacy_star2)
            } else if (intimate_value != null && intimate_value in 51..300) {
                viewBinding?.ivTaskState?.setImageResource(R.drawable.img_im_intimacy_star3)
            } else if (intimate_value != null && intimate_value in 301..1800) {
                viewBinding?.ivTaskState?.setImageResource(R.drawable.img_im_intimacy_star4)
            } else {
                viewBinding?.ivTaskState?.setImageResource(R.drawable.img_im_intimacy_star2)
            }

        } else {
            viewBinding?.ivTaskState?.setImageResource(R.drawable.ic_im_free_task)
        }

        // Only the first three detail entries are shown, in the order message, call, gift.
        // doing_count 2 of count 5 gives "2 / 5", and 5 of 5 or more gives the finish string.
        // Extra entries are ignored.
        info.detail_info.forEachIndexed { index, intimacyActionList ->
            val countMsg = if (intimacyActionList.doing_count >= intimacyActionList.count) {
                getString(R.string.str_finish)
            } else {
                "${intimacyActionList.doing_count} / ${intimacyActionList.count}"
            }
            when (index) {
                // 消息任务
                0 -> viewBinding?.tvTaskMsg?.text = countMsg
                // 通话任务
                1 -> viewBinding?.tvTaskCall?.text = countMsg
                // 接收礼物
                2 -> viewBinding?.tvTaskGift?.text = countMsg
            }
        }
    }

    /**
     * When the permissions are already held, it calls onAllPermissionsGranted itself; otherwise
     * EasyPermissions asks with an empty rationale and reports back through onPermissionsGranted.
     */
    fun checkAudioStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, *getAudioPermission())) {
            EasyPermissions.requestPermissions(
                this, "",
                PERMISSION_AUDIO_STORAGE_CODE, *getAudioPermission()
            )
        } else {
            onAllPermissionsGranted(PERMISSION_AUDIO_STORAGE_CODE)
        }
    }

    /**
     * Opens the picker straight away when the permissions are held. A request that is later
     * granted reaches the picker through onPermissionsGranted.
     */
    fun checkCameraStoragePermission() {
        if (!EasyPermissions.hasPermissions(this, *getCameraPermission())) {
            EasyPermissions.requestPermissions(
                this, "",
                PERMISSION_STORAGE_CAMERA_CODE, *getCameraPermission()
            )
        } else {
            showPicSelectDialog()

        }
    }

    override fun closeUI() {
        finish()
    }

    /**
     * Every exit path comes through here, including closeUI and the More dialog. After the base
     * finish, the recorder is detached from the shared audio recorder and its handler's pending
     * messages are dropped, undoing the setup in initView(savedInstanceState).
     */
    override fun finish() {
        super.finish()
        bottomBinding?.llMessageRecorder?.apply {
            audioManager.listener = null
            listener = null
            _handler.removeCallbacksAndMessages(null)
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chatting
    }

    /**
     * Loads the peer first, so the observer and quick-reply callbacks set up next work with the
     * new peer. Gifts sent from inside the list use type 1. A quick-reply tap sends with from = 0
     * and tracks Quick_type as "official" when is_my is false.
     */
    override fun initData() {
        loadData(intent)
        chattingAdapter?.setOnSendGift { giftsBean -> presenter?.sendGiftMessageToServer(1, giftsBean) }
        createObserver()
        quickReplyAdapter.clickAction = {
            // 发送消息
            sendQuickSayHiTextMsg(it, 0)
            // 埋点
            val map = mutableMapOf<String, String>()
            map["Quick_name"] = it.content
            map["Quick_type"] = if (!it.is_my) "official" else "anchor"
            AnalyticsTracker.trackEvent("Quick_send", map)
        }
        shouldQuickReplyVisible()
    }

    /**
     * isNeedEventBus is set before anything else, and onReceiveZEvent is this class's subscriber.
     * The message list uses a VirtualLayoutManager with a recycle offset of 300. VIP users get the
     * text header above the messages, and everyone else gets the anchor info adapter, in
     * top-to-bottom order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        this.isNeedEventBus = true
        audioDialogManagerImp = AudioDialogManagerImp(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // 自动注入参数
        ARouter.getInstance().inject(this)
        val layoutManager1 = VirtualLayoutManager(this)
        layoutManager1.setRecycleOffset(300)
        viewBinding?.recyclerView?.layoutManager = layoutManager1
        delegateAdapter = DelegateAdapter(layoutManager1, false)
        chattingAdapter = ChattingAdapter(this@ChattingActivity)
        chattingInfoAdapter = ChattingInfoAdapter(this@ChattingActivity)
        if (UserSession.getInstance().isVip) {
            quickReplyBinding?.bottomQuickReply?.gone()
            bottomBinding?.ivSayHi?.gone()
            val chatTextHeaderAdapter = ChatTextHeaderAdapter(this@ChattingActivity)
            delegateAdapter?.addAdapters(
                arrayListOf(
                    chatTextHeaderAdapter,
                    chattingAdapter
                ).toList()
            )
        } else {
            delegateAdapter?.addAdapters(
                arrayListOf(
                    chattingInfoAdapter,
                    chattingAdapter
                ).toList()
            )
        }
        quickReplyBinding?.rvQuickReply?.bindAdapter(
            LinearLayoutManager(this@ChattingActivity, LinearLayoutManager.HORIZONTAL, false),
            quickReplyAdapter,
            true
        )
        viewBinding?.recyclerView?.adapter = delegateAdapter
        // The !! makes a missing input view fail here, since the popup is built for that field.
        emojiPopup = EmojiPopup.Builder.fromRootView(viewBinding?.chatRootView).build(bottomBinding?.etMessageInput!!)

        // The recorder view first receives the dialog manager, then the audio_record_layout is
        // inflated into it, then it registers as listener of the AudioRecorder instance and calls
        // bindViews, which needs the inflated children.
        bottomBinding?.llMessageRecorder?.run {
            dialogManager = audioDialogManagerImp
            LayoutInflater.from(context).inflate(R.layout.audio_record_layout, this, true)
            audioManager = AudioManager.getInstance()
            audioManager.listener = this
            bindViews()
        }
        // iv_tokey_board lives in the layout inflated just above, so this lookup must stay after
        // that inflate.
        bottomBinding?.llMessageRecorder?.findViewById<ImageView>(R.id.iv_tokey_board)?.run {
            setOnClickListener {
                onRecorderCloseClick(this@ChattingActivity, it)
            }
        }
        initView()
    }

    /**
     * The three child bindings come from the same root as the activity binding, so a null view
     * leaves all four null.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityChattingBinding.bind(it) }
        titleBinding = viewBinding?.root?.let { LayoutChattingBarBinding.bind(it) }
        bottomBinding = viewBinding?.root?.let { LayoutChattingBottomBinding.bind(it) }
        quickReplyBinding = viewBinding?.root?.let { LayoutQuickReplyBinding.bind(it) }
    }

    /**
     * Only a successful result with request code 188 is handled, and only the first selected item
     * is used. An image sends compressPath, or realPath when that is null, and a video sends
     * realPath. Either case sets pay source "send_msg".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                val selectList = if ((requestCode == 188 || requestCode == 909) && resultCode == Activity.RESULT_OK) {
                    PictureSelector.obtainSelectorList(data)
                } else null

                if (selectList?.isNotEmpty() == true) {
                    selectList[0].apply {
                        val isImage = PictureMimeType.isHasImage(mimeType)
                        val isVideo = PictureMimeType.isHasVideo(mimeType)
                        if (isImage) {
                            val imagePath: String = compressPath ?: realPath
                            presenter?.sendImageMessage(imagePath)
                        }
                        if (isVideo) {
                            presenter?.sendVideoMessage(realPath)
                        }
                        if (isVideo || isImage) {
                            this@ChattingActivity.setPaySource("send_msg", anchorBean, null)
                        }
                    }
                }
            }
        }
    }

    override fun onAddFriendSuccess() {
        loadGiftList()
    }

    /**
     * Only the audio code opens anything; other codes are ignored here.
     */
    override fun onAllPermissionsGranted(requestCode: Int) {
        if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            showAudioRecorder()
        }
    }

    /**
     * The ad code is submitted after the base class has handled the back press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdvertFactory.submitAdCode("message", "im_list")
    }

    /**
     * The stay-duration event is sent only for the official account. The adapter's countdown and
     * the bubble subscription are stopped for every peer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ConfigCenter.instance.getOfficeAccount().equals(
                presenter?.peer.toString(),
                ignoreCase = true
            )
        ) {
            val map = mutableMapOf<String, Any>()
            map["stay_duration"] = getStayDuration()
            AnalyticsTracker.trackEvent("left_officia_msg_page", map)
        }

        chattingAdapter?.cancelCountDown()
        disposed?.dispose()
    }

    /**
     * Shows the get-VIP bar with the server message, hides the input bar and keeps errorCode for
     * onErrorCodeClick. onUnlock reverses the two visibility changes.
     */
    override fun onLockClick(errorCode: String, msg: String) {
        this.setPaySource("im_unlock_chat", anchorBean, null)
        viewBinding?.llGetVip?.visibility = View.VISIBLE
        viewBinding?.tvLockDesc?.text = msg
        viewBinding?.llBottomCharting?.visibility = View.GONE
        this.errorCode = errorCode
    }

    /**
     * Always ends the pull-to-refresh. On a refresh, the list is emptied and a scroll to the
     * bottom is queued. The page is then put at the top and checked for finger animations.
     */
    override fun onMessageList(isRefresh: Boolean, data: List<ChatMessage>?) {
        viewBinding?.refreshLayout?.finishRefresh()
        if (isRefresh) {
            chattingAdapter?.clear()
            scrollToBottom()
        }
        chattingAdapter?.addAllToFirst(data)
        checkShowAnim(data)
    }

    /**
     * Reloads for the new intent's peer, which clears the current messages and replaces
     * presenter.peer.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData(intent)
    }

    /**
     * Calls l_2.r, as showKeyBoard(false) does, and tracks how long the page was shown.
     */
    override fun onPause() {
        super.onPause()
        l_2.r(this)
        val map = mutableMapOf<String, Any>()
        map["stay_duration"] = getStayDuration()
        AnalyticsTracker.trackEvent("left_im_msg_page", map)
    }

    /**
     * Routes each granted request to what started it: the camera code opens the picker and the
     * audio code opens the recorder.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == PERMISSION_STORAGE_CAMERA_CODE) {
            showPicSelectDialog()
        } else if (requestCode == PERMISSION_AUDIO_STORAGE_CODE) {
            showAudioRecorder()
        }
    }

    /**
     * Shows the user's own replies when isRealData says so, and the system replies otherwise.
     */
    override fun onQuickReplyList(quickReplyEntity: QuickReplyEntity) {
        if (quickReplyEntity.isRealData()) {
            quickReplyAdapter.setNewData(quickReplyEntity.my)
        } else {
            quickReplyAdapter.setNewData(quickReplyEntity.sys)
        }
    }

    /**
     * Appends the message and scrolls down. A type-13 message is tracked and, when it is not a
     * super gift, starts the finger animation; unlike checkShowAnim, there is no is_send check
     * here. Finally the say-hi check runs.
     */
    override fun onReceiveMessage(msg: ChatMessage) {
        chattingAdapter?.add(msg)
        scrollToBottom()
        if (msg.message_type == 13) {
            trackAskGiftEvent(msg)
            val intimateUpgradeMessage = msg.content as IntimateUpgradeMessage
            val isSuperGift = chattingAdapter?.checkIsSuperGift(intimateUpgradeMessage)
            if (isSuperGift == false) {
                // 显示给普通礼物的手指动画
                showFingerAnim()
            }

        }
        checkSayHiMsg(msg)
    }

    /**
     * Handled on the main thread. 6212 carries one quick-reply item and sends it with from = 1.
     * 6216 carries a target id, an id string, a message id and a video list, and triggers the
     * unlock only for the current peer and a stored message. 6217 carries a target id and a
     * message id, and resends unless the id is "-1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: ZEvent) {
        when (event.code) {
            // 快捷回复
            6212 -> {
                sendQuickSayHiTextMsg(event.args[0] as QuickReplyItemEntity, 1)
            }
            6216 -> {
                val targetId = event.args[0] as String
                val ids: String = event.args[1] as String
                val msg = event.args[2] as String
                val customIds = event.args[3] as ArrayList<BlurMsgVideoEntity>?
                val message = IMCore.getService(MessageService::class.java)
                    .queryMessageByMessageId(msg)

                if (targetId == presenter?.peer.toString() && message != null) {
                    presenter?.alreadyUnlockBlurMsg(message, customIds)
                }
            }
            6217 -> {
                val targetId = event.args[0] as String
                val messageId = event.args[1] as String
                if (targetId == presenter?.peer.toString() && messageId != "-1") {
                    val message: ChatMessage? = IMCore.getService(MessageService::class.java)
                        .queryMessageByMessageId(messageId)
                    message?.also { presenter?.resendMessage(it) }
                }
            }
            else -> {}
        }
    }

    /**
     * A null value is ignored. The anchor, like state and profile are stored first, so later
     * handlers can use them. Online values 1, 2 and 3 set the offline, busy and online dots; other
     * values leave the dots unchanged.
     */
    override fun onRemoteUserInfo(remoteInfo: AnchorData?) {
        if (remoteInfo == null) return
        this.anchorBean = remoteInfo.anchor
        isLiked = remoteInfo.checkLike == 1
        this.profile = remoteInfo.profile

        remoteInfo.anchor.let {
            if (it.is_free == 1) {
                val mShakeAnimation = TranslateAnimation(0f, 5f, 0f, 0f)
                mShakeAnimation.interpolator = CycleInterpolator(5f)
                mShakeAnimation.duration = 1000
            }

            ImageLoader.loadImage(this, it.avatar, titleBinding?.userAvatarImg, R.drawable.img_round_default_avatar_2)
            ImageLoader.loadImage(this, it.avatar, titleBinding?.userAvatarImg1, R.drawable.img_round_default_avatar_2)
            ImageLoader.loadImage(this, UserSession.getInstance().getAvatar(), titleBinding?.selfAvatarImg, R.drawable.img_round_default_avatar_2)
            // Applies a blur transformation of radius 50 and sampling 3 to the next load, which
            // draws the anchor avatar as the background.
            ImageLoader.options = RequestOptions.bitmapTransform(BlurTransformation(50, 3))
            ImageLoader.loadImage(this, it.avatar, viewBinding?.backgroundImg)
            when (it.online) {
                1 -> {
                    titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_offline)
                    titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_offline)
                }
                2 -> {
                    titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_busy)
                    titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_busy)
                }
                3 -> {
                    titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_online)
                    titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_online)
                }
            }
            // Reaching max_show_intimate_value shows the first centre layout; below it, the second
            // one shows. The task layout is made invisible in both cases.
            if (it.intimate_value >= it.max_show_intimate_value) {
                titleBinding?.centerInfoLayout?.visibility = View.VISIBLE
                titleBinding?.centerInfoLayout2?.visibility = View.GONE
                viewBinding?.taskLayout?.visibility = View.INVISIBLE
            } else {
                titleBinding?.centerInfoLayout?.visibility = View.GONE
                titleBinding?.centerInfoLayout2?.visibility = View.VISIBLE

                viewBinding?.taskLayout?.visibility = View.INVISIBLE
            }
            titleBinding?.intimateValueTv?.text = it.intimate_value.toString() + "°C"
            val value: Int = it.intimate_value
            // Maps the intimacy value to a fraction of the heart animation. For example, 120 falls
            // in 51..300 and gives 0.5, so with a maxFrame of 100 it shows frame 50. Negative
            // values and values above 1800 give 1.
            val f: Float = when (value) {
                in 0..50 -> {
                    0.25f
                }
                in 51..300 -> {
                    0.5f
                }
                in 301..1800 -> {
                    0.75f
                }
                else -> {
                    1f
                }
            }
            titleBinding?.intimateValueView?.apply {
                setFrame((maxFrame * f).toInt())
            }
        }
    }

    /**
     * For the official account, the anchor info adapter is removed from the stack; for any other
     * peer, the presenter rechecks the VIP limit. The page-view event is sent on every resume.
     */
    override fun onResume() {
        super.onResume()
        val peer = presenter?.peer
        requireOfficialAccount({
            delegateAdapter?.removeAdapter(chattingInfoAdapter)
        }, {
            presenter?.vipLimitCheck()
        })

        val trackMap = mutableMapOf<String, String>()
        trackMap["anchor_id"] = peer.toString()
        AnalyticsTracker.trackEvent("im_msg_page", trackMap)
        if (ConfigCenter.instance.getOfficeAccount().equals(peer.toString(), ignoreCase = true)) {
            AnalyticsTracker.thinkingAnalytics?.track("officia_msg_page", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("officia_msg_page", null)
            AnalyticsTracker.appEventsLogger?.logEvent("officia_msg_page", null)
        }
    }

    /**
     * Does nothing until anchorBean has loaded. The anchor's city, id, name, age, distance and
     * level are copied onto the response. An empty album list removes the info adapter, and
     * otherwise the adapter shows this single response.
     */
    override fun onTopAnchorInfo(response: AnchorResourceAlbum) {
        anchorBean?.let { bean ->
            response.apply {
                city = bean.location.city
                anchorId = bean.id
                name = bean.nickname
                age = k_2.f(bean.birthday)
                distance = bean.distance
                level = bean.levels
            }.also {
                if (it.list.isNullOrEmpty()) {
                    delegateAdapter?.removeAdapter(chattingInfoAdapter)
                } else {
                    chattingInfoAdapter?.clear()
                    chattingInfoAdapter?.add(it)
                }
            }
        }

    }

    override fun onUnlock() {
        viewBinding?.llGetVip?.visibility = View.GONE
        viewBinding?.llBottomCharting?.visibility = View.VISIBLE
    }

    /**
     * Acts only when card_type is "video". An entity for the clicked message goes first in the
     * list, or becomes the only item when the server sent no list, and the result is played.
     */
    override fun onUnlockVideoList(blurMsgEntity: BlurMsgEntity?, msg: ChatMessage) {
        if (blurMsgEntity?.card_type == "video") {
            (msg.content as BlurVideoMessage).let { content ->
                BlurMsgVideoEntity(
                    content.video_id?.toIntOrNull() ?: 0,
                    content.content ?: "",
                    "",
                    "",
                    0,
                    0,
                    0,
                    false,
                    presenter?.peer.toString(),
                    true
                ).also {
                    // 播放
                    if (blurMsgEntity.list == null) {
                        val videoUrlList = ArrayList<BlurMsgVideoEntity>()
                        videoUrlList.add(it)
                        goPlayVideo(videoUrlList)
                    } else {
                        blurMsgEntity.list?.add(0, it)
                        goPlayVideo(blurMsgEntity.list)
                    }

                }
            }
        }
    }

    override fun shouldShowRequestPermissionRationale(perm: String): Boolean {
        return false
    }

    override fun showBlurContactInfoView(msg: ChatMessage) {
        chattingAdapter?.updateMessageStatus(msg)
    }

    override fun showBlurImageView(msg: ChatMessage) {
        chattingAdapter?.updateMessageStatus(msg)
    }

    override fun showBlurTextView(msg: ChatMessage) {
        chattingAdapter?.updateMessageStatus(msg)
    }

    /**
     * Updates the message's row, then puts an entity for it first in the given list. A null list
     * skips both the insert and playback, because goPlayVideo ignores null.
     */
    override fun showBlurVideoView(msg: ChatMessage, videoUrlList: ArrayList<BlurMsgVideoEntity>?) {
        chattingAdapter?.updateMessageStatus(msg)
        (msg.content as BlurVideoMessage).let { content ->
            BlurMsgVideoEntity(
                content.video_id?.toIntOrNull() ?: 0,
                content.content ?: "",
                "",
                "",
                0,
                0,
                0,
                false,
                presenter?.peer.toString(),
                true
            ).also {
                videoUrlList?.add(0, it)
                goPlayVideo(videoUrlList)
            }
        }
    }

    override fun showVipLimit() {
        presenter?.vipLimitCheck()
    }

    override fun updateFreeLimit() {
        presenter?.getMyAccountInfo()
    }

    override fun updateGiftMessage(msg: ChatMessage) {
        chattingAdapter?.updateGiftMessage(msg)
    }

    override fun updateMessageStatus(msg: ChatMessage) {
        chattingAdapter?.updateMessageStatus(msg)
        checkSayHiMsg(msg)
    }

    override fun createPresenter(): ChattingPresenter? {
        return initPresenter(ChattingPresenter::class.java)
    }

    /**
     * Static entry points that take the activity and the tapped view. Most pass the view on with
     * !!, so a null view throws NullPointerException. onTranslateClick, onQuickReplyClick,
     * onTaskClick and onTaskStateToggle accept null, and the intimacy and recorder-close entries
     * ignore the view.
     */
    companion object {
        /** The intimacy data of the chat arrived (listener.LiveDataObserver 0). */
        @JvmStatic
        fun onIntimacyExplainChanged(activity: ChattingActivity, data: IntimacyExplain?) {
            activity.updateIntimacyInfo(data ?: return)
        }

        @JvmStatic
        fun onAudioDrawerClick(activity: ChattingActivity, view: View?) = activity.onAudioDrawerClick(view!!)

        @JvmStatic
        fun onProgramListClick(activity: ChattingActivity, view: View?) = activity.onProgramListClick(view!!)

        /**
         * Goes to the same audio-drawer handler as onAudioDrawerClick.
         */
        @JvmStatic
        fun onVoiceClick(activity: ChattingActivity, view: View?) = activity.onAudioDrawerClick(view!!)

        @JvmStatic
        fun onSendClick(activity: ChattingActivity, view: View?) = activity.onSendClick(view!!)

        @JvmStatic
        fun onTranslateClick(activity: ChattingActivity, view: View?) = activity.onTranslateClick(view)

        @JvmStatic
        fun onAlbumClick(activity: ChattingActivity, view: View?) = activity.onAlbumClick(view!!)

        @JvmStatic
        fun onQuickReplyClick(activity: ChattingActivity, view: View?) = activity.onQuickReplyClick(view)

        @JvmStatic
        fun onEmojiButtonClick(activity: ChattingActivity, view: View?) = activity.onEmojiButtonClick(view!!)

        @JvmStatic
        fun onMoreClick(activity: ChattingActivity, view: View?) = activity.onMoreClick(view!!)

        @JvmStatic
        fun onGiftClick(activity: ChattingActivity, view: View?) = activity.onGiftClick(view!!)

        @JvmStatic
        fun onAnchorAvatarClick(activity: ChattingActivity, view: View?) = activity.onAnchorAvatarClick(view!!)

        @JvmStatic
        fun onInputBoxClick(activity: ChattingActivity, view: View?) = activity.onInputBoxClick(view!!)

        @JvmStatic
        fun onTaskClick(activity: ChattingActivity, view: View?) = activity.onTaskClick(view)

        @JvmStatic
        fun onTaskStateToggle(activity: ChattingActivity, view: View?) = activity.onTaskStateToggle(view)

        @JvmStatic
        fun onErrorCodeClick(activity: ChattingActivity, view: View?) = activity.onErrorCodeClick(view!!)

        /** The intimacy value, its text and the heart curve of the title all open the explanation. */
        @JvmStatic
        fun onIntimacyValueClick(activity: ChattingActivity, view: View?) = activity.showIntimacyExplainDialog()

        @JvmStatic
        fun onIntimacyExplainClick(activity: ChattingActivity, view: View?) = activity.showIntimacyExplainDialog()

        @JvmStatic
        fun onIntimacyLabelClick(activity: ChattingActivity, view: View?) = activity.showIntimacyExplainDialog()

        @JvmStatic
        fun onRecorderCloseClick(activity: ChattingActivity, view: View?) = activity.hideMessageRecorder()

        fun start(context: Context, peerId: String?) {
            val intent = Intent(context, ChattingActivity::class.java)
            intent.putExtra("peerId", peerId)
            context.startActivity(intent)
        }
    }

    override fun onMyAccountInfo(accountData: AccountData?) {
    }
}
