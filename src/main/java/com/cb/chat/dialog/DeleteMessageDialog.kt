/*
 * Bottom dialog that deletes one conversation by id. showDialog(context, id) puts the id under the
 * bundle key "conversation", and parseBundle copies it into id. Tapping delete passes that id to
 * the IM conversation service, shows a toast and dismisses; cancel only dismisses.
 */
package com.cb.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.ToastUtil
import com.cb.base.dialog.BaseBottomDialog
import com.cb.chat.R
import com.cb.chat.databinding.DialogDeleteMessageLayoutBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService

/**
 * Bottom dialog for deleting a conversation.
 */
class DeleteMessageDialog : BaseBottomDialog() {
    var id = ""
    private lateinit var binding: DialogDeleteMessageLayoutBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogDeleteMessageLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        binding.tvDelete.setOnClickListener { onDeleteClick(this, it) }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key both fall back to an empty string.
        id = bundle?.getString("conversation") ?: ""
    }

    /**
     * Call this overload instead of showDialog(context, bundle) so the id is stored under the key
     * that parseBundle reads.
     */
    fun showDialog(context: Context, id: String) {
        val bundle = Bundle()
        bundle.putString("conversation", id)
        showDialog(context, bundle)
    }

    companion object {
        @JvmStatic
        fun onDeleteClick(dialog: DeleteMessageDialog, view: View?) {
            // The toast and dismissal follow this call unconditionally, since no result from the
            // service is checked here.
            IMCore.getService(ConversationService::class.java).deleteConversation(dialog.id)
            ToastUtil.getInstance().show(R.string.delete)
            dialog.dismiss()
        }
    }
}
