/*
 * Reads ThreadPools.executor, passes the observable through b_2.d, and, when a Lifecycle is given,
 * also composes RxLifeCycleProvider's bindToLifecycle on the result.
 */
package valvato

import android.support.v4.media.b_2
import androidx.lifecycle.Lifecycle
import com.cb.http.RxLifeCycleProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import threads.ThreadPools

class LifecycleBinder<T>(val lifecycle: Lifecycle?) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // A null lifecycle yields the b_2.d stream without any lifecycle binding.
        return if (lifecycle != null) {
            ThreadPools.executor
            b_2.d(upstream)
                .compose(RxLifeCycleProvider(lifecycle).bindToLifecycle<T>())
        } else {
            ThreadPools.executor
            b_2.d(upstream)
        }
    }
}
