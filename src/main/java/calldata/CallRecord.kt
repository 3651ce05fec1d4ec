package calldata

/**
 * The parties and source of a call, as the call interceptors compare them with the current call.
 */
data class CallRecord(val caller: String?, val callee: String?, val source: String?)
