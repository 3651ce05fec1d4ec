package android.support.v4.media

import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import threads.ThreadPools

/**
 * The app's shared Rx and log helpers (R8 outlines filed under this package by the build).
 */
object b_2 {
    /** Runs [observable] on the request pool and delivers on the main thread. */
    @JvmStatic
    fun <T> d(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.from(ThreadPools.executor)).observeOn(AndroidSchedulers.mainThread())

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic
    fun o(prefix: String, value: Any?, tag: String) {
        Log.d(tag, prefix + value)
    }
}
