package scheduler

import android.support.v4.media.b_2
import io.reactivex.Observable

/** Runs this stream on the request pool and delivers on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> = b_2.d(this)
