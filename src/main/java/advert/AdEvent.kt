/*
 * Mutable holder for one ad's revenue and identifiers; strings start empty and revenue starts at
 * 0.0.
 */
package advert

class AdEvent {
    @JvmField
    var revenue = 0.0

    @JvmField
    var placementId: String? = ""

    @JvmField
    var adSourceId: String? = ""

    @JvmField
    var networkName: String? = ""

    @JvmField
    var adFormat: String? = ""

    @JvmField
    var adUnitId: String? = ""

    @JvmField
    var countryCode: String? = ""
}
