/*
 * A stateless singleton whose bind call attaches one shared watcher to every given field. On each
 * edit the watcher recomputes the button's enabled state from all fields.
 */
package com.cb.login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Enables a button only while every one of its input fields holds some text.
 */
class MultiEditTextWatcher private constructor() {

    fun bind(button: TextView, vararg fields: EditText) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                button.isEnabled = fields.all { it.text.isNotEmpty() }
            }
        }
        fields.forEach { it.addTextChangedListener(watcher) }
        // Sets the state at once; with no fields, all() is true and the button is enabled.
        button.isEnabled = fields.all { it.text.isNotEmpty() }
    }

    companion object {
        @JvmStatic
        val instance: MultiEditTextWatcher by lazy { MultiEditTextWatcher() }
    }
}
