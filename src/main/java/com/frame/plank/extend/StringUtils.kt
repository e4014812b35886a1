/*
 * String helpers for whitespace stripping, HTML normalizing through HtmlCleaner, and removing
 * top-level keys from a JSON object string.
 */
package com.frame.plank.extend

import com.brivotor.frame.utils.isJsonObject
import app.util.JsonUtils

/**
 * Only spaces and newlines are removed; tabs stay, and null becomes an empty string.
 */
fun String?.stripWhitespace(): String = this?.replace(" ", "")?.replace("\n", "") ?: ""

fun String?.normalize(): String {
    return HtmlCleaner(this ?: "").cleanHtml().html
}

fun String.removeJsonKeys(vararg keys: String): String {
    return if (this.isJsonObject()) {
        val resultMap = HashMap<String, Any?>()
        try {
            val tempMap = JsonUtils.parseMap(this)
            tempMap.entries.forEach { en ->
                resultMap[en.key.toString()] = en.value
            }
        } catch (e: Throwable) {
            // parse failures are ignored
        }
        // If parsing threw, resultMap is still empty, so none of the input's keys reach the
        // output; keys not present are simply skipped.
        keys.forEach { k ->
            if (resultMap.containsKey(k)) {
                resultMap.remove(k)
            }
        }
        JsonUtils.toJson(resultMap)
    } else {
        this
    }
}
