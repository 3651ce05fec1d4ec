/*
 * One lazily created instance keeps the newest fix its locationListener receives, and getLocation
 * formats it. Fixes arrive only while that listener is registered with a LocationManager.
 */
package util

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

/**
 * Holds the last location fix, sent with login as "latitude,longitude" ("" before any fix).
 */
class LocationHelper private constructor() {

    companion object {
        private val single by lazy { LocationHelper() }

        @JvmStatic
        fun getInstance(): LocationHelper = single
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var locationManager: LocationManager

    var provider: String? = null

    private var location: Location? = null

    val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(fix: Location) {
            // Each fix replaces the one before, so only the latest is kept.
            location = fix
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * A fix at 48.85, 2.35 gives "48.85,2.35"; values print in Double's default form.
     */
    fun getLocation(): String = location?.let { "${it.latitude},${it.longitude}" } ?: ""
}
