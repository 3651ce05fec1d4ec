/*
 * Holds process-wide, mutable ad settings that any code may change at run time; SplashAdListener
 * checks shouldShowSplash before it shows a splash ad.
 */
package advert

/**
 * 广告配置
 */
object AdConfig {
    var blockedPlacements: Array<String>? = null
    var allowedPlacements: Array<String>? = null
    var preloadPlacements: Array<String>? = null
    var splashPlacements: Array<String>? = null
    var nativePlacements: Array<String>? = null
    var interstitialMaxRetries = 6
    var interstitialMaxLoads = 6
    var interstitialCooldown = 2
    var rewardMaxRetries = 6
    var rewardMaxLoads = 6
    var rewardCooldown = 2
    var splashMaxRetries = 6
    var splashMaxLoads = 6
    var splashCooldown = 2
    /**
     * Timeouts are Long milliseconds: 60 * 1000L is 60000, one minute.
     */
    var splashTimeoutMillis = 60 * 1000L
    var interstitialTimeoutMillis = 60 * 1000L
    var rewardTimeoutMillis = 30 * 1000L
    var shouldShowSplash = false
}

/**
 * NativeDrawAdListener picks its small layout only when adMode equals this value.
 */
const val STYLE_SMALL = 0
