/*
 * Builds a block-confirmation dialog in code, with no layout file: a tip line above a row holding
 * cancel and confirm. The peer id comes from the "peerId" bundle entry through parseBundle. The
 * static onViewClicked takes the dialog, sends the block request for that peer through the
 * dialog's UserModel, and closes the dialog without waiting for the answer.
 */
package com.cb.mineui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ad.callbacks.BackClickListener
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.model.UserModel
import com.cb.mineui.R
import com.net.httpworker.entity.Block
import event.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * Asks before blocking the peer of bundle "peerId". Confirm toggles the block on the server
 * (/v1/user/block), then sends the state it reports as EventMessage(9015, Block).
 */
class BlockTipDialog : BaseCenterDialog() {

    /**
     * Stays null when the bundle is missing or has no "peerId"; onViewClicked passes it on as it
     * is.
     */
    private var peerId: String? = null
    // Not tied to this dialog's lifecycle: the answer arrives after the dialog has closed.
    private val userModel by lazy { UserModel() }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val tip = TextView(context)
        tip.setText(R.string.str_block_tip)
        val cancel = TextView(context)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener { dismissDialog() }
        val confirm = TextView(context)
        confirm.setText(R.string.confirm)
        confirm.gravity = Gravity.END
        confirm.setOnClickListener(BackClickListener(this, 22))
        val buttons = LinearLayout(context)
        // Width 0 with weight 1 on both buttons splits the row in half, and confirm's END gravity
        // puts its text at the far end of its half.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(tip)
        root.addView(buttons)
        return root
    }

    override fun parseBundle(bundle: Bundle?) {
        peerId = bundle?.getString("peerId")
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
    }

    override fun setDialogWidthRate(): Float = 0.85f

    companion object {
        @JvmStatic
        fun onViewClicked(dialog: BlockTipDialog, view: View?) {
            dialog.userModel.blockUser(dialog.peerId, object : UserModel.BlockCallback {
                override fun onBlock(block: Block?) {
                    if (block != null) EventBus.getDefault().post(EventMessage(9015, block))
                }
            })
            // Dismisses at once; the callback above posts the event later, and only if the answer
            // carries a non-null Block.
            dialog.dismissDialog()
        }
    }
}
