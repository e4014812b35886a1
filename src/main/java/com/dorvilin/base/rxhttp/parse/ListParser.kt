/*
 * Parses the checked body as a JSON array and converts each element's text with the default
 * converter, keeping array order.
 */
package com.dorvilin.base.rxhttp.parse

import okhttp3.Response
import org.json.JSONArray

internal open class ListParser<T> : BeanParser<List<T>>() {
    open fun convertList(result: String): List<T> {
        // An empty or non-array body makes JSONArray throw JSONException here.
        val jsonArray = JSONArray(result)
        val list: MutableList<T> = ArrayList()
        for (i in 0 until jsonArray.length()) {
            list.add(defaultConverter.convert(jsonArray[i].toString(), mType))
        }
        return list
    }

    override fun onParse(response: Response): List<T> {
        //判断响应数据是否成功
        checkResponse(response)
        val data = response.body?.string() ?: ""
        return convertList(data)
    }
}
