/*
 * Makes upstream work subscribe on the owner's thread pool and deliver results on the Android main
 * thread, applied through compose.
 */
package net

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ThreadPoolTransformer<T>(val owner: RequestExecutor) :
    ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.from(owner.executor))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
