/*
 * Callbacks that a VIP screen implements to receive payment methods and VIP products, and either
 * list can be null.
 */
package app.product

import binder.ActivityBinder
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product

interface VipView : ActivityBinder {

    fun onPaymentList(list: MutableList<Payment>?)
    fun onVipProductList(list: MutableList<Product>?)
}
