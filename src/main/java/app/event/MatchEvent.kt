package app.event

/**
 * EventBus event of the match / call flow: type says what happened ("video_recommend",
 * "accept_call_failed", or the source of a closed store dialog).
 */
data class MatchEvent(val type: String)
