package session

/**
 * Told the call manager's callState each time it changes (0 idle, 1 ringing, 2 connected).
 */
interface CallStateListener {
    fun onCallStateChanged(state: Int)
}
