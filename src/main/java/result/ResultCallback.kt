package result

/** Receives the text a finished task produced. */
interface ResultCallback {
    fun onResult(result: String)
}
