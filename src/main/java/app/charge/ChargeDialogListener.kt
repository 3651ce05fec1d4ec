/*
 * Callbacks for closing a charge dialog or starting a product purchase.
 */
package app.charge

import com.net.httpworker.entity.Product

interface ChargeDialogListener {
    fun closeDialog()

    fun goCharge(product: Product)
}
