/*
 * A centered dialog that shows a four-column grid of countries, highlights the entry matching a
 * given country code, and reports a tapped entry through a listener. Callers hand over the list
 * with setData, then open the dialog with showLangagePopup, which stores the anchor view, code and
 * listener before calling showDialog. initData fills the adapter from the stored list, and
 * initView moves the grid down to the anchor's height in the window. The listener is cleared on
 * both dismissal and destruction.
 */
package com.cb.homeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.base.dialog.BaseCenterDialog
import com.cb.homeui.adapter.PopupCountryAdapter
import com.cb.homeui.databinding.PopupLanguageFilterABinding
import com.net.httpworker.entity.CountryBean

class CountryFilterPopupA : BaseCenterDialog() {
    fun interface CountryPickListener {
        fun onCountryPicked(country: CountryBean)
    }

    private lateinit var dialogBinding: PopupLanguageFilterABinding
    private var adapter: PopupCountryAdapter? = null
    private var dropView: View? = null
    private var languageList: List<CountryBean>? = null
    private var countryCode: String = ""
    private var listener: CountryPickListener? = null

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = PopupLanguageFilterABinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    override fun initData() {
        adapter = PopupCountryAdapter(requireContext())
        val gridLayoutManager = GridLayoutManager(context, 4)
        dialogBinding.recyclerView.layoutManager = gridLayoutManager
        dialogBinding.recyclerView.adapter = adapter

        // A null or empty list leaves the grid empty, but the selection code below is still passed
        // to the adapter.
        if (!languageList.isNullOrEmpty()) {
            adapter?.addAll(languageList)
        }
        adapter?.updateSelectIndex(countryCode)
        // Null items are ignored, and picking does not dismiss the dialog here; the listener
        // decides what happens next.
        adapter?.setOnItemClickListener { _: Int, t: CountryBean? ->
            if (t != null) {
                listener?.onCountryPicked(t)
            }
        }
    }

    override fun initView(view: View?) {
        // A tap on the root view outside the grid closes the dialog.
        dialogBinding.rootView.setOnClickListener {
            dismissDialog()
        }
        // With no anchor the grid keeps its layout margin; otherwise index 1 is the anchor's y in
        // the window, so an anchor at y=300 gives a top margin of 300 px.
        if (dropView != null) {
            val locationTab = IntArray(2)
            dropView?.getLocationInWindow(locationTab)
            // Align the list with the anchor view's vertical position in the window
            val layoutParams = dialogBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.topMargin = locationTab[1]
        }
    }

    override fun dismissDialog() {
        super.dismissDialog()
        // Clearing the listener here means a later item tap on a dismissed dialog reaches no
        // callback.
        listener = null
    }

    fun setData(languageList: List<CountryBean>?) {
        this.languageList = languageList
    }

    fun showLangagePopup(
        countryCode: String?,
        dropView: View,
        listener: CountryPickListener
    ) {
        this.dropView = dropView
        // A null code is stored as an empty string so the adapter always gets a non-null value.
        this.countryCode = countryCode ?: ""
        this.listener = listener
        showDialog(dropView.context, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        dropView = null
        listener = null
    }
}
