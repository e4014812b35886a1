/*
 * Declares the film source properties that the rules read, with a default that turns the header
 * text into a request header map.
 */
package com.brivotor.frame.data.entities.film

import com.brivotor.frame.utils.GSON
import com.google.gson.reflect.TypeToken

/** What the film rules need of a film source: its key, request rate and headers. */
interface FilmBaseSource {
    val concurrentRate: String?
    val header: String?

    fun getKey(): String
    fun getTag(): String
    fun getSource(): FilmSource

    /** The header setting (a JSON object) as request headers; anything else gives none. */
    fun getHeaderMap(hasLoginHeader: Boolean = false): Map<String, String>? {
        val text = header
        if (text.isNullOrBlank()) return null
        // JSON that is not a string-to-string object fails to parse and gives null instead of
        // throwing.
        return runCatching {
            GSON.fromJson<Map<String, String>>(text, object : TypeToken<Map<String, String>>() {}.type)
        }.getOrNull()
    }
}
