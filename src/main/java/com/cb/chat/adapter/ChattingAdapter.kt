/*
 * Turns a conversation's ChatMessage list into chat rows. getItemViewType maps each message's
 * numeric message_type and sender to a row kind, getLayoutId picks the matching layout, and
 * onBindItemView hands the row to a bind method chosen by the content's class. Most binders fill
 * their views, wire taps to host callbacks, the listener, EventBus or router routes, and finish
 * with loadAvatar and calcTime. Adapter state covers the one voice row that is playing, one
 * countdown timer per recycled view and the pending translations, while most image loads read
 * their options from the shared GlideOptionsHolder. Downloads, translations and script answers
 * finish later, write their result into the message, persist it through MessageService and notify
 * the affected rows.
 */
package com.cb.chat.adapter

import session.UserSession as UserManager
import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MaskFilterSpan
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import audio.AudioPlayer
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.dialog.SendSuperLikeDialog
import com.cb.router.R as RouterR
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.CoinsMessage
import com.cb.rtm.im.entity.custom.GameMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.IntimateValueMessage
import com.cb.rtm.im.entity.custom.OfficialMessage
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.cb.rtm.im.entity.custom.OfficialVipMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.ext.dp2px
import com.library.common.ext.getColorCompat
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.click as setOnDebounceClick
import com.library.common.ext.visible
import com.library.common.user.ConfigCenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.StoryScript
import com.ui.view.VideoPlayerActivity
import com.vanniktech.emoji.EmojiTextView
import download.DownloadCallback
import download.FileDownloader
import imageloader.GlideEngine
import imageloader.GlideOptionsHolder
import c4.UserInfoCallback
import chat.ChatMessage
import chat.MessageContent
import e4.UserInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import valvato.SchedulerTransformer
import script.ScriptAnswerHelper
import script.ScriptAnswerListener
import span.SpanTextBuilder
import util.TimeFormatUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import com.library.common.handler.ThreadPool
import translate.TranslateCallback
import translate.Translator
import activity.ToastUtil
import activity.UrlBuilder
import app.route.RouterHelper

/**
 * Rows come from mList, the list held by BaseVLayoutAdapter, and every bind reads it by adapter
 * position. Many callbacks capture that position at bind time and use it later, when a download, a
 * translation or a voice playback finishes.
 */
