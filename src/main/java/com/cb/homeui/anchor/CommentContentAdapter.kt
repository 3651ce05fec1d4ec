/*
 * Renders each MarkCount as one text line by filling the str_comment_content string with the
 * item's content and mask_total, in that order.
 */
package com.cb.homeui.anchor

import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.homeui.R
import com.net.httpworker.entity.MarkCount

class CommentContentAdapter(): BaseQuickAdapter<MarkCount, BaseViewHolder>(R.layout.item_layout_comment_content) {

    override fun convert(helper: BaseViewHolder?, item: MarkCount?) {
        val commentContent = mContext.getString(R.string.str_comment_content)
        val formatContent = String.format(commentContent, item?.content, item?.mask_total)
        helper?.setText(R.id.tvCommentContent, formatContent)
    }
}
