package jump

/**
 * Opens the call page of a call placed from a match result, run once the match page has had
 * time to close.
 */
class MatchSuccessTask(val type: Int) : Runnable {
    override fun run() {
        CallJumpTask(type).run()
    }
}
