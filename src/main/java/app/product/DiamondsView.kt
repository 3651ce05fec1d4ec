/*
 * Callbacks that a diamonds screen implements to receive its balance, the payment methods, the
 * new-user, first-charge and coin offers, and the diamonds list. Every product and list argument
 * can be null.
 */
package app.product

import binder.ActivityBinder
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

interface DiamondsView : ActivityBinder {
    fun onMyBalance(balance: Int)
    fun onPaymentList(list: MutableList<Payment>?)
    fun onNewUserPackage(product: Product?)
    fun onFirstChargePackage(product: Product?)
    fun onCoinWillnessProduct(product: Product?)
    fun onDiamondsList(list: MutableList<Product>?)
}
