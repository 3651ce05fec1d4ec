/*
 * Forwards the new-user dialog's chosen product and dismissal to the caller's store callback; both
 * calls are ignored when it is null.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class NewUserDialogListener(val callback: IStoreCallback?) : ChargeDialogListener {
    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
