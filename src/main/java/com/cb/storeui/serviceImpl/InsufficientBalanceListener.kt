/*
 * Passes the charge dialog's close event on to the optional store callback, and does nothing when
 * that callback is null.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class InsufficientBalanceListener(val callback: IStoreCallback?) : ChargeDialogListener {
    override fun goCharge(product: Product) {

    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
