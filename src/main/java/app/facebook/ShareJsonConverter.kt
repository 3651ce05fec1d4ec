/*
 * Converts share model values into values that JSONObject and JSONArray accept. It recurses
 * through Open Graph object bundles and lists, and hands photos to the given converter.
 */
package app.facebook

import com.facebook.share.model.ShareOpenGraphObject
import com.facebook.share.model.SharePhoto
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ShareJsonConverter {
    @kotlin.jvm.JvmStatic
    @Throws(JSONException::class)
    fun toJsonValue(obj: Any?, callback: ShareResultUtil.PhotoConverter?): Any? {
        // Null becomes JSONObject.NULL, so that JSONObject.put keeps the key instead of removing
        // it.
        if (obj == null) {
            return JSONObject.NULL
        }
        // These types pass through unchanged; for example, an Int 3 stays 3.
        return if (obj is String || obj is Boolean || obj is Double || obj is Float || obj is Int || obj is Long) {
            obj
        } else try {
            if (obj is SharePhoto) {
                // With no callback, a photo becomes null.
                callback?.convertPhoto(obj)
            } else if (obj is ShareOpenGraphObject) {
                val json = JSONObject()
                for (key in obj.bundle.keySet()) {
                    json.put(key, toJsonValue(obj.bundle.get(key), callback))
                }
                json
            } else if (obj is List<*>) {
                val array = JSONArray()
                for (item in obj) {
                    array.put(toJsonValue(item, callback))
                }
                array
            } else {
                // Types not listed give null, and an exception while building an object or list is
                // caught, which makes that whole value null.
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
