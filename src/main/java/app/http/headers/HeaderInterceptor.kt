/*
 * Adds device, app, locale, session and attribution headers to every outgoing OkHttp request. POST
 * requests with a JSON body also get a sign header derived from the body. The values are read anew
 * on each call from the app context, session and language cache, so a login or language change
 * shows on the next request. Apart from these headers, the request proceeds unchanged.
 */
package app.http.headers

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import activity.AppContextHolder
import language.LanguageUtils
import util.LocaleUtils
import okio.Buffer
import storage.LanguageCache
import session.UserSession
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import java.io.IOException
import java.security.MessageDigest

class HeaderInterceptor(
    val appId: Int,
    val platform: Int
) : Interceptor {

    /**
     * The POST body's content type is compared with this by equality, so only bodies whose media
     * type equals it are signed.
     */
    val jsonMediaType = "application/json;charset=utf-8".toMediaTypeOrNull()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        builder.addHeader("bundle-name", AppContextHolder.context.packageName)

        // If the package lookup fails, the version-code header is sent as "0".
        val versionCode = try {
            AppContextHolder.context.packageManager
                .getPackageInfo(AppContextHolder.context.packageName, 0)
                .versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
        builder.addHeader("version-code", versionCode.toString())

        builder.addHeader("android-id", LocaleUtils.getAndroidId())
        builder.addHeader("utm-source", LanguageCache.instance.referrer)
        builder.addHeader("Content-Encoding", "gzip")
        builder.addHeader("Content-Language", LanguageUtils.getCAppLanguage())
        builder.addHeader("Authorization", UserSession.getInstance().getToken())
        builder.addHeader("version", LocaleUtils.getAppVersion())
        builder.addHeader("user-id", UserSession.getInstance().uid)
        builder.addHeader("android-version", Build.VERSION.RELEASE)
        builder.addHeader("platform", platform.toString())
        builder.addHeader("app-id", appId.toString())
        builder.addHeader("favorite-language", LanguageCache.instance.getLanguageCode())
        builder.addHeader("Ad-Id", LanguageCache.instance.prefs.getString("advertiser_id", ""))
        builder.addHeader("Af-Id", LanguageCache.instance.prefs.getString("apps_flyer_id", ""))

        val response: Response
        if (request.method == "POST") {
            // A POST must have a body with a content type; otherwise the !! operators throw and
            // the request fails with an exception.
            val body = request.body!!
            if (body.contentType()!! == jsonMediaType) {
                val buffer = Buffer()
                // The body is written into a buffer and read back as UTF-8 text, so its exact
                // content feeds the signature.
                body.writeTo(buffer)
                val originString = buffer.readUtf8()
                // JSON bodies are signed with the MD5 of body + secret
                val signSource = StringBuilder(originString).append("YOUR_SIGN_SECRET").toString()
                val md5Str: String? = try {
                    val digest = MessageDigest.getInstance("MD5")
                    digest.update(signSource.toByteArray(charset("utf-8")))
                    val hex = StringBuffer()
                    // Each digest byte is masked to 0..255 and printed as two lowercase hex
                    // digits, so the 16-byte MD5 becomes 32 characters; a byte of -1 becomes "ff".
                    for (byte in digest.digest()) {
                        hex.append(String.format("%02x", byte.toInt() and 0xff))
                    }
                    hex.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                Log.d("sign", md5Str ?: "")
                md5Str?.let { builder.addHeader("sign", it) }
            }
            // Both branches proceed with the same built request; only the presence of the sign
            // header differs.
            response = chain.proceed(builder.build())
        } else {
            response = chain.proceed(builder.build())
        }
        return response
    }
}
