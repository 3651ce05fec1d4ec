/*
 * Outcome callback for signaling requests: success, or failure with an optional message.
 */
package syvonor

interface CallResultListener{
    fun onSucceeded()
    fun onFailed(msg: String?)
}
