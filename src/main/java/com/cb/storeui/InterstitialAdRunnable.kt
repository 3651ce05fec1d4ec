/*
 * Runs as a task that asks AdvertFactory to show an interstitial ad tagged with this dialog type,
 * passing a close action built from the manager's current dialog.
 */
package com.cb.storeui

import com.cb.advert.AdvertFactory

class InterstitialAdRunnable(private val manager: DialogCloseManager, private val dialogType: Int) : Runnable {
    override fun run() {
        val dialog = manager.dialog
        val adLazy = AdvertFactory.advertLazy
        AdvertFactory.showInterstitialAd("ad_call", "close_dialog_".plus(dialogType), InterstitialAdLambda, InterstitialAdCloseAction(dialogType, dialog, manager))
    }
}
