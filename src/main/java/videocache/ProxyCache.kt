package videocache

import java.io.File

/**
 * Video cache of the home players: a video already stored under [cacheDir] (named by the hash of
 * its url) is played from there; any other url is played as it is.
 */
class ProxyCache(private val cacheDir: File) {

    fun getProxyUrl(url: String): String {
        val file = File(cacheDir, url.hashCode().toString())
        return if (file.exists()) file.toURI().toString() else url
    }
}
