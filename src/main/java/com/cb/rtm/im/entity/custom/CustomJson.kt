package com.cb.rtm.im.entity.custom

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import java.lang.reflect.Modifier

/**
 * Writes a custom message's declared fields to JSON and reads them back by name, so each message
 * class only lists its fields. Keys missing from the JSON leave the field as it was.
 */
internal object CustomJson {
    val gson = Gson()

    fun write(message: Any): JSONObject = JSONObject(gson.toJson(message))

    fun read(json: String?, target: Any) {
        if (json.isNullOrEmpty()) return
        val obj: JsonObject = try {
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        var cls: Class<*>? = target.javaClass
        while (cls != null && cls != Any::class.java) {
            for (field in cls.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) continue
                val element = obj.get(field.name) ?: continue
                if (element.isJsonNull) continue
                try {
                    field.isAccessible = true
                    field.set(target, gson.fromJson(element, field.genericType))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cls = cls.superclass
        }
    }
}
