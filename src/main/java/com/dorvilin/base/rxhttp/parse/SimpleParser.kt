/*
 * Parses the backend envelope twice. Gson reads it into SimpleResponse to check success and get
 * the code and msg. JSONObject then takes data out as text for the converter.
 */
package com.dorvilin.base.rxhttp.parse

import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.frame.plank.http.SimpleResponse
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONObject

/**
 * Reads the backend's answer {code, msg, data}: a success code gives data converted to T, any other
 * code throws RxHttpResponseException with that code and msg.
 */
internal open class SimpleParser<T> : AbstractParser<T> {

    constructor()

    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T {
        checkResponse(response)
        val body = response.body?.string() ?: ""
        // Gson gives null for an empty body, which is reported as "Empty body" with the raw text
        // kept.
        val simpleResponse = gson.fromJson(body, SimpleResponse::class.java)
            ?: throw RxHttpResponseException(response = response, message = "Empty body", result = body)
        if (!simpleResponse.isSuccess) {
            throw RxHttpResponseException(simpleResponse.errorCode, response, simpleResponse.msg, body)
        }
        val data = JSONObject(body).opt("data")
        // A String target takes data as text: a JSON string as its value, anything else as its JSON.
        if (mType == String::class.java) {
            // A missing or JSON null data gives an empty string; {"data":5} gives "5" and an
            // object gives its JSON text.
            return (if (data == null || data == JSONObject.NULL) "" else data.toString()) as T
        }
        // For other types, a missing data reaches the converter as empty text.
        return defaultConverter.convert(data?.toString() ?: "", mType)
    }

    companion object {
        private val gson = Gson()
    }
}
