/*
 * Passes the VIP willingness dialog's close event and selected product through to the optional
 * store callback; a null callback skips both.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class VipWillingnessListener(private val callback: IStoreCallback?) : ChargeDialogListener {
    override fun closeDialog() {
        callback?.closeDialog()
    }

    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }
}
