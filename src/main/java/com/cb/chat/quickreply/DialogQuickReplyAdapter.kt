/*
 * Binds each quick-reply entry to a row showing its content and a marker whose visibility follows
 * its is_hot flag. A tap on the row goes to whatever callback the owner put in
 * onSendQuickReplyContent.
 */
package com.cb.chat.quickreply

import android.view.View
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.chat.R
import com.net.httpworker.entity.QuickReplyItemEntity

class DialogQuickReplyAdapter(context: Context):BaseQuickAdapter<QuickReplyItemEntity, BaseViewHolder>(R.layout.item_dialog_quick_reply) {
    var onSendQuickReplyContent: ((QuickReplyItemEntity) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: QuickReplyItemEntity?) {
        helper?.apply {
            setText(R.id.tvQuickReplyDesc,item?.content)
            setGone(R.id.hot_img, item?.is_hot == true)
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            getView<ConstraintLayout>(R.id.cslReplyRoot).setOnClickListener { dispatchReplyClick(this@DialogQuickReplyAdapter, item, it) }
        }

    }

    companion object {
        @JvmStatic
        fun dispatchReplyClick(adapter: DialogQuickReplyAdapter, item: QuickReplyItemEntity?, view: View?) {
            adapter.onSendQuickReplyContent?.invoke(item!!)
        }
    }
}

