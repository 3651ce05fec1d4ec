/*
 * Binds an AnchorsBean into an item_invite_pager row. It sets the nickname, id, avatar and an
 * online-status dot. It shows today's income with a leading plus sign and the total income without
 * one. Each income view is hidden when its value is 0.
 */
package com.cb.mineui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import imageloader.GlideOptionsHolder.loadImage
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.basics.R.drawable
import com.cb.mineui.R
import com.library.common.ext.gone
import com.library.common.ext.visible as show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorsBean

class InvitePagerAdapter : BaseQuickAdapter<AnchorsBean, BaseViewHolder>(R.layout.item_invite_pager) {

    override fun convert(helper: BaseViewHolder?, item: AnchorsBean?) {
        helper?.run {
            val rivAvatar = getView<RoundedImageView>(R.id.rivAvatar)
            val tvName = getView<TextView>(R.id.tvName)
            tvName.text = item?.nickname
            // For a null item, the safe call yields null and toString turns it into the text
            // "null".
            getView<TextView>(R.id.tvId).text = item?.id.toString()
            // Income fields are shown when the item has income and hidden when it is 0,
            // so a reused row does not keep figures from an earlier item.
            if (item == null || item.today_union_income != 0) {
                getView<View>(R.id.tvTodayEarned).show()
                getView<TextView>(R.id.tvTodayEarned).text = "${'+'}${item?.today_union_income}"
            } else {
                getView<TextView>(R.id.tvTodayEarned).text = ""
                getView<View>(R.id.tvTodayEarned).gone()
            }
            if (item == null || item.total_union_income != 0) {
                getView<View>(R.id.tvTotalIncome).show()
                // The total has no plus sign, so 240 shows as "240".
                getView<TextView>(R.id.tvTotalIncome).text = "${item?.total_union_income}"
            } else {
                getView<TextView>(R.id.tvTotalIncome).text = ""
                getView<View>(R.id.tvTotalIncome).gone()
            }
            loadImage(mContext, item?.avatar, rivAvatar)

            val ivOnlineStatus = getView<ImageView>(R.id.ivOnlineStatus)
            // The !! throws when item is null. online 2 gives the busy dot, 3 gives the online
            // dot, and any other value, such as 0 or 1, gives the offline dot.
            when(item?.online!!) {
                2 -> ivOnlineStatus.setImageResource(drawable.ic_point_busy)
                3 -> ivOnlineStatus.setImageResource(drawable.ic_point_online)
                else ->  ivOnlineStatus.setImageResource(drawable.ic_point_offline)

            }
        }
    }

}
