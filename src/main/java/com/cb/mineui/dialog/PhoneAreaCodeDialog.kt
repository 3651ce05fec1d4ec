/*
 * Bottom sheet that lists phone area codes in a vertical RecyclerView and reports the entry the
 * user taps. Callers register a callback with setOnChooseListener, then call showPhoneAreaDialog,
 * which stores the current selection and the list in fields before showing. initData then hands
 * both to the adapter and connects taps to the callback, followed by dismissal. The close button
 * dismisses without calling the callback.
 */
package com.cb.mineui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.dialog.BaseBottomDialog
import com.cb.mineui.adapter.PhoneAreaCodeAdapter
import com.cb.mineui.databinding.DialogPhoneAreaCodeBinding
import com.net.httpworker.entity.account.PhoneAreaCode

class PhoneAreaCodeDialog : BaseBottomDialog() {
    /**
     * Called with the tapped entry. If it was never set, a tap only dismisses the dialog.
     */
    private var onChooseListener: ((phoneAreaCode: PhoneAreaCode) -> Unit)? = null
    private var selectItem: PhoneAreaCode? = null
    private var list: List<PhoneAreaCode>? = null
    private var dialogBinding: DialogPhoneAreaCodeBinding? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogPhoneAreaCodeBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        dialogBinding?.closeBtn?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(context)
        dialogBinding?.recyclerView?.layoutManager = layoutManager
        val adapter =
            context?.let { PhoneAreaCodeAdapter(it) }
        dialogBinding?.recyclerView?.adapter = adapter
        adapter?.setSelectItem(selectItem)
        adapter?.setNewData(list)
        adapter?.setOnClickListener {
            onChooseListener?.invoke(it)
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    fun setOnChooseListener(onChooseListener: ((phoneAreaCode: PhoneAreaCode) -> Unit)?) {
        this.onChooseListener = onChooseListener
    }

    /**
     * Selection and list are kept in fields on this instance rather than passed as a Bundle, which
     * is why parseBundle has nothing to read.
     */
    fun showPhoneAreaDialog(
        mContext: Context?,
        selectItem: PhoneAreaCode?,
        list: List<PhoneAreaCode>?
    ) {
        this.selectItem = selectItem
        this.list = list
        showDialog(mContext, null)
    }
}
