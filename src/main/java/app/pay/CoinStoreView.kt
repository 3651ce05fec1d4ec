/*
 * Receives pay results, each with an error code, optional order id and extra text.
 */
package app.pay

interface CoinStoreView {
    fun onPaySuccess(errorCode: Int,orderId:String?,extra:String?)
    fun onPayFail(errorCode: Int,orderId:String?,extra:String?)
    fun onPayCancel(errorCode: Int,orderId:String?,extra:String?)
}
