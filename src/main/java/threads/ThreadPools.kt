/*
 * One shared, lazily built executor runs each task at once, on an idle thread or on a new one.
 */
package threads

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The cached pool that network requests run on (threads "http-thread-N").
 */
object ThreadPools {
    private val count = AtomicInteger(1)

    @JvmStatic
    val executor: ThreadPoolExecutor by lazy {
        // SynchronousQueue holds no tasks, so each task gets an idle or a new thread; idle threads
        // end after 60 seconds.
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(),
            ThreadFactory { r -> Thread(r, "http-thread-${count.getAndIncrement()}") })
    }
}
