package com.cb.chat.dialog

import android.text.Editable
import android.text.TextWatcher
import com.cb.chat.databinding.DialogTranslateBinding

/**
 * Keeps the translate dialog's translate button enabled only while there is text to translate.
 */
class TranslateTextWatcher(private val binding: DialogTranslateBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.ivTranslateBtn.isEnabled = !s.isNullOrBlank()
    }
}
