/*
 * Forwards the willingness dialog's goCharge and closeDialog calls unchanged to the store
 * callback; a null callback turns both into no-ops.
 */
package com.cb.storeui.serviceImpl

import app.charge.ChargeDialogListener
import com.cb.router.service.store.IStoreCallback
import com.net.httpworker.entity.Product

class CoinWillingnessListener(private val callback: IStoreCallback?) : ChargeDialogListener {
    override fun goCharge(product: Product) {
        callback?.goCharge(product)
    }

    override fun closeDialog() {
        callback?.closeDialog()
    }
}
