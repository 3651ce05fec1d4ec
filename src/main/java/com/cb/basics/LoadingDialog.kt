/*
 * Loading dialog that cannot be cancelled. showDialog stores the text under the key "text",
 * parseBundle reads that key from the arguments and falls back to R.string.smart_loading, and
 * initView shows the result in tv_loading. setLoadingText can change the displayed text
 * afterwards.
 */
package com.cb.basics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.base.dialog.BaseCenterDialog

class LoadingDialog : BaseCenterDialog() {

    private var text: String = ""
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.loading_layout, container, false)
    }


    override fun initData() {

    }

    private var loadingText: TextView? = null
    override fun initView(rootView: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        loadingText = rootView?.findViewById(R.id.tv_loading)
        loadingText?.text = text
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun parseBundle(bundle: Bundle?) {
        // The elvis fallback handles arguments being null, because the default passed to getString
        // applies only when the bundle exists.
        text = arguments?.getString("text", getString(R.string.smart_loading)) ?: getString(R.string.smart_loading)
    }

    fun setLoadingText(text: String) {
        // Posting to the view's message queue lets callers change the text from any thread. If
        // initView has not run yet, loadingText is null and the call does nothing. The stored text
        // field is not updated.
        loadingText?.post {
            setLoadingTextOnUi(text)
        }

    }

    private fun setLoadingTextOnUi(text: String) {
        loadingText?.text = text
    }


    fun showDialog(context: Context, text: String) {
        val bundle = Bundle()
        bundle.putString("text", text)
        super.showDialog(context, bundle)
    }

}
