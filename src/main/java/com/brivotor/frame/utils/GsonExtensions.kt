/*
 * JSON helpers built on Gson: a shared instance, a parse that returns a Result, a List<T> type for
 * generic parsing, an array check and a blank trimmer.
 */
package com.brivotor.frame.utils

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The Gson instance the source entities read and write their rules with. */
val GSON: Gson = Gson()

/** Parses [json] as a [T]; a failure (or null text) comes back in the Result. */
inline fun <reified T> Gson.fromJsonObject(json: String?): Result<T?> = runCatching {
    // T::class.java carries no type arguments, so a list of some element type needs a Type such as
    // ParameterizedTypeImpl instead.
    fromJson<T>(json ?: throw IllegalArgumentException("null json"), T::class.java)
}

/** The type List<[clazz]>, for Gson. */
class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    /**
     * For example, ParameterizedTypeImpl(Foo::class.java) describes List<Foo>: raw type List with
     * Foo as its one argument.
     */
    override fun getRawType(): Type = List::class.java
    override fun getOwnerType(): Type? = null
    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
}

/** True when the text parses as a JSON array. */
fun String?.isJsonArray(): Boolean {
    val text = this?.trim() ?: return false
    // The bracket check runs first so most non-arrays skip the parser; a parse failure counts as
    // false.
    if (!text.startsWith("[") || !text.endsWith("]")) return false
    return runCatching { JsonParser.parseString(text).isJsonArray }.getOrDefault(false)
}

/** Trims whitespace, including full-width blanks and non-breaking spaces. */
fun String.trimBlank(): String = trim { it.isWhitespace() || it == '\u3000' || it == '\u00A0' }
