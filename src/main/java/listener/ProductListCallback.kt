package listener

import com.net.httpworker.entity.Product

/**
 * Receives the product list of a store endpoint, or null when the request failed.
 */
interface ProductListCallback {
    fun onProductList(list: ArrayList<Product>?)
}
