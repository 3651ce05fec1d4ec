/*
 * Contract for reporting an ad's visibility changes and its dismissal.
 */
package ad.callbacks

interface AdVisibilityCallback {
    fun onVisibilityChanged(isVisible: Boolean)
    fun onAdDismiss()
}
