/*
 * A centered dialog that shows the current user's avatar, an anchor's avatar and the user's
 * remaining message-card count, and lets the user accept a chat unlock. parseBundle supplies
 * anchorId and messageId, which are lateinit, so it must run before initView, getAnchorInfo or
 * goChat read them. initView wires the buttons and loads the user's avatar, and initData then
 * fetches the card count and the anchor's avatar. Tapping chatNow sends an accept request whose
 * accept_type comes from the checkbox, and the dialog closes after any response or error.
 * GlideOptionsHolder.options is shared state: it is cleared for the user's avatar and set to a
 * placeholder for the anchor's.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.model.MessageModel
import com.cb.http.model.UserModel
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlockedUnlimited9009Binding
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.anchor.AnchorData
import activity.ToastUtil
import analytics2.AnalyticsTracker
import event.EventMessage
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import imageloader.GlideOptionsHolder
import session.UserSession
import net.ResponseObserver
import org.greenrobot.eventbus.EventBus
import request.RequestParams

class UnLockedUnlimited9009Dialog : BaseCenterDialog() {

    private lateinit var dialogBinding: DialogUnlockedUnlimited9009Binding
    private lateinit var anchorId: String
    private lateinit var messageId: String
    private val userModel by lazy { UserModel(lifecycle) }
    private val messageModel by lazy { MessageModel(lifecycle) }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogUnlockedUnlimited9009Binding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun parseBundle(args: Bundle?) {
        // A missing argument becomes "-1", which getAnchorInfo turns into -1 through toInt; a
        // non-numeric string would throw NumberFormatException there.
        anchorId = args?.getString("anchorId") ?: "-1"
        messageId = args?.getString("messageId") ?: "-1"
    }

    override fun initView(rootView: View?) {
        val maps = hashMapOf<String, String>()
        maps["anchor_id"] = anchorId
        // The event is recorded each time initView runs, tagged with the anchor id, including the
        // "-1" default.
        AnalyticsTracker.trackEvent("free_chat_unlock_card", maps)
        dialogBinding.closeBtn.setOnClickListener {
            dismissDialog()
        }
        dialogBinding.llCheck.setOnClickListener {
            // Only the view's checked state holds this choice; onCloseClicked reads it to pick
            // accept_type 1 or 0.
            dialogBinding.ivCheckStatus.isChecked = dialogBinding.ivCheckStatus.isChecked.not()
        }
        // Sends the accept request through goChat rather than only closing the dialog.
        dialogBinding.chatNow.setOnClickListener { onCloseClicked(dialogBinding, this, it) }

        val context = context
        val mePic = UserSession.getInstance().getAvatar()
        val avatarUserImg = dialogBinding.avatarUserImg
        // The user's avatar is loaded without placeholder options
        GlideOptionsHolder.options = null
        // With no context, such as after the dialog is detached, the avatar is not loaded; any
        // exception from Glide is printed and swallowed.
        if (context != null) {
            try {
                Glide.with(context).load(mePic).into(avatarUserImg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        getUserInfo()
        getAnchorInfo()
    }

    override fun setDialogWidthRate(): Float {
        return .9f
    }

    private fun getAnchorInfo() {
        userModel.getAnchorInfo(anchorId.toInt(), object : ResponseObserver<AnchorData>(null) {
            override fun handleResponse(response: BaseResponse<AnchorData>?) {
                if (response?.isSuccess == true) {
                    val data = response.data?.anchor
                    val context = this@UnLockedUnlimited9009Dialog.context
                    val avatar = data?.avatar
                    val avatarAnchorImg = dialogBinding.avatarAnchorImg
                    // The holder is set just before it is read at 92, so the branch at 96 with the
                    // placeholder and error drawable is the one normally taken.
                    GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.img_round_default_avatar)
                        .error(R.drawable.img_round_default_avatar)
                    if (context != null) {
                        try {
                            val options = GlideOptionsHolder.options
                            if (options == null) {
                                Glide.with(context).load(avatar).into(avatarAnchorImg)
                            } else {
                                Glide.with(context).load(avatar).apply(options).into(avatarAnchorImg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Errors are ignored, so the anchor avatar keeps whatever the layout shows.
            override fun handleError(e: Throwable?) {
            }
        })
    }

    private fun getUserInfo() {
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(t: UserData?) {
                if (t != null) {
                    // For example, msg_card 3 gives "(3 Left)"; a null result leaves the text
                    // unchanged.
                    dialogBinding.tvLeftCount.text = "(${t.msg_card} Left)"
                }
            }

        })
    }

    private fun goChat(isChecked: Int) {
        messageModel.subscribeWithCallback(
            messageModel.messageService.acceptMessage(RequestParams().apply {
                // accept_type is 1 when the checkbox is checked and 0 otherwise.
                put(isChecked, "accept_type")
            }.build()),
            messageModel.lifecycle,
            object : ResponseObserver<Any>(null) {
                override fun handleResponse(response: BaseResponse<Any>?) {
                    // Event 6217 carries both ids. It is posted only when the response
                    // reports success.
                    if (response?.isSuccess == true) {
                        // The event posts anchorId and messageId as stored by parseBundle.
                        EventBus.getDefault().post(EventMessage(6217, anchorId, messageId))
                        ToastUtil.getInstance().show(R.string.str_unlock_successfully)
                    }
                    // Dismissal happens whether or not the response reports success, so a failed
                    // unlock closes without a toast.
                    dismissDialog()
                }

                override fun handleError(e: Throwable?) {
                    // Network errors also close the dialog, with no message shown.
                    dismissDialog()
                }
            })
    }

    companion object {
        @JvmStatic
        fun onCloseClicked(dialogBinding: DialogUnlockedUnlimited9009Binding, dialog: UnLockedUnlimited9009Dialog, view: View?) {
            // Example: a checked box sends goChat(1), an unchecked one goChat(0).
            dialog.goChat(if (dialogBinding.ivCheckStatus.isChecked) 1 else 0)
        }
    }
}
