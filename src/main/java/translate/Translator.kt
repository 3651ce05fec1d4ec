package translate

import android.content.Context
import com.library.common.handler.ThreadPool
import config.AppConfig
import net.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

/**
 * Translates chat text into the user's language. The app names no translation service, so the
 * request goes to the app's own server: POST /v1/user/translate {text, target} answering
 * {data: {text}} in the usual envelope.
 */
class Translator private constructor() {

    private val client: OkHttpClient by lazy { ApiClient.getInstance().okHttpClient ?: OkHttpClient() }

    /** Translates on a worker thread into the device language. */
    fun translate(context: Context?, text: String?, callback: TranslateCallback?) {
        translate(text, Locale.getDefault().language, callback)
    }

    /** Translates on a worker thread into the given language code. */
    fun translate(text: String?, target: String?, callback: TranslateCallback?) {
        ThreadPool.runInBackground(Runnable {
            val result = translateNow(text, target ?: Locale.getDefault().language)
            if (result == null) callback?.onFailure() else callback?.onSuccess(result)
        })
    }

    /** The blocking call: the translated text, or null when it failed. */
    fun translateNow(text: String?, target: String): String? {
        if (text.isNullOrEmpty()) return null
        return try {
            val body = JSONObject().put("text", text).put("target", target).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder().url(AppConfig.base_url.trimEnd('/') + "/v1/user/translate").post(body).build()
            client.newCall(request).execute().use { response ->
                val json = JSONObject(response.body?.string() ?: return null)
                if (!json.optBoolean("success")) return null
                json.optJSONObject("data")?.optString("text")?.takeIf { it.isNotEmpty() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private val sInstance by lazy { Translator() }

        @JvmStatic
        fun getInstance(): Translator = sInstance
    }
}
