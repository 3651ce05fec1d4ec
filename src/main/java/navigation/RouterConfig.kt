package navigation

import android.content.Context
import android.os.Handler
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.thread.DefaultPoolExecutor
import com.alibaba.android.arouter.utils.DefaultLogger
import java.util.concurrent.ThreadPoolExecutor

/**
 * Router set-up state used by RouterInitializer around the real ARouter.
 */
object RouterConfig {
    val logger: ILogger = DefaultLogger("ARouter::")

    var appContext: Context? = null

    /** The pool ARouter loads its tables and runs interceptors on. */
    val config: ThreadPoolExecutor = DefaultPoolExecutor.getInstance()

    var hasInit = false

    var mainHandler: Handler? = null

    var interceptorService: InterceptorService? = null
}
