/*
 * Callbacks for failed responses, token errors and forced logouts.
 */
package net

import android.os.Bundle

abstract class ErrorListener {
    abstract fun onError(extras: Bundle?, errorCode: String?)
    abstract fun onTokenInvalid()
    abstract fun onForceLogout()
}
