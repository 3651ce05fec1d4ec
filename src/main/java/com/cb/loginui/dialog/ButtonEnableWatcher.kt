package com.cb.loginui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Shows the login button fully opaque while the watched field holds text, dimmed otherwise.
 */
class ButtonEnableWatcher(private val button: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.alpha = if (!s.isNullOrEmpty()) 1.0f else 0.3f
    }
}
