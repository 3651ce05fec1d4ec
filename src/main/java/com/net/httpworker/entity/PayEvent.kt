package com.net.httpworker.entity

/**
 * Where a purchase comes from (page, pop-up, anchor, story, item), attached to every pay analytics
 * event. One shared instance, payEventValue: fields set by one screen stay until another sets them.
 */
data class PayEvent(
    var order_source: String? = null,
    var order_source_id: String? = null,
    var pop_type: String? = null,
    var pop_code: String? = null,
    var anchor_id: String? = null,
    var anchor_type: String? = null,
    var story_id: String? = null,
    var story_group_id: String? = null,
    var story_type: String? = null,
    var photo_id: String? = null,
    var video_id: String? = null,
    var number_id: String? = null,
    var msg_flag: String? = null,
    var item_id: String? = null,
    var item_name: String? = null,
    var item_money_amount: String? = null,
    var payment_type: String? = null,
    /** The packages the pop-up showed, sent with the order. */
    var packages_show_v1: org.json.JSONArray? = null
) {
    /** The fields that are set, by their JSON names, for analytics. */
    fun toMap(): MutableMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        order_source?.let { map["order_source"] = it }
        order_source_id?.let { map["order_source_id"] = it }
        pop_type?.let { map["pop_type"] = it }
        pop_code?.let { map["pop_code"] = it }
        anchor_id?.let { map["anchor_id"] = it }
        anchor_type?.let { map["anchor_type"] = it }
        story_id?.let { map["story_id"] = it }
        story_group_id?.let { map["story_group_id"] = it }
        story_type?.let { map["story_type"] = it }
        photo_id?.let { map["photo_id"] = it }
        video_id?.let { map["video_id"] = it }
        number_id?.let { map["number_id"] = it }
        msg_flag?.let { map["msg_flag"] = it }
        item_id?.let { map["item_id"] = it }
        item_name?.let { map["item_name"] = it }
        item_money_amount?.let { map["item_money_amount"] = it }
        payment_type?.let { map["payment_type"] = it }
        packages_show_v1?.let { map["packages_show_v1"] = it.toString() }
        return map
    }
}

/** The shared pay source of the purchase in progress. */
var payEventValue: PayEvent = PayEvent()

/** The shared pay source (the same object as payEventValue). */
@JvmName("currentPayEvent")
fun getPayEventValue(): PayEvent = payEventValue

/** Replaces the shared pay source. */
@JvmName("replacePayEvent")
fun setPayEventValue(value: PayEvent) {
    payEventValue = value
}

/** Makes this the shared pay source. */
@JvmName("replacePayEventWith")
fun PayEvent.setPayEventValue() {
    payEventValue = this
}
