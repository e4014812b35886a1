/*
 * Converts text to a type chosen at runtime; T itself is not checked against it.
 */
package com.dorvilin.base.rxhttp.converter

import java.lang.reflect.Type

/**
 * Turns a response text into an object of the given type.
 */
interface Converter {
    fun <T> convert(body: String, type: Type): T
}
