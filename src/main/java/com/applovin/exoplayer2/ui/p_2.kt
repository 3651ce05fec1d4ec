package com.applovin.exoplayer2.ui

import android.view.View

/**
 * Delayed task on a view, chosen by kind. 3: the faded program banner of the call page goes away
 * and gets its opacity back for its next showing.
 */
class p_2(val view: View, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        }
    }
}
