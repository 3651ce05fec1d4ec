/*
 * Relays a charge dialog's product choice and close event to the optional store callback, doing
 * nothing when that callback is null.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class CoinChargeListener(private val callback: IStoreCallback?) : ChargeDialogListener {
    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
