package com.library.common.ext

import android.view.View

/**
 * Puts a view into its active state (enabled and selected), e.g. the translate dialog's send
 * button once a translation is there to send.
 */
fun View?.applyViewState() {
    this ?: return
    isEnabled = true
    isSelected = true
}
