/*
 * Relays the VIP purchase popup's chosen product and close event to the caller's store callback,
 * ignoring both when it is null.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class VipPurchaseListener(val callback: IStoreCallback?) : ChargeDialogListener {
    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }

}
