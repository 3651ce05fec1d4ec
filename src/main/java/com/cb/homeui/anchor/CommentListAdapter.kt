/*
 * Lists Mark comments, each showing a blurred avatar, nickname, comment text, creation time and
 * formatted cost. foldOrExpand remembers the whole list it was given and shows either its first
 * three entries or all of them. getFullDataList hands that remembered list back, so a caller can
 * switch between the folded and expanded views without keeping its own copy.
 */
package com.cb.homeui.anchor

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.homeui.R
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Mark
import imageloader.GlideOptionsHolder
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class CommentListAdapter: BaseQuickAdapter<Mark, BaseViewHolder>(R.layout.item_layout_comment){

    /**
     * Holds the last non-empty list passed to foldOrExpand; it stays empty until the first such
     * call.
     */
    private var fullList: List<Mark> = ArrayList()

    fun foldOrExpand(defaultList: List<Mark>?, isFold: Boolean = true) {
        // A null or empty list changes neither fullList nor the shown rows.
        if (defaultList.isNullOrEmpty()) return
        this.fullList = defaultList
        val showData = ArrayList<Mark>()
        if (isFold) {
            // Example: five marks folded show the first three; two marks folded show both.
            if (defaultList.size >= 3) {
                showData.addAll(defaultList.subList(0, 3))
            } else {
                showData.addAll(defaultList)
            }
        } else {
            showData.addAll(defaultList)
        }
        setNewData(showData)
    }

    fun getFullDataList(): List<Mark> {
        return fullList
    }

    override fun convert(helper: BaseViewHolder?, item: Mark?) {
        helper?.apply {
            val rivUserAvatar = getView<RoundedImageView>(R.id.rivUserAvatar)
            item?.let {
                val context = mContext
                val avatar = it.avatar
                // The avatar gets the default round avatar as a placeholder and a blur of radius
                // 50 with sampling 2.
                val options = ImageRequestOptions.placeholderOf(R.drawable.img_round_default_avatar)
                    .transform(BlurTransformation(50, 2)) as ImageRequestOptions
                // The options stay in the shared holder after this call, which is why
                // AnchorImgAdapter clears it before its own loads.
                GlideOptionsHolder.options = options
                if (context != null && rivUserAvatar != null) {
                    try {
                        if (GlideOptionsHolder.options == null) {
                            Glide.with(context).load(avatar).into(rivUserAvatar)
                        } else {
                            val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                            builder.apply(GlideOptionsHolder.options!!).into(rivUserAvatar)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setText(R.id.tvUserName, item.nickname)
                setText(R.id.tvUserComment, item.content)
                // The raw created_time value is shown as-is, with no date formatting.
                setText(R.id.tvCreateTime, item.created_time.toString())
                val cost = mContext.getString(R.string.str_cost)
                // Fills the str_cost string with the mark's cost.
                val formatCost = String.format(cost, item.cost)
                setText(R.id.tvUserCost, formatCost)
            }
        }
    }
}
