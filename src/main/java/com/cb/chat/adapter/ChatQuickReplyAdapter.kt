/*
 * Shows quick-reply phrases, one per row. Tapping a row's text hands that row's item to
 * clickAction, which the host screen sets.
 */
package com.cb.chat.adapter

import android.view.View
import android.content.Context
import android.widget.TextView
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.chat.R
import com.net.httpworker.entity.QuickReplyItemEntity

class ChatQuickReplyAdapter(context:Context): BaseQuickAdapter<QuickReplyItemEntity, BaseViewHolder>(R.layout.item_quick_reply) {

    /**
     * While this is null, taps on replies are ignored.
     */
    var clickAction: ((QuickReplyItemEntity) -> Unit)? = null

    override
    fun convert(
        helper: BaseViewHolder?,
        item: QuickReplyItemEntity?
    ) {
        helper ?: return

        if (item != null) {
            helper.setText(R.id.tvQuickReplyDesc, item.content)
        }

        val tvQuickReplyDesc = helper.getView<TextView>(R.id.tvQuickReplyDesc)
        // The listener is set again on each bind, so it always uses the item currently bound to
        // this row.
        tvQuickReplyDesc.setOnClickListener { dispatchReplyClick(this, item, it) } //回复
    }

    companion object {
        @JvmStatic
        fun dispatchReplyClick(adapter: ChatQuickReplyAdapter, item: QuickReplyItemEntity?, view: View?) {
            adapter.clickAction?.also {
                // A null item returns here, and the action is not called.
                item ?: return
                it.invoke(item)
            }
        }
    }
}

