/*
 * Store dialog callbacks: either closeDialog, or goCharge carrying the chosen Product.
 */
package com.cb.router.service.store

import com.net.httpworker.entity.Product

interface IStoreCallback {
    fun closeDialog()
    fun goCharge(product: Product)
}
