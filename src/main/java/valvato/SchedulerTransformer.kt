package valvato

import android.support.v4.media.b_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import threads.ThreadPools

/**
 * Passes upstream through b_2.d with no lifecycle binding, so nothing disposes it automatically.
 */
class SchedulerTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // reads the shared pool so that it is initialized before scheduling
        ThreadPools.executor
        return b_2.d(upstream)
    }
}
