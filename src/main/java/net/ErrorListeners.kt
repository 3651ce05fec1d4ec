/*
 * Global, unsynchronized list that ResponseObserver notifies; null entries are skipped.
 */
package net

object ErrorListeners {
    var listeners = ArrayList<ErrorListener?>()
}
