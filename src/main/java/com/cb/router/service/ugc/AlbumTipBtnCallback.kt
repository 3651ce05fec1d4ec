/*
 * Two-button callback that hands the clicked View to onCancel or onConfirm.
 */
package com.cb.router.service.ugc

import android.view.View

interface AlbumTipBtnCallback {

    fun onCancel(view: View)
    fun onConfirm(view: View)
}
