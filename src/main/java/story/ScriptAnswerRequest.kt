/*
 * Holds the optional listener that ScriptAnswerObserver notifies; results are dropped while it is
 * null.
 */
package story

class ScriptAnswerRequest {
    var callback: ScriptAnswerListener? = null
}
