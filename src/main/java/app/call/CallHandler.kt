/*
 * Contract for call handlers: shouldHandle tests a call record against the CallManager, and
 * showNotice informs the user.
 */
package app.call

import calldata.CallRecord
import com.cb.call.CallManager

interface CallHandler {
    fun showNotice()
    fun shouldHandle(callRecord: CallRecord?, manager: CallManager): Boolean
}
