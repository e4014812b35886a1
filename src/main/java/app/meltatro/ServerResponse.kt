/*
 * JSON reply envelope of code, message and optional data, serialized with Gson.
 */
package app.meltatro

import com.google.gson.Gson

data class ServerResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?
) {
    fun toJson2(): String {
        return Gson().toJson(this)
    }
}
