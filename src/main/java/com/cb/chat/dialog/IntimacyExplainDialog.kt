/*
 * Shows a centered dialog with the intimacy level between the signed-in user and one peer: a
 * four-step level track, a level image, progress on three tasks, a countdown and a list of ways to
 * earn intimacy. parseBundle stores the peer id and the current value as strings, and initView and
 * initData both read them, so it has to run first; getRootView must also run before any use of
 * dialogBinding. initView sets up the avatars, the list adapter and the countdown. initData then
 * fetches the friend data once, and handleResponse sends tips_info_v1 to the level track, the
 * whole payload to the image and task rows, and detail_info to the list.
 */
package com.cb.chat.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import imageloader.GlideOptionsHolder

import util.TimeFormatUtils

import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.base.dialog.BaseCenterDialog
import com.cb.chat.R
import com.cb.chat.databinding.DialogIntimacyExplainNewBinding
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.net.httpworker.entity.IntimacyExplain

import span.SpanTextBuilder
import session.UserSession
import net.ResponseObserver

class IntimacyExplainDialog : BaseCenterDialog() {
    /**
     * Assigned only in getRootView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogBinding: DialogIntimacyExplainNewBinding
    /**
     * Stays null when initView runs without a context, and every later use goes through ?. so
     * those calls do nothing.
     */
    private var adapter: IntimacyExplainAdapter? = null
    /**
     * Receives the type string of a tapped list row. It is copied to the adapter only once in
     * initView, so it must be set before that runs.
     */
    var onClick: ((String) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    /**
     * Both values stay empty strings until parseBundle reads them.
     */
    private var peerId = ""
    private var intimateValue = ""
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogIntimacyExplainNewBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        // TextUtils.isDigitsOnly returns true for an empty string, so the isNotEmpty check is what
        // stops the request when no peer id was passed; a value like "abc" sends no request
        // either.
        if (peerId.isNotEmpty() && TextUtils.isDigitsOnly(peerId)) {
            UserRepo.getFriendInfo(peerId.toInt(),lifecycle,object :
                ResponseObserver<IntimacyExplain>(null) {
                // Every field is read through ?., so a null response or null data passes null on
                // to both update methods and to the adapter.
                override fun handleResponse(response: BaseResponse<IntimacyExplain>?) {
                    val map = response?.data?.detail_info
                    val topInfo = response?.data?.tips_info_v1
                    updateTopUI(topInfo)
                    updateTaskUI(response?.data)
                    adapter?.addAll(map)
                }

                // Errors are ignored, so the views keep the state initView gave them.
                override fun handleError(e: Throwable?) {
                }
            })
        }
    }

    // Highlights every level whose threshold the current intimacy value has reached
    private fun updateTopUI(list: List<IntimacyExplain>?) {
        // Fewer than four entries skip the whole method. The labels are filled only when there are
        // exactly four, but the highlighting below always compares against the first four.
        list?.takeIf { it.size >= 4 }?.let {
            with(dialogBinding) {
                if (it.size == 4) {
                    tvIntimacyLevel1.text = "${it[0].intimacy_values}℃"
                    tvIntimacyLevel2.text = "${it[1].intimacy_values}℃"
                    tvIntimacyLevel3.text = "${it[2].intimacy_values}℃"
                    tvIntimacyLevel4.text = "${it[3].intimacy_values}℃"
                }
                // The branches check the value against the four thresholds in order, and each one
                // marks every step up to the matched level. For thresholds 0, 51, 301, 1801 and a
                // value of 120, the second branch marks steps 1 and 2. A value below the first
                // threshold matches no branch, and nothing is marked.
                if (((intimateValue.toInt() >= it[0].intimacy_values) &&
                            (intimateValue.toInt() < it[1].intimacy_values))
                ) {
                    setSelectedView(flStar1, tvIntimacyLevel1,line1)
                } else if ((intimateValue.toInt() >= (it[1].intimacy_values)) &&
                    (intimateValue.toInt() < it[2].intimacy_values)
                ) {
                    setSelectedView(flStar1, tvIntimacyLevel1,line1)
                    setSelectedView(flStar2, tvIntimacyLevel2,line2)
                } else if ((intimateValue.toInt() >= (it[2].intimacy_values)) &&
                    (intimateValue.toInt() < it[3].intimacy_values)
                ) {
                    setSelectedView(flStar1, tvIntimacyLevel1,line1)
                    setSelectedView(flStar2, tvIntimacyLevel2,line2)
                    setSelectedView(flStar3, tvIntimacyLevel3,line3)
                } else if ((intimateValue.toInt() >= (it[3].intimacy_values))) {
                    setSelectedView(flStar1, tvIntimacyLevel1,line1)
                    setSelectedView(flStar2, tvIntimacyLevel2,line2)
                    setSelectedView(flStar3, tvIntimacyLevel3,line3)
                    setSelectedView(flStar4, tvIntimacyLevel4,line3)
                }
            }
        }
    }

