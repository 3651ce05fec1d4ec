/*
 * Returns the key's value, or an empty string when the key is absent or null.
 */
package renlevik

fun LinkedHashMap<String?, Any?>.getOrEmpty(key : String?) : Any{
    return if (containsKey(key)) get(key) ?: "" else ""
}
