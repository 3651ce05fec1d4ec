package videoproxy

import android.content.Context
import videocache.ProxyCache
import java.io.File

/** Builds the video cache, in [cacheDir] or else the app's cache folder "video-cache". */
object HttpProxyHelper {
    @JvmStatic
    fun createProxy(context: Context, cacheDir: File?): ProxyCache =
        ProxyCache(cacheDir ?: File(context.cacheDir, "video-cache"))
}
