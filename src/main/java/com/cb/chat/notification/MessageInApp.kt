/*
 * An in-app banner view that shows the latest message of a conversation along with the sender's
 * name and avatar. setRealData turns the conversation's last message into display text, chosen by
 * conversation type, and then looks up the peer's user info asynchronously to fill in the name and
 * avatar. show and setData both fill the banner and restart a single 2000 ms timer; setData also
 * animates the view to translationY 100. When the timer fires, HideRunnable animates the view back
 * to translationY 0 and sets visible to true. The manager reads visible to decide whether this
 * banner can be reused.
 */
package com.cb.chat.notification

import config.AppConfig
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.navigation.b_2
import c4.UserInfoCallback
import com.google.gson.Gson
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.chat.R
import com.cb.chat.databinding.NotificationMsgInAppBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.hjq.shape.layout.ShapeFrameLayout
import com.net.httpworker.entity.OfficialChatMessage
import com.net.httpworker.entity.OfficialNotifyMessage
import e4.Conversation
import e4.UserInfo
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import session.UserSession
import jp.wasabeef.glide.transformations.BlurTransformation

class MessageInApp : ShapeFrameLayout {

    var binding: NotificationMsgInAppBinding? = null

    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        val view = LayoutInflater.from(context).inflate(R.layout.notification_msg_in_app, this)
        binding = NotificationMsgInAppBinding.bind(view)

        binding?.root?.setOnClickListener(b_2(this, 4))
    }

    /**
     * Set to false by setData and to true by HideRunnable; the manager reuses this banner only
     * while it is false.
     */
    var visible = false

    /**
     * A single instance is kept so that removeCallbacks can cancel the pending run before a new
     * one is posted.
     */
    val hideTask = HideRunnable()

    private fun setRealData(conversation: Conversation){
        var msg = conversation.lastMessage
        // Type 6 shows a fixed call string, types 7 and 8 hold JSON whose text field is shown, and
        // any other type shows lastMessage as it is.
        when(conversation.type){
            6 ->{
                msg = context.getString(R.string.msg_video_call_tip)
            }

            7 ->{
                // Malformed JSON shows an empty line rather than the raw payload, and the same
                // holds for type 8.
                msg = try {
                    gson.fromJson(msg, OfficialChatMessage::class.java).text
                }catch (e : Exception){
                    ""
                }
            }

            8->{
                msg = try {
                    gson.fromJson(msg, OfficialNotifyMessage::class.java).text
                }catch (e : Exception){
                    ""
                }
            }

            else -> {

            }
        }

        binding?.contentTv?.text = msg

        // Records the latest conversation before the asynchronous lookup, so the callback can tell
        // whether it is still current.
        this.conversation = conversation
        IMCore.getService(UserService::class.java).getUserInfo(
            conversation.peer_id,
            object :UserInfoCallback{
                override fun onResult(user: UserInfo?) {
                    // The callback runs only if the user matches the peer and this view still
                    // holds this exact conversation object, so a late reply for an older message
                    // cannot overwrite a newer banner.
                    if(user?.uid == conversation.peer_id && this@MessageInApp.conversation === conversation){
                        binding?.nameTv?.text = user?.nickname

                        //加载头像
                        var avatar = user?.avatar
                        if(avatar == null){
                            // With no avatar on the user, the URL is built from the peer id; for
                            // peer 42 it is base_url + "/v1/user/avatar/42/" + avatarPathSuffix.
                            avatar = AppConfig.base_url + "/v1/user/avatar/" + conversation.peer_id + "/" + AppConfig.avatarPathSuffix
                        }
                        // Conversations of type 1000 seen while logged out get a blurred avatar
                        // (radius 25, sampling 3); all other cases use a plain placeholder that
                        // also serves as the error image.
                        if(conversation.type == 1000 && !UserSession.getInstance().isLoggedIn) {
                            // The options are written into GlideOptionsHolder and then read back,
                            // so anything else reading that holder sees the choice made by the
                            // most recent banner.
                            GlideOptionsHolder.options =
                                ImageRequestOptions.bitmapTransform(BlurTransformation(25, 3))
                                    .placeholder(R.drawable.shape_placeholder)
                            val options = GlideOptionsHolder.options
                            context?.let { context ->
                                binding?.avatarImg?.let { iv ->
                                    try {
                                        if (options == null) {
                                            Glide.with(context)
                                                .load(avatar)
                                                .into(iv)
                                        } else {
                                            Glide.with(context)
                                                .load(avatar)
                                                .apply(GlideOptionsHolder.options!!)
                                                .into(iv)
                                        }
                                    }catch (e : Exception){
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }else{
                            GlideOptionsHolder.options =
                                ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                                    .error(R.drawable.shape_placeholder)
                            val options = GlideOptionsHolder.options
                            context?.let { context ->
                                binding?.avatarImg?.let { iv ->
                                    try {
                                        if (options == null) {
                                            Glide.with(context)
                                                .load(avatar)
                                                .into(iv)
                                        } else {
                                            Glide.with(context)
                                                .load(avatar)
                                                .apply(GlideOptionsHolder.options!!)
                                                .into(iv)
                                        }
                                    }catch (e : Exception){
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Unlike setData, this leaves the position alone; it only refreshes the content and restarts
     * the hide timer.
     */
    fun show(conversation: Conversation){
        setRealData(conversation)

        removeCallbacks(hideTask)
        postDelayed(hideTask, 2000)
    }

    fun setData(conversation: Conversation) {
        // 先设置 hide 的 Runnable 作为新消息的展示时间,中途随便有消息进来,就重新计算时间
        visible = false
        // Moves the banner to translationY 100 over 200 ms and marks it as not visible.
        animate()
            .translationY(100f)
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .start()

        setRealData(conversation)

        // Each new message pushes back the hide. For example, messages at 0 ms and 1500 ms make
        // HideRunnable run at 3500 ms instead of at 2000 ms.
        removeCallbacks(hideTask)
        postDelayed(hideTask, 2000)
    }

    var conversation:Conversation? = null

    val gson = Gson()

    /**
     * Runs on the view's handler once the timer expires without another message arriving.
     */
    inner class HideRunnable : Runnable{
        override fun run() {
            visible = true
            this@MessageInApp.animate()
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(LinearInterpolator())
                .start()
            // Posts a follow-up runnable 200 ms later, which matches the length of the animation
            // started just above.
            postDelayed(androidx.core.widget.b_2(this@MessageInApp, 2), 200)
        }
    }

    companion object {

        val DEFAULT_TYPE = 0
    }

}
