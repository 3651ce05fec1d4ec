package routing

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.ThreadPoolExecutor

/**
 * Starts the real ARouter (route tables, providers, interceptors).
 */
object RouterCore {
    /**
     * The route roots of ARouter itself and of each module, by name, as ARouter's register plugin
     * lists them; ARouter's own scan finds them only in an APK's dex files.
     */
    private val roots = listOf("arouterapi", "main", "loginui", "web", "homeui", "discover", "chat",
        "mineui", "storeui", "videocall", "gamekit", "giftkit", "programkit", "websocket")

    fun init(application: Application, executor: ThreadPoolExecutor) {
        for (module in roots) {
            val root = try {
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            } catch (e: ClassNotFoundException) {
                continue
            }
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (root.getConstructor().newInstance() as IRouteRoot).loadInto(groups)
            for ((group, table) in groups) {
                LogisticsCenter.addRouteGroupDynamic(group, table.getConstructor().newInstance())
            }
        }
        ARouter.setExecutor(executor)
        ARouter.init(application)
    }
}
