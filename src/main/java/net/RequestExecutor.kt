/*
 * Runs Rx requests on its own thread pool, delivers them on the main thread and stops them when
 * the given lifecycle reaches destroy. Calls without an observer fall back to a subscriber that
 * discards everything.
 */
package net

import androidx.lifecycle.Lifecycle
import com.cb.http.BaseResponse
import com.cb.http.RxLifeCycleProvider
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class RequestExecutor {
    val executor: ThreadPoolExecutor

    init {
        // No core threads, no queue and an unbounded maximum, so each task goes straight to an
        // idle thread or a new one, and idle threads end after 60 seconds.
        executor = ThreadPoolExecutor(
            0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            NamedThreadFactory(), ThreadPoolExecutor.DiscardPolicy()
        )
    }

    fun <T> subscribeWithLifecycle(
        lifecycle: Lifecycle?,
        observable: Observable<T>?
    ) {
        val provider = RxLifeCycleProvider(lifecycle)

        observable?.compose(ThreadPoolTransformer(this))?.compose(
            provider.bindUntilEvent<T>(
                ActivityEvent.DESTROY
            )
        )?.subscribe(NoOpResponseObserver())
    }


    fun <T> subscribeWithCallback(
        observable: Observable<BaseResponse<T>>?,
        lifecycle: Lifecycle?,
        observer: ResponseObserver<T>?
    ) {
        if (observer == null) {
            subscribeWithLifecycle(lifecycle, observable)
            return
        }
        observable?.compose(
            RxLifeCycleProvider(lifecycle).bindUntilEvent<BaseResponse<T>>(
                ActivityEvent.DESTROY
            )
        )?.compose(ThreadPoolTransformer(this))?.subscribe(observer)
    }

    class NamedThreadFactory : ThreadFactory {
        /**
         * Names threads http-thread-0, http-thread-1 and so on, counting up from zero.
         */
        var threadCount = 0
        override fun newThread(r: Runnable?): Thread {
            val thread = Thread(r, "http-thread-$threadCount")
            threadCount = threadCount + 1
            return thread
        }
    }
}
