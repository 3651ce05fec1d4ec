/*
 * Shows chat messages during a video call in a list. Each row uses one of four layouts, chosen by
 * content type and by whether the current user sent it. Tapping the translate button on a text row
 * marks the message in translateMap, shows an in-progress label and calls translateMessage. Its
 * Translator callback writes the result into the message and posts a row refresh with refreshTask
 * to the main thread. A repeating timer, started by startDismissMessageTask and stopped by
 * stopDismissMessageTask, removes old messages; handleMessage refreshes a single row when it gets
 * message code 1001.
 */
package com.cb.videocall.adapter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.support.v4.media.b_2
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics2.AnalyticsTracker
import app.ui.gift.AdapterNotifyRunnable
import chat.ChatMessage
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.videocall.R
import com.library.common.handler.ThreadPool
import com.vanniktech.emoji.EmojiTextView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import session.UserSession
import translate.TranslateCallback
import translate.Translator
import java.util.concurrent.TimeUnit

open class VideoChatAdapter(context: Context) : BaseRVAdapter<ChatMessage>(context), Handler.Callback {

    /**
     * getItemViewType returns these values and getLayoutId maps each one to a layout, so they must
     * stay distinct.
     */
    private val ITEM_TEXT_ME = 0
    private val ITEM_TEXT_OTHER = 1
    private val ITEM_PROGRAM_ME = 2
    private val ITEM_PROGRAM_OTHER = 3
    /**
     * This is read once when the adapter is built, and every row's sender_id is compared against
     * this value.
     */
    private val userId = UserSession.getInstance().uid //用户Id

