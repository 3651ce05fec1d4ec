package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Single background threads by index (0: database and login work, 1: translation and recording),
 * each running its tasks in order.
 */
object DbExecutor {
    private val executors = HashMap<Int, ExecutorService>()

    @JvmStatic
    fun getExecutor(index: Int): ExecutorService = synchronized(executors) {
        executors.getOrPut(index) { Executors.newSingleThreadExecutor { r -> Thread(r, "db-executor-$index") } }
    }
}
