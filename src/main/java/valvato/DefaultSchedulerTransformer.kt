package valvato

import android.support.v4.media.b_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import threads.ThreadPools

/**
 * Fallback for activities that are null or not AppCompatActivity. It does the same as
 * SchedulerTransformer.
 */
class DefaultSchedulerTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // reads the shared pool so that it is initialized before scheduling
        ThreadPools.executor
        return b_2.d(upstream)
    }
}