    /**
     * While this is non-null, startDismissMessageTask returns early, so only one timer runs;
     * stopDismissMessageTask sets it back to null so the timer can be started again.
     */
    private var dismissDisposable: Disposable? = null //定时删除消息的任务
    var listener: DismissListener? = null //要关闭聊天消息的回调
    /**
     * One instance is shared by every AdapterNotifyRunnable that the translation callbacks post.
     */
    private val refreshTask = ItemRefreshTask(this)

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val item = mList[position]
        // Content of any other type binds nothing; getItemViewType gives it the base class's type.
        when (item.content) {
            is TextMessage -> { //文字消息
                bindTextMsg(holder, position)
            }
            is ProgramMessage -> { //节目消息
                bindProgramMsg(holder, position)
            }
        }
    }

    /**
     * 绑定文字消息
     */
    private fun bindTextMsg(holder: SuperViewHolder, position: Int) {
        val contentView = holder.getView<TextView>(R.id.tv_message_content) //内容
        val translateView = holder.getView<TextView>(R.id.tv_message_translate) //翻译内容
        val lineView = holder.getView<View>(R.id.translate_line) //翻译线
        val translateBtn = holder.getView<ImageView>(R.id.translate_btn) //翻译按钮
        val item = mList[position]
        val msg = item.content as TextMessage

        val originContent = msg.message_content //原始内容
        contentView.text = originContent //设置内容

        // Holders are reused, so both branches set visibility and icon; otherwise a row could keep
        // the translation state of an earlier message.
        if (!TextUtils.isEmpty(msg.message_translate)) { //如果有翻译内容，就显示它
            if (translateView != null && lineView != null) {
                lineView.visibility = View.VISIBLE
                translateView.visibility = View.VISIBLE
                translateView.text = msg.message_translate //设置翻译后的内容
                translateBtn.setImageResource(R.drawable.ic_video_chat_translate_sel)
            }
        } else { //否则隐藏翻译内容
            if (translateView != null && lineView != null) {
                lineView.visibility = View.GONE
                translateView.visibility = View.GONE
                translateBtn.setImageResource(R.drawable.ic_video_chat_translate_def)
            }
        }

        if (translateBtn != null && translateView != null && lineView != null) { //翻译按钮点击
            translateBtn.setOnClickListener {
                // A tap only starts work when no translation is stored and none is pending for
                // this message_id. Taps while a translation is waiting, or on an already
                // translated message, do nothing.
                if (TextUtils.isEmpty(msg.message_translate) && !translateMap.containsKey(item.message_id)) { //如果消息还没有翻译，就进行翻译
                    // Only the key is used in this class: the entry marks a translation in
                    // progress and is removed by either callback.
                    translateMap[item.message_id] = position //存入内存
                    lineView.visibility = View.VISIBLE //显示分隔线
                    translateView.visibility = View.VISIBLE //显示翻译控件
                    translateView.setText(R.string.in_translation) //显示正在翻译
                    translateBtn.setImageResource(R.drawable.ic_video_chat_translate_sel)
                    // The position is captured now; callbacks look up the message's current index
                    // when writing back.
                    translateMessage(position, originContent.orEmpty(), item) //翻译消息
                }
            }
        }

        // Tapping anywhere on a text row asks the listener to close the list; program rows set no
        // click handler.
        holder.itemView.setOnClickListener { //关闭消息列表
            listener?.onDismiss()
        }
    }

    /**
     * 绑定节目消息
     */
    private fun bindProgramMsg(holder: SuperViewHolder, position: Int) {
        val item = mList[position]
        val msg = item.content as ProgramMessage
        val programNameTV: TextView = holder.getView<EmojiTextView>(R.id.program_name_tv)
        val programPriceTV = holder.getView<TextView>(R.id.program_price_tv)
        programNameTV.text = msg.programName
        // The string template turns the price into text before it is set on the view.
        programPriceTV.text = "${msg.programPrice}"
    }

    override fun getItemViewType(position: Int): Int {
        val item = mList.get(position)
        // If sender_id equals the current user's id, the row uses a "me" layout; any other sender
        // uses an "other" layout.
        val isMineMessage = userId == item.sender_id //是否是我发的消息

        return when (item.content) {
            is TextMessage -> {
                if (isMineMessage) ITEM_TEXT_ME else ITEM_TEXT_OTHER
            }
            is ProgramMessage -> {
                if (isMineMessage) ITEM_PROGRAM_ME else ITEM_PROGRAM_OTHER
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            ITEM_TEXT_ME -> R.layout.item_video_message_me //我的文字消息
            ITEM_TEXT_OTHER -> R.layout.item_video_message_other //别人的文字消息
            ITEM_PROGRAM_ME -> R.layout.item_video_program_me //我的节目消息
            ITEM_PROGRAM_OTHER -> R.layout.item_video_program_other //别人的节目消息
            else -> 0
        }
    }

    /**
     * 翻译消息
     */
    private val translateMap = HashMap<String?, Int>() //正在翻译的消息
    fun translateMessage(position: Int, text: String, msg: ChatMessage) {
        Translator.getInstance().translate(mContext, text, object : TranslateCallback {
            override fun onFailure() {
                translateMap.remove(msg.message_id)
                // The row is found again by value rather than by the captured position, because
                // the dismiss timer may have removed rows in the meantime. If the message is gone,
                // the result is dropped; the pending entry has already been cleared.
                val index = mList.indexOf(msg)
                if (index < 0) {
                    return
                }
                (msg.content as TextMessage).message_translate = null
                mList[index] = msg
                ThreadPool.runOnMainThread(AdapterNotifyRunnable(refreshTask, index))
            }

            override fun onSuccess(translatedText: String?) {
                translateMap.remove(msg.message_id)
                val index = mList.indexOf(msg)
                if (index < 0) {
                    return
                }
                (msg.content as TextMessage).message_translate = translatedText
                mList[index] = msg
                ThreadPool.runOnMainThread(AdapterNotifyRunnable(refreshTask, index))
            }
        })

        // One event is recorded per request when it starts, whatever the outcome.
        AnalyticsTracker.trackEvent("video_translate") //记录事件
    }

    /**
     * 开始删除消息
     */
    fun startDismissMessageTask() {
        if (dismissDisposable != null) {
            return
        }
        Log.i("VideoChatAdapter", "start")
        // The first tick comes 3000 ms after subscribing, then one every 3000 ms.
        val observable = Observable.interval(3000, TimeUnit.MILLISECONDS)
        dismissDisposable = b_2.d(observable)
            .subscribe {
                checkMessage()
            }
    }

    /**
     * 停止删除消息
     */
    fun stopDismissMessageTask() {
        dismissDisposable?.let {
            it.dispose()
            dismissDisposable = null
        }
    }

    /**
     * Each tick removes at most one message, the first whose time_stamp is 8000 ms or more behind
     * now. For example, three messages that are all 9 s old are cleared over three ticks.
     * time_stamp must therefore be in epoch milliseconds.
     */
    private fun checkMessage() {
        val curTime = System.currentTimeMillis()
        for (index in 0 until mList.size) {
            val item = mList[index]
            if (curTime - item.time_stamp >= 8000) {
                remove(index)
                // Removing shifts later indices down, so the loop stops rather than continuing
                // over the list's old size.
                break
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Any other message code returns false, leaving it unhandled by this callback.
        if (msg.what != 1001) return false
        notifyItemChanged(msg.arg1)
        return true
    }

    /** The adapter as the row-refresh tasks posted to the main thread hold it. */
    class ItemRefreshTask(@JvmField val adapter: VideoChatAdapter)

    /**
     * 关闭消息的回调接口
     */
    interface DismissListener {
        /**
         * Called when a text row is tapped.
         */
        fun onDismiss()
    }
}
