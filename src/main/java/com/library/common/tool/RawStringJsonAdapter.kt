/*
 * Keeps a JSON value as raw text: reading parses any element and returns its JSON text, and
 * writing emits the string unquoted as JSON.
 */
package com.library.common.tool

import com.google.gson.internal.Streams as JsonTreeParser
import com.google.gson.TypeAdapter as JsonTypeAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

class RawStringJsonAdapter : JsonTypeAdapter<String>() {
	override fun read(`in`: JsonReader?): String {
		return JsonTreeParser.parse(`in`).toString()
	}
	
	@Throws(IOException::class)
	override fun write(out: JsonWriter?, value: String?) {
		
		out?.jsonValue(value)
	}
	
}