class ChattingAdapter constructor(context: Context) :
    BaseVLayoutAdapter<ChatMessage>(context) {

    /**
     * Receives the row events that need the host screen: video taps, blur taps, the gift drawer,
     * resend and the intimacy card. Every call site uses a safe call, so while this is null those
     * taps do nothing. setResendListener writes this same field.
     */
    var listener: ChattingAdapterListener? = null

    // 当前正在播放的语音位置, -1 表示没有在播放
    private var lastPlayPosition = -1

    // 点击打电话回调
    private var onCallAction: (() -> Unit)? = null

    // 点击加好友回调
    private var onAddFriendAction: (() -> Unit)? = null

    // 点击使用翻译回调
    private var onTranslateAction: (() -> Unit)? = null

    /**
     * Receives the GiftsBean built from an intimacy upgrade card once the user confirms in
     * SendSuperLikeDialog. The dialog reads it through getOnSendGift when the user taps send, not
     * when the row is bound.
     */
    private var onSendGift: ((gift: GiftsBean) -> Unit)? = null
    /**
     * Invoked with the product_id of an official pay-activity message when its detail button or
     * its content block is tapped. The same tap also logs a click_officia_msg event.
     */
    private var onOfficialPayActivityAction: ((productId: Int) -> Unit)? = null

    /**
     * These are the row kinds that getItemViewType returns and getLayoutId maps to layouts. The
     * values must stay distinct. 28 to 30 are not used, so a new kind can take a free number, but
     * only if both methods are updated together.
     */
    private val ITEM_TEXT_ME = 0
    private val ITEM_TEXT_OTHER = 1
    private val ITEM_IMG_ME = 2
    private val ITEM_IMG_OTHER = 3
    private val ITEM_AUDIO_ME = 4
    private val ITEM_AUDIO_OTHER = 5
    private val ITEM_GIFT_ME = 6
    private val ITEM_VIDEO_ME = 7
    private val ITEM_VIDEO_OTHER = 8
    private val ITEM_VIDEO_CALL_ME = 9
    private val ITEM_VIDEO_CALL_OTHER = 10
    private val ITEM_OFFICAL_NOTIFY = 11
    private val ITEM_SCRIPT_OTHER = 12
    private val ITEM_PROGRAM_ME = 13
    private val ITEM_PROGRAM_OTHER = 14
    private val ITEM_INTIMATE = 15
    private val ITEM_ASK_SPUER_LIKE = 16
    private val ITEM_INITMATE_UPGRADE = 17
    private val ITEM_INITMATE_UPGRADE_SEND = 18
    private val ITEM_OFFICAL_VIP = 19
    private val ITEM_ANCHOR_RECEIVED_GIFT = 20
    private val ITEM_ANCHOR_CONTACT = 21
    private val ITEM_BLUR_IMAGE = 22
    private val ITEM_BLUR_VIDEO = 23
    private val ITEM_BLUR_TEXT = 24
    private val ITEM_CALL_VIDEO = 25
    private val ITEM_PAY_ACTIVITY = 26
    private val ITEM_ADD_FRIENDS = 27
    private val ITEM_COINS_ADDED = 31
    private val ITEM_GAME_INVITE = 32
    /**
     * The current user's uid, read from UserSession on first use and then kept for the adapter's
     * lifetime. Comparing it with sender_id picks the me/other layouts and the voice icon colours.
     */
    private val userId: String by lazy {
        UserManager.getInstance().uid
    }
    /**
     * Countdown subscriptions of wait-for-call rows, keyed by the hash code of the countdown
     * TextView they update. Holders are recycled, so when the same view is bound again the binder
     * finds and disposes its old timer before it starts a new one. cancelCountDown disposes every
     * entry.
     */
    private var countDownMap: SparseArray<Disposable>? = SparseArray()

    /**
     * Maps a message_id to its adapter position while a translation request is in flight. An entry
     * blocks a second request for the same message until translateResult removes it or the
     * translate button is tapped again.
     */
    private val translationInMap by lazy {
        mutableMapOf<String?, Int>()
    }
    /**
     * Several kinds share one layout. Blurred text, image and video reuse the other-side text,
     * image and video layouts, and the upgrade-send card reuses the gift layout, so those binders
     * may only look up views that exist in the shared layout. Any kind not listed yields 0.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            ITEM_TEXT_ME -> R.layout.item_chat_text_me
            ITEM_TEXT_OTHER,
            ITEM_BLUR_TEXT -> R.layout.item_chat_text_other
            ITEM_IMG_ME -> R.layout.item_chat_image_me
            ITEM_IMG_OTHER,
            ITEM_BLUR_IMAGE -> R.layout.item_chat_image_other
            ITEM_AUDIO_ME -> R.layout.item_chat_audio_me
            ITEM_AUDIO_OTHER -> R.layout.item_chat_audio_other
            ITEM_GIFT_ME -> R.layout.item_chat_gift_me
            ITEM_VIDEO_ME -> R.layout.item_chat_video_me
            ITEM_VIDEO_OTHER,
            ITEM_BLUR_VIDEO -> R.layout.item_chat_video_other
            ITEM_VIDEO_CALL_ME -> R.layout.item_chat_call_me
            ITEM_VIDEO_CALL_OTHER -> R.layout.item_chat_call_other
            ITEM_OFFICAL_NOTIFY -> R.layout.item_chat_offical_notify
            ITEM_SCRIPT_OTHER -> R.layout.item_chat_script_other
            ITEM_PROGRAM_ME -> R.layout.item_chat_program_me
            ITEM_PROGRAM_OTHER -> R.layout.item_chat_program_other
            ITEM_INTIMATE -> R.layout.item_chat_intimate_value
            ITEM_ASK_SPUER_LIKE -> R.layout.item_chat_ask_super_like
            ITEM_INITMATE_UPGRADE -> R.layout.item_chat_intimate_upgrade
            ITEM_OFFICAL_VIP -> R.layout.item_chat_vip_offical
            ITEM_INITMATE_UPGRADE_SEND -> R.layout.item_chat_gift_me
            ITEM_ANCHOR_RECEIVED_GIFT -> R.layout.item_chat_anchor_received_gift
            ITEM_ANCHOR_CONTACT -> R.layout.item_chat_contact
            ITEM_CALL_VIDEO -> R.layout.item_chat_wait_call
            ITEM_PAY_ACTIVITY -> R.layout.item_chat_offical_pay_activity
            ITEM_ADD_FRIENDS -> R.layout.item_chat_add_friends
            ITEM_COINS_ADDED -> R.layout.item_chat_coins
            ITEM_GAME_INVITE -> R.layout.item_chat_game
            else -> 0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return h0.h_2()
    }

    /**
     * The row kind comes from the numeric message_type plus whether the current user sent the
     * message. For example, message_type 3 from someone else gives ITEM_AUDIO_OTHER. Type 9 and
     * every type not listed become the script row when the content is a TextMessage with isScript
     * set, and a text row otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        val message: ChatMessage = mList[position]
        val type: Int = message.message_type
        val isMe = userId.equals(message.sender_id)
        // 按消息类型映射到条目布局类型
        return when (type) {
            2 -> if (isMe) ITEM_IMG_ME else ITEM_IMG_OTHER
            3 -> if (isMe) ITEM_AUDIO_ME else ITEM_AUDIO_OTHER
            4 -> ITEM_GIFT_ME
            5 -> if (isMe) ITEM_VIDEO_ME else ITEM_VIDEO_OTHER
            6 -> if (isMe) ITEM_VIDEO_CALL_ME else ITEM_VIDEO_CALL_OTHER
            8 -> ITEM_OFFICAL_NOTIFY
            9 -> {
                val content = message.content
                if (content is TextMessage && content.isScript) {
                    ITEM_SCRIPT_OTHER
                } else {
                    if (isMe) ITEM_TEXT_ME else ITEM_TEXT_OTHER
                }
            }
            10 -> ITEM_ADD_FRIENDS
            11 -> if (isMe) ITEM_PROGRAM_ME else ITEM_PROGRAM_OTHER
            12 -> ITEM_INTIMATE
            13 -> {
                // Type 13 must carry an IntimateUpgradeMessage, because the cast throws otherwise.
                // checkIsSuperGift then decides between the super-like request card and the plain
                // level-upgrade card.
                val upgradeGiftMessage = message.content as IntimateUpgradeMessage
                if (checkIsSuperGift(upgradeGiftMessage)) ITEM_ASK_SPUER_LIKE else ITEM_INITMATE_UPGRADE
            }
            14 -> ITEM_INITMATE_UPGRADE_SEND
            15 -> ITEM_OFFICAL_VIP
            17 -> ITEM_ANCHOR_RECEIVED_GIFT
            20 -> ITEM_ANCHOR_CONTACT
            21 -> ITEM_BLUR_IMAGE
            22 -> ITEM_BLUR_VIDEO
            23 -> ITEM_BLUR_TEXT
            24 -> ITEM_CALL_VIDEO
            30 -> ITEM_PAY_ACTIVITY
            31 -> ITEM_COINS_ADDED
            32 -> ITEM_GAME_INVITE
            else -> {
                val content = message.content
                if (content is TextMessage && content.isScript) {
                    ITEM_SCRIPT_OTHER
                } else {
                    if (isMe) ITEM_TEXT_ME else ITEM_TEXT_OTHER
                }
            }
        }
    }

    /**
     * The dispatch goes by the runtime class of the content, not by the view type. The content
     * class must therefore agree with the kind that getItemViewType chose from message_type, or
     * the binder will ask for views its layout lacks. Content whose class has no branch here is
     * not bound at all.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {

        val record: ChatMessage = mList[position]
        when (val content = record.content) {
            is AudioMessage -> bindAudioMsg(record, holder, position)
            is VideoMessage -> bindVideoMsg(record, holder, position)
            is ImageMessage -> bindImageMsg(record, holder, position)
            is GiftMessage -> bindGiftMsg(record, holder, position)
            is CallRecordMessage -> bindCallMsg(record, holder, position)
            is OfficialMessage -> bindOfficalMsg(record, holder, position)
            is OfficialNotityMessage -> bindOfficalNotifyMsg(record, holder, position)
            is ProgramMessage -> bindProgramMsg(record, holder, position)
            is IntimateValueMessage -> bindIntimateValueMsg(record, holder, position)
            is IntimateUpgradeMessage ->
                bindIntimateUpgradeMsg(record, holder, position)
            is OfficialVipMessage ->
                bindOfficialVipMsg(record, holder, position)
            is GiftSendMessage -> bindGiftSendMsg(record, holder, position)
            is AnchorReceivedGiftMessage ->
                bindAnchorReceivedMsg(record, holder, position)
            is AnchorContactMessage -> bindAnchorContactMsg(record, holder, position)
            is BlurTextMessage -> bindBlurTextMsg(record, holder, position)
            is BlurImageMessage -> bindBlurImageMsg(record, holder, position)
            is BlurVideoMessage -> bindBlurVideoMsg(record, holder, position)
            is CallVideoMessage -> bindCallVideoMsg(record, holder, position) //等待视频通话
            is OfficialPayActivityMessage -> bindOfficialPayActivityMsg(record, holder, position)
            is TipMessage -> bindTipMsg(record, holder, position)
            is CoinsMessage -> bindCoinsMsg(record, holder, position)
            is GameMessage -> bindGameMsg(record, holder, position)
            is TextMessage -> {
                // A TextMessage flagged as a script shows answer buttons instead of plain text.
                // This matches the ITEM_SCRIPT_OTHER kind that getItemViewType chose for it.
                if (content.isScript) {
                    bindScriptMsg(record, holder, position)
                } else {
                    bindText(record, holder, position)
                }
            }
        }

    }


    /**
     * Builds the add-friend hint from two string resources through SpanTextBuilder, with a click
     * span and the stress colour. A tap runs whatever onAddFriendAction holds at that moment, read
     * through its getter.
     */
    private fun bindTipMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val tipMessage = record.content as TipMessage
        val textView = holder?.getView<TextView>(R.id.tvAddFriendTips)
        SpanTextBuilder(textView)
            .append(mContext.getString(R.string.str_send_failed_please))
            .append(mContext.getString(R.string.str_add_friends))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    getOnAddFriendAction()?.invoke()
                }
            })
            .setSpans(ForegroundColorSpan(mContext.getColorCompat(R.color.color_msg_stress)))
            .create()

    }

    //金币消息
    private fun bindCoinsMsg(record: ChatMessage?, holder: SuperViewHolder?, position: Int) {
        if (null == record) return
        // Shows only the coin amount from the CoinsMessage. A tap on the top card goes to
        // onCoinsClick, which opens link_url externally or in the in-app web page, depending on
        // is_out.
        val coinsMessage = record.content as CoinsMessage
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val messageTextView = holder?.getView<TextView>(R.id.tvCoins)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        messageTextView?.text = "${coinsMessage.coins}"
        cslTop?.setOnClickListener { onCoinsClick(coinsMessage, this, it) }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    //游戏邀请消息
    private fun bindGameMsg(record: ChatMessage?, holder: SuperViewHolder?, position: Int) {
        if (null == record) return
        val gameMessage = record.content as GameMessage
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val messageTextView = holder?.getView<TextView>(R.id.tvCoins)
        val tvGameName = holder?.getView<TextView>(R.id.tvGameName)
        val ivGameIcon = holder?.getView<ImageView>(R.id.ivGameIcon)
        val ivGamePic = holder?.getView<ImageView>(R.id.ivGamePic)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        tvGameName?.text = gameMessage.content

        // The background and the icon of the game card load through the shared loadImage helper,
        // and both pass shape_placeholder.
        GlideOptionsHolder.loadImage(mContext,
            gameMessage.back_ground_img_url,
            ivGamePic,
            R.drawable.shape_placeholder)
        GlideOptionsHolder.loadImage(mContext,
            gameMessage.img_url,
            ivGameIcon,
            R.drawable.shape_placeholder)

        // The title is split at spaces. The first word plus one space is appended first, then the
        // second word, all in white. Example: 'Play 3D' becomes 'Play ' followed by '3D'. A title
        // with no space, such as 'Chess', becomes 'Chess ' plus an empty remainder, and a null
        // title becomes a single space.
        val title: String = gameMessage.title ?: ""
        val message = title.split(" ")[0] + " "
        val remaining = if (title.contains(" ")) {
            title.split(" ")[1]
        } else {
            ""
        }
        SpanTextBuilder(messageTextView)
            .append(message)
            .append(remaining)
            .setForegroundColor(mContext.getColorCompat(R.color.white))
            .create()
        // is_out decides where link_url goes: either to whatever app handles ACTION_VIEW, or to
        // the in-app game web route. That route receives an empty url when link_url is null.
        cslTop?.setOnClickListener {
            if (gameMessage.is_out) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gameMessage.link_url))
                mContext.startActivity(intent)
            } else {
                ARouter.getInstance().build("/game/web/activity")
                    .withString("url", gameMessage.link_url ?: "")
                    .navigation()
            }
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }


    private fun bindAudioMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val audioMessage = record.content as AudioMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvAudioDuration = holder?.getView<TextView>(R.id.tv_audio_duration)
        val llAudioRoot = holder?.getView<View>(R.id.ll_audio_root)
        val ivVoiceAnim = holder?.getView<ImageView>(R.id.iv_voice_anim)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(record, ivSendSending, ivSendFail)
        val localPath = audioMessage.file_path
        // The idle voice icon is set again on every bind, matched to the sender side. A recycled
        // holder may still carry the animation drawable of a row that was playing.
        if (userId.equals(record.sender_id)) {
            ivVoiceAnim?.setBackgroundResource(R.drawable.ic_im_voice_me_03)
        } else {
            ivVoiceAnim?.setBackgroundResource(R.drawable.ic_im_voice_other_03)
        }

        // Playback is wired only once the voice file is on the device. Until then the row starts a
        // download. When it completes, startDownloadFile fills file_path and notifies this
        // position, and the rebind comes back into this branch.
        if (!localPath.isNullOrEmpty()) {
            // audio_duration is shown followed by s and two apostrophes, so a duration of 12 reads
            // 12s''.
            tvAudioDuration?.text = String.format("%ss''", audioMessage.audio_duration)
            llAudioRoot?.setOnClickListener {
                // Only one voice plays at a time. A tap while another row plays releases the
                // player and rebinds that row, which resets its icon. A tap on the row that is
                // already playing only stops it and clears lastPlayPosition.
                if (lastPlayPosition >= 0) {
                    // 停止上一条语音的播放
                    AudioPlayer.release()
                    notifyItemChanged(lastPlayPosition, "")
                    if (lastPlayPosition == position) {
                        // 再次点击正在播放的语音只停止
                        lastPlayPosition = -1
                        return@setOnClickListener
                    }
                }
                lastPlayPosition = position
                if (userId.equals(record.sender_id)) {
                    // The static icon is replaced by the animation drawable for this side, and its
                    // frames then run until playback completes.
                    ivVoiceAnim?.setBackgroundResource(R.drawable.ani_im_voice_play_me)
                } else {
                    ivVoiceAnim?.setBackgroundResource(R.drawable.ani_im_voice_play_other)
                }
                val frameAnim = ivVoiceAnim?.background as AnimationDrawable
                frameAnim.start()
                // On completion the frame animation stops, no row is marked as playing any more,
                // and the static icon for the sender side comes back.
                AudioPlayer.play(localPath, MediaPlayer.OnCompletionListener {
                    frameAnim.stop()
                    lastPlayPosition = -1
                    if (userId == record.sender_id) {
                        ivVoiceAnim?.setBackgroundResource(R.drawable.ic_im_voice_me_03)
                    } else {
                        ivVoiceAnim?.setBackgroundResource(R.drawable.ic_im_voice_other_03)
                    }
                })
            }
        } else {
            startDownloadFile(position, audioMessage.media_url, "amr", record)

        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    private fun bindImageMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val imageMessage = record.content as ImageMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImageView = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(record, ivSendSending, ivSendFail)
        val localPath = imageMessage.file_path
        // The preview tap is given only the local file path, not media_url.
        val localMedia = LocalMedia()
        localMedia.path = localPath
        // GlideOptionsHolder.options is one shared holder that many binders and loadAvatar
        // overwrite. Each loader writes it right before reading it back, so this load uses the
        // message-image placeholder and error drawables set here.
        GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_msg_img_placeholder)
            .error(R.drawable.shape_msg_img_placeholder)
        // An exception thrown while building the Glide request is printed and ignored, so binding
        // carries on with the avatar and the time.
        if (mContext != null && ivImageView != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(mContext).load(localPath).into(ivImageView)
                } else {
                    Glide.with(mContext).load(localPath).apply(options).into(ivImageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ivImageView?.setOnClickListener { onImagePreviewClick(this, localMedia, it) }
        // With no local file yet, the image is fetched from media_url. The finished download
        // records file_path and rebinds the row, and the rebind then loads the local file.
        if (TextUtils.isEmpty(localPath)) {
            startDownloadFile(position, imageMessage.media_url, "jpg", record)
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    private fun bindVideoMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val videoMessage = record.content as VideoMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImageView = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(record, ivSendSending, ivSendFail)
        val localPath = videoMessage.file_path
        val loadPath: String?
        if (localPath.isNullOrEmpty() || !File(localPath).exists()) {
            startDownloadFile(position, videoMessage.media_url, "mp4", record)
            loadPath = videoMessage.media_url
        } else {
            loadPath = "file://$localPath"
        }

        GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_msg_img_placeholder)
            .error(R.drawable.shape_msg_img_placeholder)
        if (mContext != null && ivImageView != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(mContext).load(loadPath).into(ivImageView)
                } else {
                    Glide.with(mContext).load(loadPath).apply(options).into(ivImageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Tapping plays media_url in VideoPlayerActivity through onVideoMessageClick, whether or
        // not a local copy exists.
        ivImageView?.setOnClickListener { onVideoMessageClick(this, videoMessage, it) }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    private fun bindGiftMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val giftsMsg = record.content as GiftMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val tvGiftCount = holder?.getView<TextView>(R.id.tvGiftCount)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val tvGiftName = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftMoney = holder?.getView<TextView>(R.id.tvGiftPrice)
        tvGiftName?.text = giftsMsg.name
        tvGiftMoney?.text = "${giftsMsg.price}"


        Log.e("TAG", "bindGiftMsg:${record.status}")
        // Shows the sending spinner or the failure icon for outgoing gifts. The failure icon also
        // gets the resend tap.
        handleMessageStatus(record, ivSendSending, ivSendFail)
        GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)
        if (mContext != null && ivGiftIcon != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(mContext).load(giftsMsg.mid_pic).into(ivGiftIcon)
                } else {
                    Glide.with(mContext).load(giftsMsg.mid_pic).apply(options).into(ivGiftIcon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
        // The count is shown with an X prefix, so a count of 3 reads X3.
        tvGiftCount?.text = "X${giftsMsg.count}"

    }

    private fun bindCallMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {


        val callMessage = record.content as CallRecordMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val rlMissCall = holder?.getView<View>(R.id.rl_miss_call)
        val messageTextView = holder?.getView<TextView>(R.id.tv_message_content)
        val duration = callMessage.duration

        // A positive duration fills the call_duration_data format string. A duration of zero or
        // below shows the stored message_content instead.
        if (duration > 0) {
            messageTextView?.run {
                val callTime = mContext.getString(R.string.call_duration_data)
                text = String.format(callTime, duration)
            }
        } else {
            messageTextView?.run {
                text = callMessage.message_content
            }
        }
        // The missed-call area posts the ChatMessage itself on the default EventBus, through the
        // imported click extension with 1000L. Whichever subscriber takes ChatMessage events
        // decides what happens next.
        rlMissCall?.setOnDebounceClick(1000L) {
            EventBus.getDefault().post(record)
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    private fun bindCallVideoMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as CallVideoMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvAnchorName = holder?.getView<TextView>(R.id.tvAnchorName)
        val tvCountDown = holder?.getView<TextView>(R.id.tvCountDown)
        val tvCallMe = holder?.getView<TextView>(R.id.tvCallMe)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val ivClock = holder?.getView<ImageView>(R.id.ivClock)
        //倒计时
        val curre = System.currentTimeMillis() / 1000
        val seconds = message.seconds
        val time = seconds?.toInt()?.minus(curre)
        if (time != null) {
            // 取消该控件上一次的倒计时
            val lastDisposable = countDownMap?.get(tvCountDown?.hashCode() ?: 0)
            lastDisposable?.dispose()
            var countdown: Int = time.toInt()
            // With no time left, the countdown and the clock are hidden at once and no timer
            // starts.
            if (countdown <= 0) {
                tvCountDown?.gone()
                ivClock?.gone()
            } else {
                var disposable: Disposable? = null
                // interval(0, 1, SECONDS) fires at once and then every second, and each tick
                // decrements before it draws. With 5 seconds left the row shows the wait text with
                // 4 straight away, then 3, 2 and 1. The fifth tick reaches 0, disposes the
                // subscription and hides both views.
                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(SchedulerTransformer())
                    .subscribe {
                        countdown--
                        if (countdown > 0) {
                            SpanTextBuilder(tvCountDown)
                                .append(mContext.getString(R.string.str_wait))
                                .append(countdown.toString())
                                .setBold()
                                .setSpans(ForegroundColorSpan(Color.parseColor("#FFF362")))
                                .append("s")
                                .create()
                        }
                        if (countdown == 0) {
                            disposable?.dispose()
                            tvCountDown?.gone()
                            ivClock?.gone()
                        }
                    }
                // The subscription is stored under the view's hash code so that the next bind of
                // this holder can dispose it.
                countDownMap?.put(
                    tvCountDown?.hashCode() ?: 0,
                    disposable
                )
            }
        }
        // The background image and the top card share one listener. Both start the call through
        // the host's onCallAction.
        val callClickListener = View.OnClickListener { onCallAction?.invoke() }
        arrayOf(ivBottomBg as View, cslTop as View).forEach { target ->
            target.setOnClickListener(callClickListener)
        }

        // An empty content shows the sender's name. Any other content, including null, goes into
        // the call-me text, and the name is hidden.
        if (message.content?.isEmpty() == true) {
            tvAnchorName?.visible()
            tvAnchorName?.text = record.sender_name
        } else {
            tvCallMe?.text = message.content
            tvAnchorName?.gone()
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    private fun bindIntimateValueMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val icIntimacy = holder?.getView<ConstraintLayout>(R.id.intimacy_view)
        val intimateValueTv = holder?.getView<TextView>(R.id.intimate_value_tv)
        val intimateValueView = holder?.getView<LottieAnimationView>(R.id.intimate_value_view)
        val contentTv = holder?.getView<TextView>(R.id.content_tv)
        val llOperateGift = holder?.getView<LinearLayout>(R.id.operate_layout_1)
        val llGift = holder?.getView<LinearLayout>(R.id.gift_layout)
        val llCall = holder?.getView<LinearLayout>(R.id.call_layout)
        val llCallGift = holder?.getView<LinearLayout>(R.id.operate_layout_2)

        val intimateValueMessage = record.content as IntimateValueMessage

        // intimate_value_data contains a %d, and the colour span runs from that placeholder's
        // index to the end of the formatted text. If the string were 'Intimacy %d' and the value
        // 120, the text becomes 'Intimacy 120' and indexes 9 to 12, the digits, turn red.
        val unit = mContext.getString(R.string.intimate_value_data)
        val index = unit.indexOf("%d")
        val s = String.format(unit, intimateValueMessage.intimate_values)

        var builder = SpannableStringBuilder(s)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2D2B")),
            index,
            s.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        intimateValueTv?.text = builder

        contentTv?.text = intimateValueMessage.content

        val intimateValue = intimateValueMessage.intimate_values
        // This binder always shows the first operation row, with gift and call, and hides the
        // second.
        llOperateGift?.visibility = View.VISIBLE
        llCallGift?.visibility = View.GONE
        // The Lottie frame follows the intimacy value: 0 to 50 gives a quarter, 51 to 300 a half,
        // 301 to 1800 three quarters, and anything else, negatives included, the full animation.
        // Example: 120 gives 0.5, so with maxFrame 100 the view is frozen at frame 50.
        val progress = when (intimateValue) {
            in 0..50 -> 0.25f
            in 51..300 -> 0.5f
            in 301..1800 -> 0.75f
            else -> 1f
        }

        intimateValueView?.setFrame((intimateValueView.maxFrame * progress).toInt())


        // The gift tap opens the host's gift drawer and logs two intimacy events. The call tap
        // posts the record on EventBus, like the missed-call row.
        llGift?.setOnClickListener { onIntimateValueClick(this, record, it) }
        llCall?.setOnDebounceClick(1000L) {
            EventBus.getDefault().post(record)
        }
        llCallGift?.setOnClickListener { onIntimateGiftClick(this, it) }

        icIntimacy?.setOnClickListener {
            listener?.onIntimacyClick()
        }

    }


    private fun bindIntimateUpgradeMsg(record: ChatMessage?,
                                       holder: SuperViewHolder?,
                                       position: Int) {
        if (null == record) return
        val upgradeGiftMessage = record.content as IntimateUpgradeMessage
        //根据labels判断是超级礼物显示超级礼物样式
        val isSuperGift = checkIsSuperGift(upgradeGiftMessage)
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val tvGiftTitle = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftPrice = holder?.getView<TextView>(R.id.tvGiftPrice)
        val tvGiftMark = holder?.getView<TextView>(R.id.tvGiftMark)
        val tvSendStatus = holder?.getView<TextView>(R.id.tvSendStatus)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTip = holder?.getView<ConstraintLayout>(R.id.cslTop)
        tvGiftTitle?.text = upgradeGiftMessage.name
        // The super-gift card shows labels_desc as a badge, next to the price. The upgrade card
        // instead reads labels_desc as a from-to pair of levels. Example: '3-4' shows Lv3 and Lv4.
        // A label with no hyphen leaves the level views as they were.
        if (isSuperGift) {
            tvGiftMark?.visible()
            tvGiftMark?.text = upgradeGiftMessage.labels_desc
            tvGiftPrice?.text = upgradeGiftMessage.price.toString()
        } else {
            val tvLeftLevel = holder?.getView<TextView>(R.id.tvLeftLevel)
            val tvRightLevel = holder?.getView<TextView>(R.id.tvRightLevel)
            val label = upgradeGiftMessage.labels_desc
            if (label != null && label.contains("-")) {
                val strings = label.split("-")
                tvLeftLevel?.text = "Lv${strings[0]}"
                tvRightLevel?.text = "Lv${strings[1]}"

            }
        }
        // Once is_send is true, the card is dimmed to 30 percent and ivBottomBg is disabled.
        // Otherwise full opacity and the enabled state are restored, because the holder may have
        // shown a sent card before.
        if (upgradeGiftMessage.is_send) {
            ivBottomBg?.isEnabled = false
            cslTip?.alpha = 0.3f
            ivBottomBg?.alpha = 0.3f
            tvSendStatus?.alpha = 0.3f
            tvGiftMark?.alpha = 0.3f
        } else {
            ivBottomBg?.isEnabled = true
            cslTip?.alpha = 1f
            ivBottomBg?.alpha = 1f
            tvSendStatus?.alpha = 1f
            tvGiftMark?.alpha = 1f
        }
        // A tap builds a GiftsBean from the message and tags it with the asking message_id and the
        // scene, then opens SendSuperLikeDialog. Confirming sets sendType to 2 for a super gift or
        // 3 for an upgrade gift, logs the send, and hands the bean to onSendGift. Showing, closing
        // and tapping the card each log their own event.
        val giftClickListener = View.OnClickListener {
            val giftsBean = upgradeGiftMessage.toGiftBean()
            giftsBean.ask_message_id = record.message_id
            giftsBean.scene = record.scene
            val dialog = SendSuperLikeDialog()
            dialog.onSend = {
                if (isSuperGift) {
                    giftsBean.sendType = 2
                } else {
                    giftsBean.sendType = 3
                }
                trackSuperGiftDialogEvent("send_request_gift", record, upgradeGiftMessage)
                getOnSendGift()?.invoke(giftsBean)
            }
            dialog.onShow = {
                trackSuperGiftDialogEvent("popup_request_gift", record, upgradeGiftMessage)
            }
            dialog.onClose = {
                trackSuperGiftDialogEvent("close_request_gift", record, upgradeGiftMessage)
            }
            val bundle = Bundle()
            bundle.putString("sender_id", record.sender_id)
            bundle.putBoolean("is_super_gift", isSuperGift)
            bundle.putString("gift_id", upgradeGiftMessage.id.toString())
            bundle.putString("gift_title", upgradeGiftMessage.name)
            bundle.putString("gift_icon", upgradeGiftMessage.mid_pic)
            dialog.showDialog(mContext, bundle)
            trackSuperGiftDialogEvent("click_request_gift_card", record, upgradeGiftMessage)
        }
        arrayOf(ivBottomBg as View, cslTip as View).forEach { target ->
            target.setOnClickListener(giftClickListener)
        }

        GlideOptionsHolder.options = null
        if (mContext != null && ivGiftIcon != null) {
            try {
                Glide.with(mContext).load(upgradeGiftMessage.mid_pic).into(ivGiftIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }


    private fun bindOfficialVipMsg(record: ChatMessage?, holder: SuperViewHolder?, position: Int) {
        if (null == record) return
        val message = record.content as OfficialVipMessage
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        val tvVipTime = holder?.getView<TextView>(R.id.tvVipTime)
        val tvVipGo = holder?.getView<TextView>(R.id.tvVipGo)
        tvMessageContent?.text = message.content
        // tvVipTime first gets the str_vip_time format. SpanTextBuilder then sets str_vip followed
        // by vip_end_time in the stress colour.
        if (tvVipTime != null) {
            val vipEndDate = String.format(mContext.getString(R.string.str_vip_time), message.vip_end_time)
            tvVipTime.text = vipEndDate
        }
        SpanTextBuilder(tvVipTime)
            .append(mContext.getString(R.string.str_vip))
            .append(message.vip_end_time)
            .setSpans(ForegroundColorSpan(mContext.getColorCompat(R.color.color_msg_stress)))
            .create()
        // Registration notices hide the VIP line with invisible, which keeps its space in the
        // layout. Every other type shows it again, since the holder may be reused.
        if (message.type == "user_register") {
            tvVipTime?.invisible()
        } else {
            tvVipTime?.visible()
        }

        tvVipGo?.setOnClickListener { onOfficialVipClick(message, this, it) }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
        // The receipt event is logged on every bind, so a row that scrolls back into view logs
        // again.
        trackOfficialEvent(message)

    }

    private fun bindOfficialPayActivityMsg(record: ChatMessage,
                                           holder: SuperViewHolder?,
                                           position: Int) {
        val message = record.content as OfficialPayActivityMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvTitle = holder?.getView<TextView>(R.id.content_title)
        val messageIv = holder?.getView<ImageView>(R.id.content_img)
        val tvDetail = holder?.getView<TextView>(R.id.tvDetail)
        val llContent = holder?.getView<LinearLayout>(R.id.llContent)
        tvTitle?.text = message.content
        GlideOptionsHolder.options = null
        if (mContext != null && messageIv != null) {
            try {
                Glide.with(mContext).load(message.img).into(messageIv)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // One listener serves both the detail button and the content block. It forwards product_id
        // to the host and logs the click together with activity_id.
        val detailClickListener = View.OnClickListener {
            onOfficialPayActivityAction?.invoke(message.product_id)
            val clickMap = mutableMapOf<String, Any?>()
            clickMap["button_name"] = "recharge_activity"
            clickMap["activity_id"] = message.activity_id
            AnalyticsTracker.trackEvent("click_officia_msg", clickMap)
        }
        // Both views are force-unwrapped, so the pay-activity layout must contain tvDetail and
        // llContent, or binding throws.
        arrayOf<View>(tvDetail!!, llContent!!).forEach {
            it.setOnClickListener(detailClickListener)
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

        // The receipt is logged on every bind of this row, with activity_id attached.
        val extMap = mutableMapOf<String, Any?>()
        extMap["msg_type"] = "recharge_activity"
        extMap["activity_id"] = message.activity_id
        AnalyticsTracker.trackEvent("received_officia_msg", extMap)
    }

    private fun bindOfficalMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as OfficialMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        val translateLine = holder?.getView<View>(R.id.translate_line)
        val tvMessageTranslate = holder?.getView<TextView>(R.id.tv_message_translate)
        val translateBtn = holder?.getView<ImageView>(R.id.translate_btn)

        // getOfficialMessage returns the linked text, or null. LinkMovementMethod is what delivers
        // taps to its ClickableSpans, and the transparent highlight removes the pressed background
        // from links.
        val spanClick = getOfficialMessage(message)
        tvMessageContent?.text = spanClick
        tvMessageContent?.movementMethod = LinkMovementMethod.getInstance()
        tvMessageContent?.highlightColor = Color.TRANSPARENT
        // A stored translation is shown below a divider, with the selected translate icon.
        // Otherwise the divider and the translation are hidden and the icon is reset, because the
        // holder may have shown a translated row before.
        val msgTranslate = message.message_translate
        if (!TextUtils.isEmpty(msgTranslate)) {
            translateBtn?.setImageResource(R.drawable.ic_im_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvMessageTranslate?.visibility = View.VISIBLE
            tvMessageTranslate?.text = message.message_translate
        } else {
            translateBtn?.setImageResource(R.drawable.ic_im_translate_def)
            translateLine?.visibility = View.GONE
            tvMessageTranslate?.visibility = View.GONE
        }
        if (tvMessageContent != null) {
            // A long press copies the displayed text to the clipboard under an empty label and
            // shows a toast. Returning false leaves the long press unconsumed.
            tvMessageContent.setOnLongClickListener {
                val data = ClipData.newPlainText("", tvMessageContent.text)
                val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(data)
                ToastUtil.getInstance().show(R.string.copied)
                false
            }
        }
        if (translateBtn != null) {
            // The translate flow is the same as in bindText, except that onTranslateAction is not
            // notified. The source text is message.text, the unformatted template.
            translateBtn.setOnClickListener {
                if (TextUtils.isEmpty(message.message_translate) && !translationInMap.containsKey(record.message_id)) {
                    translationInMap[record.message_id] = position
                    translateBtn.setImageResource(R.drawable.ic_im_translate_sel)
                    translateLine?.visibility = View.VISIBLE
                    tvMessageTranslate?.visibility = View.VISIBLE
                    tvMessageTranslate?.text = mContext.getString(R.string.in_translation)
                    translateMessage(position, message.text, record)
                } else {
                    translationInMap.remove(record.message_id)
                }
            }
        }


        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    private fun bindOfficalNotifyMsg(record: ChatMessage,
                                     holder: SuperViewHolder?,
                                     position: Int) {
        val message = record.content as OfficialNotityMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvContent = holder?.getView<TextView>(R.id.content_tv)
        val ivContentImg = holder?.getView<ImageView>(R.id.content_img)
        val tvContentRedirect = holder?.getView<TextView>(R.id.redirect_content_tv)

        // Only show_type 1 gets real content: the text, an optional redirect line, an optional
        // image, and a tap on the whole row that goes to onOfficialNotifyClick. Any other
        // show_type empties both texts and makes all three views visible.
        if (message.show_type == 1) {
            tvContent?.text = message.text
            tvContentRedirect?.text = message.redirect_content
            tvContentRedirect?.visibility =
                if (TextUtils.isEmpty(message.redirect_content)) View.GONE else View.VISIBLE

            if (!TextUtils.isEmpty(message.image)) {
                ivContentImg?.visibility = View.VISIBLE
                GlideOptionsHolder.options = null
                if (mContext != null && ivContentImg != null) {
                    try {
                        Glide.with(mContext).load(message.image).into(ivContentImg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ivContentImg?.visibility = View.GONE
            }

            holder?.itemView?.setOnClickListener { onOfficialNotifyClick(message, this, it) }
        } else {
            tvContent?.text = ""
            tvContentRedirect?.text = ""
            tvContent?.visibility = View.VISIBLE
            ivContentImg?.visibility = View.VISIBLE
            tvContentRedirect?.visibility = View.VISIBLE
        }

        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    private fun bindProgramMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val programBean = record.content as ProgramMessage
        // The name view is an EmojiTextView, used here only as a TextView. The price is shown as
        // the plain string form of programPrice.
        val tvName: TextView? = holder?.getView<EmojiTextView>(R.id.program_name_tv)
        val tvPrice = holder?.getView<TextView>(R.id.program_price_tv)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        handleMessageStatus(record, ivSendSending, ivSendFail)
        tvName?.text = programBean.programName
        tvPrice?.text = "${programBean.programPrice}"
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    private fun bindBlurTextMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as BlurTextMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val translateBtn = holder?.getView<ImageView>(R.id.translate_btn)
        val translateLine = holder?.getView<View>(R.id.translate_line)
        val tvMessageTranslate = holder?.getView<TextView>(R.id.tv_message_translate)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)
        val msgTranslate = message.message_translate
        if (!TextUtils.isEmpty(msgTranslate)) {
            translateBtn?.setImageResource(R.drawable.ic_im_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvMessageTranslate?.visibility = View.VISIBLE
            // A blurred message also blurs its stored translation, through makeTextBlur.
            if (message.is_blur) {
                makeTextBlur(message.message_translate, tvMessageTranslate)
            } else {
                tvMessageTranslate?.text = message.message_translate
            }
        } else {
            translateBtn?.setImageResource(R.drawable.ic_im_translate_def)
            translateLine?.visibility = View.GONE
            tvMessageTranslate?.visibility = View.GONE
        }
        // Blurred text gets a badge that getBlurMsgDrawable chooses from message.icon. If that
        // returns -1 the badge is left as it was, and the whole content is then blurred.
        if (message.is_blur) {
            val id = getBlurMsgDrawable(message.icon)
            if (id != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(id)
            }

            makeTextBlur(message.content, tvMessageContent)
        } else {
            ivMsgFlag?.gone()
            tvMessageContent?.text = message.content
        }
        handleMessageStatus(record, ivSendSending, ivSendFail)
        // Taps matter only while the message is blurred. They then report the raw content to
        // onBlurClick as 'text', through the click extension with 500L.
        tvMessageContent?.setOnDebounceClick(500L) {
            if (message.is_blur) {
                listener?.onBlurClick(record, "text", message.content)
            }
        }
        if (tvMessageContent != null) {
            tvMessageContent.setOnLongClickListener {
                val data = ClipData.newPlainText("", tvMessageContent.text)
                val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(data)
                ToastUtil.getInstance().show(R.string.copied)
                false
            }
        }
        if (translateBtn != null) {
            translateBtn.setOnClickListener {
                // The translate flow is the same as in bindText. The source is the raw content, so
                // a blurred message is translated from its unblurred text.
                if (TextUtils.isEmpty(message.message_translate) && !translationInMap.containsKey(record.message_id)) {
                    onTranslateAction?.invoke()
                    translationInMap[record.message_id] = position
                    translateBtn.setImageResource(R.drawable.ic_im_translate_sel)
                    translateLine?.visibility = View.VISIBLE
                    tvMessageTranslate?.visibility = View.VISIBLE
                    tvMessageTranslate?.text = mContext.getString(R.string.in_translation)
                    translateMessage(position, message.content, record)
                } else {
                    translationInMap.remove(record.message_id)
                }
            }
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    private fun bindBlurImageMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as BlurImageMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImageView = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)

        handleMessageStatus(record, ivSendSending, ivSendFail)
        // A blurred image gets its badge and a heavy blur transform. A clear image loads
        // message.content with the message-image placeholder and error drawables.
        if (message.is_blur) {
            val id = getBlurMsgDrawable(message.icon)
            if (id != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(id)
            }
            showImageBlur(message.content, ivImageView)
        } else {
            ivMsgFlag?.gone()
            GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_msg_img_placeholder)
                .error(R.drawable.shape_msg_img_placeholder)
            if (mContext != null && ivImageView != null) {
                try {
                    val options = GlideOptionsHolder.options
                    if (options == null) {
                        Glide.with(mContext).load(message.content).into(ivImageView)
                    } else {
                        Glide.with(mContext).load(message.content).apply(options).into(ivImageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val localPath = message.content
        val localMedia = LocalMedia()
        localMedia.path = localPath
        // A blurred tap goes to onBlurClick as 'img' with the content URL. A clear tap opens a
        // one-item preview of content, and the cast requires mContext to be an Activity.
        ivImageView?.setOnClickListener {
            if (message.is_blur) {
                listener?.onBlurClick(record, "img", message.content)
            } else {
                PictureSelector.create(mContext as Activity).openPreview()
                    .setImageEngine(GlideEngine.create())
                    .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                        override fun onPreviewDelete(position: Int) {}

                        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                            return false
                        }
                    }).startActivityPreview(0, false, arrayListOf(localMedia))
            }
        }
        // content serves as both the image URL and the preview path. An empty one goes to
        // startDownloadFile, which returns early for anything that does not start with http.
        if (TextUtils.isEmpty(localPath)) {
            startDownloadFile(position, message.content, "jpg", record)
        }

        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    private fun bindBlurVideoMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as BlurVideoMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivImageView = holder?.getView<ImageView>(R.id.iv_image_view)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)
        handleMessageStatus(record, ivSendSending, ivSendFail)
        val loadPath = message.content

        // The same blur-or-clear split as blurred images, with the video's content URL as the
        // image source.
        if (message.is_blur) {
            val id = getBlurMsgDrawable(message.icon)
            if (id != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(id)
            }
            showImageBlur(loadPath, ivImageView)
        } else {
            ivMsgFlag?.gone()
            GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_msg_img_placeholder)
                .error(R.drawable.shape_msg_img_placeholder)
            if (mContext != null && ivImageView != null) {
                try {
                    val options = GlideOptionsHolder.options
                    if (options == null) {
                        Glide.with(mContext).load(loadPath).into(ivImageView)
                    } else {
                        Glide.with(mContext).load(loadPath).apply(options).into(ivImageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A blurred tap reports 'video' with the content URL. A clear tap leaves playback to the
        // host's onVideoClick.
        ivImageView?.setOnClickListener {
            if (message.is_blur) {
                listener?.onBlurClick(record, "video", loadPath)
            } else {
                listener?.onVideoClick(record)
            }
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)

    }

    /**
     * BlurTransformation(50, 1) blurs with radius 50 and sampling 1, over the message-image
     * placeholder. The options go into the shared holder and are read straight back, so the next
     * loader's write cannot affect this request.
     */
    private fun showImageBlur(imgPath: String?, imageView: ImageView?) {
        val options = RequestOptions.placeholderOf(R.drawable.shape_msg_img_placeholder)
            .transform(BlurTransformation(50, 1))
        GlideOptionsHolder.options = options
        if (mContext != null && imageView != null) {
            try {
                val blurOptions = GlideOptionsHolder.options
                if (blurOptions == null) {
                    Glide.with(mContext).load(imgPath).into(imageView)
                } else {
                    Glide.with(mContext).load(imgPath).apply(blurOptions).into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindText(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as TextMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvMessageContent = holder?.getView<TextView>(R.id.tv_message_content)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val translateLine = holder?.getView<View>(R.id.translate_line)
        val tvMessageTranslate = holder?.getView<TextView>(R.id.tv_message_translate)
        val translateBtn = holder?.getView<ImageView>(R.id.translate_btn)


        // The text comes from message_content. The status views and the translation area are reset
        // on every bind, because the holder is recycled.
        tvMessageContent?.text = message.message_content
        handleMessageStatus(record, ivSendSending, ivSendFail)

        val msgTranslate = message.message_translate
        if (!TextUtils.isEmpty(msgTranslate)) {
            translateBtn?.setImageResource(R.drawable.ic_im_translate_sel)
            translateLine?.visibility = View.VISIBLE
            tvMessageTranslate?.visibility = View.VISIBLE
            tvMessageTranslate?.text = message.message_translate
        } else {
            translateBtn?.setImageResource(R.drawable.ic_im_translate_def)
            translateLine?.visibility = View.GONE
            tvMessageTranslate?.visibility = View.GONE
        }


        if (tvMessageContent != null) {
            tvMessageContent.setOnLongClickListener {
                val data = ClipData.newPlainText("", tvMessageContent.text)
                val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(data)
                ToastUtil.getInstance().show(R.string.copied)
                false
            }
        }

        if (translateBtn != null) {
            translateBtn.setOnClickListener {
                // On the first tap, with no translation and nothing pending, it notifies
                // onTranslateAction, records the message as pending under its position, shows the
                // in-translation text and starts translateMessage. Any other tap only removes the
                // pending entry, so a stalled request no longer blocks the next tap.
                if (TextUtils.isEmpty(message.message_translate) && !translationInMap.containsKey(record.message_id)) {
                    onTranslateAction?.invoke()
                    translationInMap[record.message_id] = position
                    translateBtn.setImageResource(R.drawable.ic_im_translate_sel)
                    translateLine?.visibility = View.VISIBLE
                    tvMessageTranslate?.visibility = View.VISIBLE
                    tvMessageTranslate?.text = mContext.getString(R.string.in_translation)
                    translateMessage(position, message.message_content, record)
                } else {
                    translationInMap.remove(record.message_id)
                }
            }
        }

        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    private fun bindScriptMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as TextMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val llOption = holder?.getView<LinearLayout>(R.id.ll_option)
        val tvQuestion = holder?.getView<TextView>(R.id.tv_question)

        val script = message.storyScript

        tvQuestion?.text = script?.stay_question

        // The options are rebuilt from scratch on every bind, because the holder may still contain
        // buttons from another script.
        llOption?.removeAllViews()
        val optionList = script?.stay_options
        // No buttons are added when the script or its options are null or empty. Only the
        // question, which may be null, is set.
        if (script != null && optionList != null && optionList.size > 0) {
            val length = optionList.size
            for (i in 0 until length) {
                val option = optionList[i]
                val optionView = genTextView(option)
                llOption?.addView(optionView)
                optionView.setOnClickListener { v ->
                    // 防止重复作答, 请求结束后恢复
                    v.isClickable = false
                    // The button is made clickable again by the answer listener on success or
                    // failure, not here.
                    answerScript(position, v, option, script, record)
                }
            }
        }

        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }

    private fun answerScript(position: Int,
                             view: View,
                             option: StoryScript.Options,
                             script: StoryScript,
                             message: ChatMessage) {
        val eventMap = mutableMapOf<String, Any?>()
        eventMap["anchor_id"] = message.sender_id
        eventMap["story_id"] = script.id
        eventMap["answer_story_id"] = option.answer_story_id
        // Logs the reply with the anchor, the story and the chosen answer's story id before any
        // request is sent.
        AnalyticsTracker.trackEvent("reply_strategy_message", eventMap)
        val scriptListener = object : ScriptAnswerListener {
            // When the answer starts, the stored message is reloaded and its script_options and
            // raw_content are cleared. It is written back through MessageService and redrawn from
            // its row onward, so the question stops offering options once it has been answered.
            override fun onAnswerStart(messageId: String?) {
                val msgService = IMCore.getService(MessageService::class.java) as MessageService
                val chatMessage = msgService.queryMessageByMessageId(messageId)
                val content = chatMessage?.content
                // 作答后清掉选项, 不再显示话术
                if (content == null || content is TextMessage) {
                    (content as TextMessage?)?.script_options = ""
                }
                chatMessage?.raw_content = ""
                chatMessage?.content = content
                // The row is looked up by message_id instead of using the bound position, which
                // may no longer match the list.
                val index = mList.indexOfFirst { it.message_id == message.message_id }
                if (index != -1) list[index] = chatMessage
                msgService.updateMessage(chatMessage)
                if (index != -1) notifyItemRangeChanged(index, itemCount)
            }

            // On success the answer is stored as a new text message through insertMessageRecord,
            // and the option becomes clickable again.
            override fun onAnswerSuccess(content: String, scriptId: String) {
                insertMessageRecord(message, content, scriptId)
                view.isClickable = true
            }

            override fun onAnswerFailed() {
                view.isClickable = true
            }
        }
        // ScriptAnswerHelper receives the chosen option's story id and answer, the message and
        // channel ids and the script id. It reports back through the listener above.
        ScriptAnswerHelper().answer(option.answer_story_id,
            option.answer,
            message.message_id,
            message.channel_id,
            script.id,
            scriptListener)
    }

    /**
     * message.text is a format string, and each entry in list fills one placeholder, which then
     * becomes a link. Example: 'Tap %s to see %s' with 'here' and 'details' gives 'Tap here to see
     * details', with spans over indexes 4 to 8 and 16 to 23.
     */
    private fun getOfficialMessage(officialMessage: OfficialMessage): SpannableString? {
        var spanClick: SpannableString? = null
        try {
            val officialLinks: List<OfficialMessage.ReplaceBean>? = officialMessage.list
            if (officialLinks != null && !officialLinks.isEmpty()) {
                val length = officialLinks.size
                val argsText = arrayOfNulls<String>(length)
                for (i in officialLinks.indices) argsText[i] = officialLinks[i].content
                val text: String? = officialMessage.text
                val originText: String? = if (null != text) {
                    String.format(text, *argsText)
                } else {
                    null
                }
                // A null text, or a text that formats to empty, yields null, and the content view
                // is then left with no text.
                if (originText.isNullOrEmpty()) return null
                spanClick = SpannableString(originText)
                for (i in 0 until length) {
                    val official = officialLinks[i]
                    val argsItem = argsText[i]!!
                    // Each value is found at its first occurrence in the formatted text, so if the
                    // same words appear earlier, the span is placed there.
                    val index = originText.indexOf(argsItem)
                    spanClick.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Links with redirect_type 2 do nothing when tapped. Any other type
                            // opens redirect with ACTION_VIEW in a new task.
                            if (official.redirect_type != 2) {
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                val contentUrl =
                                    Uri.parse(official.redirect)
                                intent.data = contentUrl
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                mContext.startActivity(intent)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = mContext.resources.getColor(R.color.color_msg_stress)
                            // 取消下划线
                            ds.isUnderlineText = false
                        }
                    },
                        index,
                        index + argsItem.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return spanClick
            }
        } catch (e: Exception) {

        }
        // Reached with null when the link list is null or empty. It is also reached after an
        // exception, in which case whatever spans were added before the throw are kept.
        return spanClick

    }

    private fun genTextView(option: StoryScript.Options): TextView {
        // Each answer button is 192dp wide and 40dp high, with 16sp centred white text on
        // shape_script_answer and a 16dp top margin that spaces the stacked options.
        val height = mContext.dp2px(40f)
        val width = mContext.dp2px(192f)
        val margin = mContext.dp2px(16f)
        val layoutParams = LinearLayout.LayoutParams(width, height)
        layoutParams.setMargins(0, margin, 0, 0)
        val textView = TextView(mContext)
        textView.gravity = Gravity.CENTER
        textView.textSize = 16f
        textView.setTextColor(
            ContextCompat.getColor(mContext, R.color.white))
        textView.setBackgroundResource(R.drawable.shape_script_answer)
        val text = option.answer
        textView.text = text
        textView.layoutParams = layoutParams

        return textView
    }

    /**
     * Codes 1 to 4 each have a badge drawable. Anything else, including null, returns -1, and
     * callers then skip setting the badge.
     */
    private fun getBlurMsgDrawable(icon: Int?): Int {
        return when (icon) {
            1 -> R.drawable.ic_im_msg_vip
            2 -> R.drawable.ic_im_msg_coin
            3 -> R.drawable.ic_im_msg_card
            4 -> R.drawable.ic_im_msg_ad
            else -> -1
        }
    }

    private fun bindAnchorReceivedMsg(record: ChatMessage?, holder: SuperViewHolder?, position: Int) {
        // A null record fails this cast before the later force-unwrap is reached. The row shows
        // only the sender name and the gift icon, with no avatar, time or tap handling.
        val anchorReceivedGiftMessage = record?.content as AnchorReceivedGiftMessage

        val nameTv = holder?.getView<TextView>(R.id.tvAnchorName)
        val giftIcon = holder?.getView<ImageView>(R.id.giftIcon)

        nameTv?.text = record!!.sender_name

        GlideOptionsHolder.options = null
        if (mContext != null && giftIcon != null) {
            try {
                Glide.with(mContext).load(anchorReceivedGiftMessage.mid_pic).into(giftIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun bindAnchorContactMsg(record: ChatMessage, holder: SuperViewHolder?, position: Int) {
        val message = record.content as AnchorContactMessage
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivContactIcon = holder?.getView<ImageView>(R.id.ivContactIcon)
        val tvContact = holder?.getView<TextView>(R.id.tvContact)
        val tvContactName = holder?.getView<TextView>(R.id.tvContactName)
        val ivBottomBg = holder?.getView<ImageView>(R.id.ivBottomBg)
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val ivMsgFlag = holder?.getView<ImageView>(R.id.ivMsgFlag)


        // A blurred card reports 'contact_info' and the numeric type to onBlurClick. A clear card
        // copies the shown contact text to the clipboard and shows a toast.
        val contactClickListener = View.OnClickListener {
            if (message.is_blur) {
                listener?.onBlurClick(record, "contact_info", message.type.toString())
            } else {
                // 复制联系方式
                val data = ClipData.newPlainText("", tvContact?.text)
                val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(data)
                ToastUtil.getInstance().show(R.string.copied)
            }
        }
        arrayOf(ivBottomBg as View, cslTop as View).forEach {
            it.setOnClickListener(contactClickListener)
        }


        // type 1 to 4 selects the label and icon of the platform. Any other value falls back to
        // the str_twitter label and icon.
        val iconId = when (message.type) {

            1 -> {
                tvContactName?.text = mContext.getString(R.string.str_twitter)
                R.drawable.ic_twitter
            }
            2 -> {
                tvContactName?.text = mContext.getString(R.string.str_facebook)
                R.drawable.ic_facebook
            }
            3 -> {
                tvContactName?.text = mContext.getString(R.string.str_whatsapp)
                R.drawable.ic_whatsapp

            }
            4 -> {
                tvContactName?.text = mContext.getString(R.string.str_instagram)
                R.drawable.ic_instagram

            }
            else -> {
                tvContactName?.text = mContext.getString(R.string.str_twitter)
                R.drawable.ic_twitter
            }

        }
        if (message.is_blur) {
            val id = getBlurMsgDrawable(message.icon)
            if (id != -1) {
                ivMsgFlag?.visible()
                ivMsgFlag?.setImageResource(id)
            }

            makeTextBlur(message.content, tvContact)
        } else {
            ivMsgFlag?.gone()
            tvContact?.text = message.content
        }

        if (mContext != null && ivContactIcon != null) {
            try {
                // The icon is a local drawable, used as its own placeholder. dontAnimate turns off
                // Glide's cross-fade.
                Glide.with(mContext).load(iconId).placeholder(iconId).dontAnimate().into(ivContactIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
    }


    private fun loadAvatar(uid: String?, ivAvatar: ImageView?) {
        // The sender is looked up through UserService, and the avatar loads when the callback
        // answers, so the image can arrive after binding has finished.
        val userService = IMCore.getService(UserService::class.java) as UserService
        userService.getUserInfo(uid, object : UserInfoCallback {
            override fun onResult(userInfo: UserInfo?) {
                val placeHolder = if (userId.equals(userInfo))
                    R.drawable.img_round_default_avatar else R.drawable.img_round_default_avatar_2
                val loadPath = userInfo?.avatar
                GlideOptionsHolder.options = RequestOptions().placeholder(placeHolder)
                if (mContext != null && ivAvatar != null) {
                    try {
                        val options = GlideOptionsHolder.options
                        if (options == null) {
                            Glide.with(mContext).load(loadPath).into(ivAvatar)
                        } else {
                            Glide.with(mContext).load(loadPath).apply(options).into(ivAvatar)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })


        ivAvatar?.setOnClickListener {
            // 官方账号和自己的头像不跳转主播页
            if (!uid.isNullOrEmpty() && TextUtils.isDigitsOnly(uid)) {
                if (uid != ConfigCenter.instance.getOfficeAccount() && uid != UserManager.getInstance().uid) {
                    val anchorId = uid.toInt()
                    ARouter.getInstance().build("/home/anchor/activity")
                        .withInt("anchorId", anchorId)
                        .withString("source", "chat")
                        .withBoolean("isFromChatting", true)
                        .navigation()
                }
            }
        }

    }

    private fun makeTextBlur(text: String?, textView: TextView?) {
        // The view is put on a software layer so that the MaskFilterSpan blur is drawn. The blur
        // covers the whole string with radius 10, and a null text becomes an empty one.
        textView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //创建指定样式的SpannableString
        val spanString = SpannableString(text ?: "")
        //模糊效果
        val maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)

        spanString.setSpan(MaskFilterSpan(maskFilter),
            0,
            spanString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView?.text = spanString
    }


    //原文本信息
    private fun translateMessage(position: Int, originText: String?, message: ChatMessage) {
        val translator = Translator.getInstance()
        // Logs message_translate for every request. The result reaches translateResult together
        // with the position captured when the button was tapped.
        translator.translate(mContext,
            originText,
            object : TranslateCallback {
                override fun onSuccess(translateText: String?) {
                    // The translator answers on its worker thread; the list changes on the main thread.
                    ThreadPool.runOnMainThread(Runnable { translateResult(translateText, position, message) })
                }
            })

        AnalyticsTracker.trackEvent("message_translate")
    }

    private fun handleMessageStatus(record: ChatMessage,
                                    ivSendSending: View?,
                                    ivSendFail: View?) {
        // SENDING shows only the spinner and SUCCESS hides both. FAIL and any other status show
        // the failure icon.
        when (record.status) {
            Status.SENDING -> {
                ivSendSending?.visibility = View.VISIBLE
                ivSendFail?.visibility = View.GONE
            }
            Status.SUCCESS -> {
                ivSendFail?.visibility = View.GONE
                ivSendSending?.visibility = View.GONE
            }
            Status.FAIL -> {
                ivSendFail?.visibility = View.VISIBLE
                ivSendSending?.visibility = View.GONE
            }
            else -> {
                ivSendFail?.visibility = View.VISIBLE
                ivSendSending?.visibility = View.GONE
            }
        }
        // The failure icon asks the host to resend this exact record. The listener is set on every
        // bind, even while the icon is hidden.
        ivSendFail?.setOnClickListener {
            listener?.onResend(record)
        }

    }

    /**
     * The suffix is passed through unchanged from the caller: amr, jpg or mp4.
     */
    private fun startDownloadFile(position: Int,
                                  url: String?,
                                  suffix: String,
                                  message: ChatMessage) {
        // 只下载网络地址
        if (url != null && !url.startsWith("http") && !url.startsWith("https")) {
            return
        }

        // A null url passes the check above and is handed to FileDownloader as it is.
        FileDownloader.getInstance().download(url, suffix, object : DownloadCallback {
            override fun onComplete(filePath: String) {
                // 记录下载好的本地路径并刷新该条消息
                when (val content = message.content) {
                    is AudioMessage -> content.file_path = filePath
                    is ImageMessage -> content.file_path = filePath
                    is VideoMessage -> content.file_path = filePath
                }
                (IMCore.getService(MessageService::class.java) as MessageService).updateMessage(message)
                // position is the one captured at bind time. The rebind sees the new file_path and
                // takes the local branch.
                notifyItemChanged(position)
            }
        })
    }

    /**
     * These setters and getters only store the host callbacks. The bind methods read them when a
     * tap happens, so they can be set after the rows are bound.
     */
    fun setOnAddFriendAction(onAddFriendAction: (() -> Unit)?) {
        this.onAddFriendAction = onAddFriendAction
    }

    fun setOnTranslateAction(onTranslateAction: (() -> Unit)?) {
        this.onTranslateAction = onTranslateAction
    }

    fun setOnCallAction(onCallAction: (() -> Unit)?) {
        this.onCallAction = onCallAction
    }

    /** Puts older messages (a page pulled from history) before the ones already shown. */
    fun addAllToFirst(list: List<ChatMessage>?) {
        // A null or empty page changes nothing. Otherwise the existing rows move down by
        // list.size.
        if (list.isNullOrEmpty()) return
        mList.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * Sets the single listener used for every row event, not only resend.
     */
    fun setResendListener(listener: ChattingAdapterListener?) {
        this.listener = listener
    }

    /**
     * Builds a text message that carries the chosen answer and the script id in extra_id. It
     * passes the original message's receiver_id and sender_id, in that order, marks the message
     * SUCCESS, stores it, and adds or updates its conversation.
     */
    private fun insertMessageRecord(message: ChatMessage,
                                    content: String,
                                    scriptId: String): ChatMessage {
        val textMessage = TextMessage()
        textMessage.message_content = content
        textMessage.extra_id = scriptId
        val msgService = IMCore.getService(MessageService::class.java) as MessageService
        val iMMessage = msgService.generateIMMessage(message.receiver_id,
            message.sender_id,
            textMessage)
        iMMessage.status = Status.SUCCESS
        msgService.insertMessage(iMMessage, true)
        val conversationService = IMCore.getService(ConversationService::class.java) as ConversationService
        conversationService.addOrUpdateConversation(iMMessage, true)
        return iMMessage
    }

    private fun calcTime(position: Int, record: ChatMessage, tvTime: TextView?) {
        // The timestamp is shown only when this message comes more than 60000 time_stamp units
        // after the previous row. Example: a previous time of 1000000 and this time of 1070000
        // give a gap of 70000, so the time appears. A gap of 30000 hides it.
        val lastTime = getLastMessageTime(position)
        val nextTime = record.time_stamp
        if (nextTime - lastTime > 60 * 1000) {
            tvTime?.visibility = View.VISIBLE
            tvTime?.text = TimeFormatUtils.formatChatTime(nextTime)
        } else {
            tvTime?.visibility = View.GONE
        }
    }

    /**
     * Returns 0 for the first row, so the first row shows its time whenever its time_stamp is
     * above 60000.
     */
    private fun getLastMessageTime(position: Int): Long {
        var lastTime: Long = 0
        if (position > 0) {
            val lastMessage = mList[position - 1]
            if (null != lastMessage) {
                lastTime = lastMessage.time_stamp
            }
        }
        return lastTime
    }

    /**
     * Callbacks to the host screen. onBlurClick gets a kind string (text, img, video or
     * contact_info) together with the related content.
     */
    interface ChattingAdapterListener {
        fun onVideoClick(message: ChatMessage)
        fun onGiftClick()
        fun onResend(message: ChatMessage)
        fun onIntimacyClick()
        fun onBlurClick(message: ChatMessage, type: String, content: String?)
    }

    /**
     * Replaces the first row with the same message_id by the given instance and rebinds that row.
     * An id that is not in the list is ignored.
     */
    fun updateMessageStatus(message: ChatMessage) {
        var index = -1
        val messageId = message.message_id
        val count = mList.size
        for (i in 0 until count) {
            val chatMessage = mList[i]
            if (chatMessage.message_id.equals(messageId)) {
                mList[i] = message
                index = i
                break
            }
        }
        if (index != -1) notifyItemChanged(index)
    }

    /**
     * Disposes every countdown that is still running. The entries stay in the map, and the
     * isDisposed check skips timers that have already ended.
     */
    fun cancelCountDown() {
        countDownMap?.forEach { _, disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    fun getOnSendGift(): ((gift: GiftsBean) -> Unit)? {
        return onSendGift
    }


    fun setOnSendGift(onSendGift: ((gift: GiftsBean) -> Unit)?) {
        this.onSendGift = onSendGift
    }

    fun getOnOfficialPayActivityAction(): ((productId: Int) -> Unit)? {
        return onOfficialPayActivityAction
    }

    fun setOnOfficialPayActivityAction(onOfficialPayActivityAction: ((productId: Int) -> Unit)?) {
        this.onOfficialPayActivityAction = onOfficialPayActivityAction
    }

    /**
     * Like updateMessageStatus, but it passes the message as the change payload.
     */
    fun updateGiftMessage(message: ChatMessage) {
        var indexOf = -1
        for (i in 0 until mList.size) {
            if (mList[i].message_id.equals(message.message_id)) {
                indexOf = i
                break
            }
        }
        if (indexOf != -1) {
            mList[indexOf] = message
            notifyItemChanged(indexOf, message)
        }

    }

    /**
     * 判断超级礼物
     */
    fun checkIsSuperGift(message: MessageContent): Boolean {
        // A missing label, any other content class, or a label not of the form @digits@ counts as
        // super. Otherwise the digits give a level, and levels 200 to 300 are plain upgrades.
        // Examples: '@250@' is not super, while '@150@' and 'abc' are.
        val labels: String? = when (message) {
            is IntimateUpgradeMessage -> message.labels
            is GiftSendMessage -> message.labels
            else -> ""
        }
        if (TextUtils.isEmpty(labels)) {
            return true
        }
        return if (labels != null && Regex("^@\\d+@$").matches(labels)) {
            val level = labels.substring(1, labels.length - 1).toInt()
            level !in 200..300
        } else {
            true
        }
    }

    fun getOnTranslateAction(): (() -> Unit)? {
        return onTranslateAction
    }

    fun getOnCallAction(): (() -> Unit)? {
        return onCallAction
    }

    fun getOnAddFriendAction(): (() -> Unit)? {
        return onAddFriendAction
    }

    private fun bindGiftSendMsg(record: ChatMessage?, holder: SuperViewHolder?, position: Int) {
        val upgradeGiftMessage = record?.content as GiftSendMessage
        val cslTop = holder?.getView<ConstraintLayout>(R.id.cslTop)
        val tvSendStatus = holder?.getView<TextView>(R.id.tvSendStatus)
        val tvMessageTime = holder?.getView<TextView>(R.id.tv_message_time)
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val tvGiftMark = holder?.getView<TextView>(R.id.tvGiftMark)
        val ivGiftIcon = holder?.getView<ImageView>(R.id.ivGiftIcon)
        val tvGiftCount = holder?.getView<TextView>(R.id.tvGiftCount)
        val ivSendFail = holder?.getView<ImageView>(R.id.iv_send_fail)
        val ivSendSending = holder?.getView<ProgressBar>(R.id.pb_sending)
        val tvGiftName = holder?.getView<TextView>(R.id.tvGiftTitle)
        val tvGiftMoney = holder?.getView<TextView>(R.id.tvGiftPrice)

        tvGiftName?.text = upgradeGiftMessage.name
        tvGiftMoney?.text = upgradeGiftMessage.price.toString()
        Log.e("TAG", "bindGiftSendMsg: ${upgradeGiftMessage.type}")
        // Once the gift has been received, the card is dimmed to 30 percent. Otherwise full
        // opacity is restored for a reused holder.
        if (upgradeGiftMessage.is_receive_gift) {
            cslTop?.alpha = 0.3f
            tvSendStatus?.alpha = 0.3f
        } else {
            cslTop?.alpha = 1f
            tvSendStatus?.alpha = 1f
        }

        // type 1 or 2 shows the badge view. Its text is not set here.
        when (upgradeGiftMessage.type) {
            1, 2 -> tvGiftMark?.visible()
            else -> tvGiftMark?.gone()
        }


        handleMessageStatus(record!!, ivSendSending, ivSendFail)
        GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)
        if (mContext != null && ivGiftIcon != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(mContext).load(upgradeGiftMessage.mid_pic).into(ivGiftIcon)
                } else {
                    Glide.with(mContext).load(upgradeGiftMessage.mid_pic).apply(options).into(ivGiftIcon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadAvatar(record.sender_id, ivAvatar)
        calcTime(position, record, tvMessageTime)
        tvGiftCount?.text = "X${upgradeGiftMessage.count}"
    }

    private fun trackIntimacy(message: ChatMessage) {
        try {
            val intimateValueMessage = message.content as IntimateValueMessage
            // The peer is the other side of the chat. On the current user's own message, that is
            // the receiver.
            var peerId = message.sender_id
            val receiverId = message.receiver_id
            // 自己发出的消息, 对方为接收者
            if (peerId == UserManager.getInstance().uid) {
                peerId = receiverId
            }
            val eventMap = mutableMapOf<String, Any?>()
            eventMap["anchor_id"] = peerId
            eventMap["intimacy_card_level"] = intimateValueMessage.intimate_levels
            AnalyticsTracker.trackEvent("click_intimacy_card_unlock", eventMap)
            val drawerMap = mutableMapOf<String, Any?>()
            drawerMap["anchor_id"] = peerId
            AnalyticsTracker.trackEvent("intimacy_gift_drawer", drawerMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackSuperGiftDialogEvent(eventName: String,
                                          item: ChatMessage,
                                          upgradeGiftMessage: IntimateUpgradeMessage) {
        // Every dialog event sends the same fields: the sender as anchor, the gift's id, name,
        // count and price, and the scene as the gift source, each turned into a string.
        val eventMap = mutableMapOf<String, Any?>()
        eventMap["anchor_id"] = item.sender_id
        eventMap["gift_id"] = upgradeGiftMessage.id.toString()
        eventMap["gift_name"] = upgradeGiftMessage.name.toString()
        eventMap["item_num"] = upgradeGiftMessage.count.toString()
        eventMap["gift_price"] = upgradeGiftMessage.price.toString()
        eventMap["gift_source"] = item.scene.toString()
        AnalyticsTracker.trackEvent(eventName, eventMap)
    }

    private fun trackOfficialEvent(officialMessage: OfficialVipMessage) {
        // Maps the VIP notice type to the msg_type that is logged on receipt. Types not listed log
        // nothing.
        when (officialMessage.type) {
            "vip" -> {
                val eventMap = mapOf<String, Any>("msg_type" to "become_vip")
                AnalyticsTracker.trackEvent("received_officia_msg", eventMap)
            }
            "will_expire" -> {
                val eventMap = mapOf<String, Any>("msg_type" to "vip_will_expires")
                AnalyticsTracker.trackEvent("received_officia_msg", eventMap)
            }
            "expire" -> {
                val eventMap = mapOf<String, Any>("msg_type" to "vip_expires")
                AnalyticsTracker.trackEvent("received_officia_msg", eventMap)
            }
            "user_register" -> {
                val eventMap = mapOf<String, Any>("msg_type" to "register")
                AnalyticsTracker.trackEvent("received_officia_msg", eventMap)
            }
            else -> {

            }
        }
    }

    fun translateResult(
        translateText: String?,
        position: Int, message: ChatMessage
    ) {
        // Clears the pending marker first, so that the button can start a new request even if the
        // list no longer holds this message.
        translationInMap.remove(message.message_id)
        when (val content = message.content) {
            // A null content matches this branch, and the safe cast leaves it unchanged.
            null, is TextMessage -> (content as? TextMessage)?.message_translate = translateText
            is BlurTextMessage -> content.message_translate = translateText
            is OfficialMessage -> content.message_translate = translateText
        }
        // indexOf depends on ChatMessage equality. The row found, and every row after it, is
        // redrawn, and the message is then persisted with its translation.
        val index = mList.indexOf(message)
        if (index != -1) {
            mList[index] = message
            notifyItemRangeChanged(index, itemCount)
        }

        (IMCore.getService(
            MessageService::class.java
        ) as MessageService).updateMessage(message)
    }

    companion object {
        @JvmStatic
        fun onCoinsClick(coinsMessage: CoinsMessage, adapter: ChattingAdapter, view: View?) {
            // is_out sends link_url to whatever app handles ACTION_VIEW. Otherwise it opens the
            // in-app game web route, with an empty url when link_url is null.
            if (coinsMessage.is_out) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(coinsMessage.link_url))
                adapter.mContext.startActivity(intent)
            } else {
                ARouter.getInstance().build("/game/web/activity")
                    .withString("url", coinsMessage.link_url ?: "")
                    .navigation()
            }
        }

        @JvmStatic
        fun onImagePreviewClick(adapter: ChattingAdapter, localMedia: LocalMedia, view: View?) {
            // The cast means the adapter must be created with an Activity context before image
            // previews can open. Delete and long-press download are disabled in the preview.
            PictureSelector.create(adapter.mContext as Activity).openPreview()
                .setImageEngine(GlideEngine.create())
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {}

                    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                }).startActivityPreview(0, false, arrayListOf(localMedia))
        }

        @JvmStatic
        fun onVideoMessageClick(adapter: ChattingAdapter, videoMessage: VideoMessage, view: View?) {
            VideoPlayerActivity.startActivity(adapter.mContext, videoMessage.media_url)
        }

        @JvmStatic
        fun onIntimateValueClick(adapter: ChattingAdapter, record: ChatMessage, view: View?) {
            adapter.listener?.onGiftClick()
            adapter.trackIntimacy(record)
        }

        @JvmStatic
        fun onIntimateGiftClick(adapter: ChattingAdapter, view: View?) {
            adapter.listener?.onGiftClick()
        }

        @JvmStatic
        fun onOfficialVipClick(message: OfficialVipMessage, adapter: ChattingAdapter, view: View?) {
            val mContext = adapter.mContext
            // expire and will_expire log their button name and open the VIP charge dialog with 15.
            // user_register and vip log anchor_list_page and bring the main activity to the top
            // with a fade-in. Any other type does nothing.
            when (message.type) {
                "expire" -> {
                    AnalyticsTracker.trackEvent("click_officia_msg", hashMapOf("button_name" to "main_vip_sku_popup"))
                    StoreServiceProvider.showVipChargeDialog(mContext, 15, null)
                }
                "user_register" -> {
                    AnalyticsTracker.trackEvent("click_officia_msg", hashMapOf("button_name" to "anchor_list_page"))
                    ARouter.getInstance().build("/main/activity")
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withTransition(RouterR.anim.image_fade_in, 0)
                        .navigation()
                }
                "vip" -> {
                    AnalyticsTracker.trackEvent("click_officia_msg", hashMapOf("button_name" to "anchor_list_page"))
                    ARouter.getInstance().build("/main/activity")
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withTransition(RouterR.anim.image_fade_in, 0)
                        .navigation()
                }
                "will_expire" -> {
                    AnalyticsTracker.trackEvent("click_officia_msg", hashMapOf("button_name" to "will_vip_sku_popup"))
                    StoreServiceProvider.showVipChargeDialog(mContext, 15, null)
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun onOfficialNotifyClick(message: OfficialNotityMessage, adapter: ChattingAdapter, view: View?) {
            // Both branches add the app parameters to redirect_url through UrlBuilder.
            // redirect_type 1 opens the result in the in-app web view, and any other type opens it
            // with ACTION_VIEW in a new task.
            if (message.redirect_type == 1) {
                RouterHelper.openWebView(UrlBuilder.appendAppParams(message.redirect_url ?: ""))
            } else {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val contentUrl = Uri.parse(UrlBuilder.appendAppParams(message.redirect_url ?: ""))
                intent.data = contentUrl
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                adapter.mContext.startActivity(intent)
            }
        }
    }
}
