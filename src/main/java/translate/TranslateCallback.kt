package translate

/** The answer of one translation; both calls come on a worker thread. */
interface TranslateCallback {
    fun onSuccess(translatedText: String?)

    fun onFailure() {}
}
