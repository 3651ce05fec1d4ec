package routing

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.ThreadPoolExecutor

/**
 * Starts the real ARouter (route tables, providers, interceptors).
 */
object RouterCore {
    fun init(application: Application, executor: ThreadPoolExecutor) {
        ARouter.setExecutor(executor)
        ARouter.init(application)
    }
}
