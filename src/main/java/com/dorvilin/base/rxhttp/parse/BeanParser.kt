/*
 * Runs the inherited response check, reads the whole body as text (an absent body counts as
 * empty), and converts that text to mType with the default converter.
 */
package com.dorvilin.base.rxhttp.parse

import okhttp3.Response
import java.lang.reflect.Type

internal open class BeanParser<T> : AbstractParser<T> {

    constructor()

    constructor(type: Type) : super(type)

    constructor(index: Int) {
        mType = getActualTypeParameter(javaClass, index)!!
    }

    open fun convertBean(result: String): T {
        // String targets skip the converter and return the raw text unchanged.
        if (mType == String::class.java) {
            return result as T
        }
        return defaultConverter.convert(result, mType)
    }

    override fun onParse(response: Response): T {
        //判断响应数据是否成功
        checkResponse(response)
        val data = response.body?.string() ?: ""
        return convertBean(data)
    }

}
