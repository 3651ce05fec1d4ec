package giftcallback

/**
 * Result of one gift send (/v1/gifts/sendDemand).
 */
interface GiftSendCallback {
    fun onSuccess()

    fun onFailure(msg: String?)
}
