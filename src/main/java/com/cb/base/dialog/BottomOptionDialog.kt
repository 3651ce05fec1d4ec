/*
 * Keeps the options array from parseBundle, finds the row container and wires the cancel row in
 * initView, then fills the container in initData. initData does nothing until initView has found
 * the container.
 */
package com.cb.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cb.base.R

/**
 * 底部选项弹窗: one row per string of the "options" argument and a cancel row; a row click is
 * reported with its index.
 */
class BottomOptionDialog : BaseBottomDialog() {

    private var options: Array<String?>? = null

    private var optionsLayout: LinearLayout? = null

    /**
     * Null until setClick is called. The lambda is read at tap time, so a listener set after
     * initData still takes effect.
     */
    private var click: ((View, Int) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_bottom_option, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
        options = bundle?.getStringArray("options")
    }

    override fun initView(rootView: View?) {
        optionsLayout = rootView?.findViewById(R.id.options_layout)
        rootView?.findViewById<View>(R.id.cancel_tv)?.setOnClickListener { onCancelClicked(this, it) }
    }

    override fun initData() {
        val layout = optionsLayout ?: return
        // Clearing first keeps a repeated initData from adding every row twice. A null options
        // array leaves the list empty.
        layout.removeAllViews()
        options?.forEachIndexed { index, text ->
            val item = LayoutInflater.from(layout.context).inflate(R.layout.item_bottom_option, layout, false) as TextView
            item.text = text
            // The index is the array position, so tapping the third string reports 2. Without
            // setClick the tap does nothing.
            item.setOnClickListener { click?.invoke(it, index) }
            layout.addView(item)
        }
    }

    /**
     * 设置选项点击
     */
    fun setClick(click: (View, Int) -> Unit) {
        this.click = click
    }

    companion object {
        @JvmStatic
        fun onCancelClicked(dialog: BottomOptionDialog, view: View?) {
            dialog.dismissDialog()
        }
    }
}
