package request

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request parameters sent as a plain JSON object body (no parameters give "{}").
 */
class RequestParams {

    companion object {
        private val JSON = "application/json;charset=utf-8".toMediaType()
        private val gson = Gson()
    }

    private val params = LinkedHashMap<String, Any?>()

    /** Sets [key] to [value]; the value comes first. */
    fun put(value: Any?, key: String): RequestParams {
        params[key] = value
        return this
    }

    /** The JSON body, media type application/json;charset=utf-8. */
    fun build(): RequestBody = gson.toJson(params).toRequestBody(JSON)
}
