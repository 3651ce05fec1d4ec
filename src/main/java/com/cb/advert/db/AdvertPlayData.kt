package com.cb.advert.db

/**
 * One day's plays of one ad type on one ad platform (table ADVERT_PLAY_DATA of the advert
 * database): when it last played, how often, on which placement and at what eCPM.
 */
class AdvertPlayData(
    var id: Long? = null,
    var advert_platform: String = "",
    var advert_type: AdvertType = AdvertType.UNKNOWN,
    var day_date: String = "",
    var play_time: Long = 0L,
    var play_count: Int = 0,
    var placement_id: String? = null,
    var advert_ecpm: Double = 0.0
)
