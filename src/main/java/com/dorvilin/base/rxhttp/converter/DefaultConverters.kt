/*
 * A Gson-based Converter shared as one object; instance returns that same object to callers that
 * want it typed as Converter.
 */
package com.dorvilin.base.rxhttp.converter

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The JSON converter every parser starts with.
 */
object DefaultConverters : Converter {

    private val gson = Gson()

    val instance: Converter
        get() = this

    override fun <T> convert(body: String, type: Type): T {
        // An empty body has no JSON to read; Gson would give null, which the caller's type forbids.
        val value: T? = gson.fromJson(body, type)
        // Gson also gives null for empty text, so an empty body fails here.
        return value ?: throw IllegalStateException("Empty body for $type")
    }
}
