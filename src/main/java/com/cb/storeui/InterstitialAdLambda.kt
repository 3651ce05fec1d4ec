package com.cb.storeui

/**
 * What a popup's close does when no interstitial is ready: nothing more, since DialogCloseManager
 * has already dismissed the popup.
 */
internal object InterstitialAdLambda : () -> Unit {
    override fun invoke() {
    }
}
