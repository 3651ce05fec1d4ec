/*
 * Shows evaluation tags as chips that can be toggled. A tap adds or removes the row's Evaluate in
 * selectList and rebinds every row, so each chip's activated state and text colour follow that
 * list. The getters read the selection back as the first item's type, the list of contents, or a
 * comma-joined id string. setEvaluateList replaces the data and clears the selection.
 */
package com.cb.videocall.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.videocall.R
import com.net.httpworker.entity.VideoChatEvaluate.Evaluate

class VideoChatScoreAdapter(context: Context) : BaseRVAdapter<Evaluate>(context) {

    /**
     * contains and remove rely on Evaluate equality, and the order follows tap order, which
     * getSelectType and getSelectIdStr depend on.
     */
    var selectList: MutableList<Evaluate> = mutableListOf() //选中的评价
    private var selectIndex: Int = -1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_videochat_score
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val scoreTV = holder?.getView<TextView>(R.id.score_tv)

        if (selectList.contains(mList[position])) {
            scoreTV?.isActivated = true
            scoreTV?.setTextColor(ContextCompat.getColor(mContext, R.color.color_finish_text_tag_sel))
        } else {
            scoreTV?.isActivated = false
            scoreTV?.setTextColor(ContextCompat.getColor(mContext, R.color.color_finish_text_tag_normal))
        }

        scoreTV?.text = mList[position].getContent()
        scoreTV?.setOnClickListener {
            selectIndex = position
            if (selectList.contains(mList[position])) {
                selectList.remove(mList[position])
            } else {
                selectList.add(mList[position])
            }
            // Every row is rebound, not just the tapped one.
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun getSelectType(): Int {
        if (selectList.isEmpty()) {
            return -1
        }
        // Returns the type of the earliest selected item still in the list, or -1 when nothing is
        // selected.
        return selectList.get(0).getType()
    }

    /**
     * 获取选择的的选项的文字内容
     */
    fun getSelectContent(): MutableList<String> {
        return selectList.map { it.getContent() }.toMutableList()
    }

    /**
     * 获取选中的id,用逗号相隔
     */
    fun getSelectIdStr(): String {
        if (selectList.isEmpty()) {
            return ""
        }

        var ids: String = ""
        for (item in selectList) {
            ids += "${item.getId()},"
        }

        // Drops the trailing comma, so ids 3 and 7 build "3,7," and return "3,7".
        return ids.substring(0, ids.length - 1)
    }

    /**
     * 设置评价列表
     */
    fun setEvaluateList(select: Int, data: List<Evaluate>?) {
        // A null or empty list is ignored, which keeps the previous items and selection unchanged.
        if (data == null || data.isEmpty()) {
            return
        }
        selectIndex = select
        mList.clear()
        mList.addAll(data)
        selectList.clear()
        notifyDataSetChanged()
    }
}
