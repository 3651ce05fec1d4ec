package com.cb.advert.db

/**
 * Kind of a full-screen ad placement, by the AdConfig list that holds its id; value is what the
 * advert database stores.
 */
enum class AdvertType(val value: Int) {
    REWARD_VIDEO(1),
    REWARD_INTERSTITIAL(2),
    INTERSTITIAL(3),
    UNKNOWN(0);

    /** greenDAO converter between the type and its stored value. */
    class Converter : org.greenrobot.greendao.converter.PropertyConverter<AdvertType, Int> {
        override fun convertToEntityProperty(databaseValue: Int?): AdvertType {
            return values().firstOrNull { it.value == databaseValue } ?: UNKNOWN
        }

        override fun convertToDatabaseValue(entityProperty: AdvertType?): Int {
            return (entityProperty ?: UNKNOWN).value
        }
    }
}
