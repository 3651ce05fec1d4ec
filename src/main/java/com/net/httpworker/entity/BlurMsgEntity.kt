package com.net.httpworker.entity

/**
 * Answer of the blurred-message unlock endpoints: the card type spent ("video", "image", ...) and,
 * for videos, the anchor's videos the user may now play.
 */
data class BlurMsgEntity(
    var card_type: String? = null,
    var list: ArrayList<BlurMsgVideoEntity>? = null
)