    private fun updateTaskUI(info: IntimacyExplain?) {
        // The image is picked by fixed ranges. For example "120" falls in 51..300 and gets star3,
        // while negative values or values above 1800 drop to the else branch and get the same
        // image as 0..50.
        if (intimateValue.toInt() in 0..50) {
            dialogBinding?.ivIntimacyImg?.setImageResource(R.drawable.img_im_intimacy_star2)
        } else if (intimateValue.toInt() in 51..300) {
            dialogBinding?.ivIntimacyImg?.setImageResource(R.drawable.img_im_intimacy_star3)
        } else if (intimateValue.toInt() in 301..1800) {
            dialogBinding?.ivIntimacyImg?.setImageResource(R.drawable.img_im_intimacy_star4)
        } else {
            dialogBinding?.ivIntimacyImg?.setImageResource(R.drawable.img_im_intimacy_star2)
        }
        dialogBinding?.tvIntimacyDown?.text = intimateValue
        // When free messaging is "done", the running countdown is stopped and its children are
        // cleared, which also removes the label added in initView, and the free-message text
        // becomes its only child.
        if ("done" == info?.free_message) {
            dialogBinding?.cDVCountDown?.stop()
            dialogBinding?.cDVCountDown?.removeAllViews()
            val textView = TextView(requireContext())
            textView.text = getString(R.string.str_msg_free)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            textView.textSize = 16f
            dialogBinding.cDVCountDown.addView(
                textView,
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        // Only the first three entries are used, in the order message, call, gift. Extra entries
        // are ignored, and with fewer entries the remaining rows keep their layout text.
        info?.detail_info?.let {
            it.forEachIndexed { index, value ->
                when (index) {
                    0 -> {
                        dialogBinding.tvTaskMsg.spanToView(value)
                    }

                    1 -> {
                        dialogBinding.tvTaskCall.spanToView(value)
                    }

                    2 -> {
                        dialogBinding.tvTaskGift.spanToView(value)
                    }
                }
            }
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or missing key leaves an empty string.
        peerId = bundle?.getString("peerId") ?: ""
        intimateValue = bundle?.getString("intimate_value") ?: ""
    }

    override fun initView(view: View?) {
        adapter = context?.let { IntimacyExplainAdapter(it) }
        dialogBinding.recyclerView.adapter = adapter

        GlideOptionsHolder.loadImage(
            context,
            UserSession.getInstance().getAvatar(),
            dialogBinding.selfAvatarImg,
            R.drawable.img_round_default_avatar_2
        )
        // The peer's avatar comes from the IM UserService lookup by peerId, and the ?. passes null
        // as the image source when no user is found.
        GlideOptionsHolder.loadImage(
            context,
            IMCore.getService(UserService::class.java).getUser(peerId)?.avatar,
            dialogBinding.userAvatarImg,
            R.drawable.img_round_default_avatar_2
        )
        dialogBinding.tvIntimacyValue.text = intimateValue
        // The close steps run in order: the caller's callback first, then the countdown is
        // stopped, then the dialog is dismissed.
        dialogBinding.ivClose.setOnClickListener {
            onClose?.invoke()
            dialogBinding.cDVCountDown.stop()
            dismissDialog()
        }
        // Only a callback already set at this point reaches the adapter.
        onClick?.let { adapter?.onClick = it }

        dialogBinding.cDVCountDown.setTextSize(16f)
        dialogBinding.cDVCountDown.setTextColonSize(16f)
        dialogBinding.cDVCountDown.setTextColonColor(Color.parseColor("#FFFFFF"))
        dialogBinding.cDVCountDown.setTextColor(Color.parseColor("#FFFFFF"))
        // Text size and colours are set before start so the first shown tick is already styled.
        dialogBinding.cDVCountDown.start(TimeFormatUtils.getCountDownTime())
        val textView = TextView(requireContext())
        textView.text = getString(R.string.str_repond_tasks)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        textView.textSize = 16f
        // Index 0 makes the label the countdown view's first child.
        dialogBinding.cDVCountDown.addView(
            textView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Tapping the countdown runs the same close sequence as the close icon.
        dialogBinding.cDVCountDown.setOnClickListener { onCountDownClicked(this, it) }
    }

    /**
     * Applies only the selected look; nothing here resets a step, so every step marked earlier
     * stays marked.
     */
    private fun setSelectedView(bgView: FrameLayout, textView: TextView,lineView: ImageView) {
        bgView.setBackgroundResource(R.drawable.img_im_intimacy_selected)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        lineView.setImageResource(R.drawable.img_im_intimacy_line_selected)
    }

    private fun TextView.spanToView(intimacyExplain: IntimacyExplain) {
        // A finished task shows str_finish; if the dialog has no context, the text becomes null.
        // For example doing_count 2 and count 5 build "2/5", with the span set after "2" is
        // appended and before "/5".
        val spanText = if (intimacyExplain.doing_count >= intimacyExplain.count) {
            this@IntimacyExplainDialog.context?.getString(R.string.str_finish)
        } else SpanTextBuilder(this).apply {
            append(intimacyExplain.doing_count.toString())
            setSpans(ForegroundColorSpan(Color.parseColor("#FD5269")))
            append("/${intimacyExplain.count}")
        }.create()
        this.text = spanText
    }

    class IntimacyExplainAdapter(context: Context) : BaseRVAdapter<IntimacyExplain>(context) {
        var onClick: ((String) -> Unit)? = null
        override fun getLayoutId(viewType: Int): Int = R.layout.item_intimacy_value_explain

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            // mList comes from BaseRVAdapter and is filled through addAll in initData.
            val item = mList[position]
            val intimacyOpText = holder?.getView(R.id.tvIntimacyOp) as TextView?
            val img = holder?.getView(R.id.explain_img) as ImageView?
            val explain1 =  holder?.getView(R.id.explain_tv_1) as TextView?
            val explain2 = holder?.getView(R.id.explain_tv_2) as TextView?
            intimacyOpText?.text = item.type
            // Type values other than these four set no image on the row.
            when (item.type) {
                "chat" -> img?.setImageResource(R.drawable.ic_im_dia_message)
                "gift" -> img?.setImageResource(R.drawable.ic_im_dia_gift)
                "program" -> img?.setImageResource(R.drawable.ic_im_dia_program)
                "video_call" -> img?.setImageResource(R.drawable.ic_im_dia_video)

            }
            explain1?.text = item.info
            explain2?.text = item.gray_info
            // Only the operation label is clickable, and it forwards the row's type string.
            intimacyOpText?.setOnClickListener { onItemClick(this, item, it) }
        }

        companion object {
            @JvmStatic
            fun onItemClick(adapter: IntimacyExplainAdapter, item: IntimacyExplain, view: View?) {
                // Does nothing while the adapter's onClick is null.
                adapter.onClick?.invoke(item.type)
            }
        }
    }

    /**
     * The dialog takes 90% of the width that the base dialog measures against.
     */
    override fun setDialogWidthRate(): Float = 0.9f

    companion object {
        @JvmStatic
        fun onCountDownClicked(dialog: IntimacyExplainDialog, view: View?) {
            // Same order as the close icon: callback, stop the countdown, dismiss.
            dialog.onClose?.invoke()
            dialog.dialogBinding.cDVCountDown.stop()
            dialog.dismissDialog()
        }
    }
}

