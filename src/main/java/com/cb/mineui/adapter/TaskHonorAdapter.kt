/*
 * Binds each CharmingTask into an item_tasklist row with an icon, an HTML-formatted title, a
 * reward count and a receive button, and passes button taps to onReceiveClickAction.
 */
package com.cb.mineui.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.mineui.R
import com.net.httpworker.entity.CharmingTask
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TaskHonorAdapter(context: Context) : BaseRVAdapter<CharmingTask>(context) {
    /**
     * Null by default, and then taps on the button do nothing.
     */
    var onReceiveClickAction: ((CharmingTask) -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_tasklist
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        holder?.let {
            val bean = mList[position]
            val iconIView = holder.getView<View>(R.id.task_img) as ImageView
            val nameTV = holder.getView<View>(R.id.name_tv) as TextView
            val rewardTV = holder.getView<View>(R.id.reward_tv) as TextView
            val goBtn = holder.getView<View>(R.id.go_btn) as TextView
            // Background and text are set again on every bind, so every row shows the same receive
            // state whatever its task.
            goBtn.setBackgroundResource(R.drawable.task_revice_bg_btn)
            goBtn.text = mContext.getString(R.string.receive)
            // Glide shows bg_receive_edit until the load finishes, caches both source and
            // transformed images on disk, and also runs a half-size thumbnail request.
            Glide.with(mContext).load(bean.act_img)
                .placeholder(R.drawable.bg_receive_edit)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.5f)
                .into(iconIView)
            // API 24 and above pass the legacy mode flag. Older devices use the one-argument form,
            // since the flags overload does not exist there.
            nameTV.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                bean.award_title,
                Html.FROM_HTML_MODE_LEGACY
            ); else Html.fromHtml(bean.award_title)
            rewardTV.text = bean.award_count.toString()
            goBtn.setOnClickListener {
                onReceiveClickAction?.invoke(bean)
            }
        }
    }
}
