/*
 * Tracks one selected language by row index. A click stores that index and rebinds every row, and
 * binding shows the selected icon only on the matching row.
 */
package com.cb.mineui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.mineui.R
import com.net.httpworker.entity.LanguageBean

/**
 * Single-choice list of app languages; checkedPosition marks the chosen row.
 */
class LanguageAdapter(context: Context) : BaseRVAdapter<LanguageBean>(context) {
    /**
     * -1 matches no position, so no row shows as checked until a click or an outside assignment
     * sets an index.
     */
    var checkedPosition: Int = -1

    override fun getLayoutId(viewType: Int): Int = R.layout.item_app_language

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        holder.getView<TextView>(R.id.tv_app_language).text = bean.name
        holder.getView<ImageView>(R.id.iv_app_language_check)
            .setImageResource(if (position == checkedPosition) R.drawable.ic_check_sel else R.drawable.ic_check_def)
    }

    override fun onItemViewClick(position: Int, bean: LanguageBean) {
        checkedPosition = position
        // A full rebind is needed so the old row also clears its icon. For example, moving from
        // row 2 to row 0 redraws row 0 with ic_check_sel and row 2 with ic_check_def. super runs
        // after the update, so anything reached through it already reads the new checkedPosition.
        notifyDataSetChanged()
        super.onItemViewClick(position, bean)
    }
}
