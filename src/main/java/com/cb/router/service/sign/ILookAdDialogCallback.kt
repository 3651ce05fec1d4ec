package com.cb.router.service.sign

/**
 * Told when a watch-ad reward dialog is closed.
 */
fun interface ILookAdDialogCallback {
    fun onCloseDialog()
}
