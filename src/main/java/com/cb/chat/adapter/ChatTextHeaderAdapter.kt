/*
 * Adds a single vlayout row above the chat that shows the tip text stored under "chat_top" in
 * ConfigCenter prefs.
 */
package com.cb.chat.adapter

import android.content.Context
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.anchor.AnchorBean
import h0.j_2

open class ChatTextHeaderAdapter(context: Context?): BaseVLayoutAdapter<AnchorBean>(context) {

    override
    fun onCreateLayoutHelper(): LayoutHelper {
        return j_2()
    }

    override
    fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_chat_text_header
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val tvTipsContent = holder.getView<TextView>(R.id.tvTipsContent)
        //上方系统提示文案内容
        val text = ConfigCenter.instance.prefs.getString("chat_top", "-1")
        // If "chat_top" was never stored, the literal default "-1" is shown.
        tvTipsContent.text = text
    }
    /**
     * There is always exactly one header row, whatever the data list holds.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
