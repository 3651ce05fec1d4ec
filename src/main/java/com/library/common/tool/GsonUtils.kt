/*
 * Wraps one lazily created Gson instance so that conversion errors are printed and give a null
 * result instead of being thrown.
 */
package com.library.common.tool

import com.google.gson.Gson as JsonMapper

import java.lang.reflect.Type

object GsonUtils {
    
    val gson: JsonMapper by lazy { JsonMapper() }
    
    
    fun toJson(obj: Any): String? {
        var result: String? = null
        try {
            result = gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    
    
    fun fromJson(json: String?, typeOfT: Type): Any? {
        var transformed: Any? = null
        // A null or empty string returns null without calling Gson.
        if (json.isNullOrEmpty()) return transformed
        try {
            transformed = gson.fromJson<Any>(json, typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        return transformed
    }
}
