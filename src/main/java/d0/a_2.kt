package d0

import app.route.RouterHelper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The router calls as the chat's anchor card makes them: b() the ARouter instance, a(path) a
 * postcard for the path. Both go through RouterHelper.
 */
object a_2 {
    fun b(): ARouter = RouterHelper.getInstance()

    fun a(path: String): Postcard = RouterHelper.buildPostcard(path)
}
