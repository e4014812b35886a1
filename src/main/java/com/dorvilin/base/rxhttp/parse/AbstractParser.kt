/*
 * Holds the Type that subclasses convert response bodies into, together with the converter they
 * use. The no-arg and index constructors read it from the runtime class's generic superclass, and
 * the Type constructor takes it as given; every path canonicalizes it with Gson.
 */
package com.dorvilin.base.rxhttp.parse

import com.dorvilin.base.rxhttp.converter.Converter
import com.dorvilin.base.rxhttp.converter.DefaultConverters
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response

internal abstract class AbstractParser<T> : ResponseParser<T> {

    var defaultConverter: Converter = DefaultConverters.instance

    var mType: Type

    constructor() {
        mType = getActualTypeParameter(javaClass, 0)!!
    }

    constructor(type: Type) {
        mType = `$Gson$Types`.canonicalize(type)
    }

    constructor(index: Int) {
        mType = getActualTypeParameter(javaClass, index)!!
    }

    override fun checkResponse(response: Response) {
        super.checkResponse(response)
    }

    /**
     * try to get actual Type T
     */
    open fun getActualTypeParameter(clazz: Class<*>, index: Int): Type? {
        // Only the direct superclass is inspected, so an index at or past its type-argument count
        // throws ArrayIndexOutOfBoundsException.
        val superclass = clazz.genericSuperclass as? ParameterizedType
            ?: throw RuntimeException("Missing type parameter.")

        return `$Gson$Types`.canonicalize(superclass.actualTypeArguments[index])
    }
}
