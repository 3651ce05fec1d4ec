/*
 * Hands the dialog's selected product and close event straight to the caller's store callback,
 * skipping both when no callback was supplied.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class FirstChargeVipListener(val callback: IStoreCallback?) : ChargeDialogListener {
    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
