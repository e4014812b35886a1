/*
 * Builds POST, PUT, PATCH and DELETE requests whose body is JSON, multipart form data or a
 * url-encoded form. createRequest runs the same global hooks and https defaulting as GetRequest.
 * buildBody then chooses the body from the state left by setJson and addFile. GET and HEAD are
 * rejected with an exception.
 */
package http.request

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import errors.GlobalErrorHandler
import java.io.File
import java.net.URLConnection

class PostRequest(url: String, method: HttpMethod) : BaseRequest<PostRequest>(url, method) {

    private var useJson = false

    private val fileParts: ArrayList<FilePart> by lazy {
        ArrayList<FilePart>()
    }

    private var jsonBody: String = ""

    companion object {
        private val gson = Gson()
    }

    override fun createRequest(): Request {
        if (callbackEnabled) GlobalErrorHandler.beforeRequest?.invoke(this)
        val storageParams = mutableMapOf<String, String>().apply {
            params.forEach {
                put(it.key, it.value.toString())
            }
        }
        GlobalErrorHandler.afterParams?.invoke(this, storageParams)
        val builder = Request.Builder().headers(headers.build())

        // Default to https when no scheme is given
        var baseUrl = getUrl()
        baseUrl = if (baseUrl.isNotEmpty()) {
            val baseUrlLowercase = baseUrl.lowercase()
            if (!baseUrlLowercase.startsWith("http")) {
                "https://$baseUrl"
            } else baseUrl
        } else "https://$baseUrl"

        when {
            getMethod().isPost() -> builder.url(baseUrl).post(buildBody())
            getMethod().isPut() -> builder.url(baseUrl).put(buildBody())
            getMethod().isPatch() -> builder.url(baseUrl).patch(buildBody())
            getMethod().isDelete() -> builder.url(baseUrl).delete(buildBody())
            else -> throw IllegalArgumentException("This method(${getMethod()}) not support!!!")
        }
        return builder.build()
    }

    /**
     * The file is rebuilt from its absolute path and silently ignored unless it is an existing
     * regular file at this moment.
     */
    fun addFile(key: String, file: File, body: RequestBody?): PostRequest {
        val absolutePath = file.absolutePath
        val file = File(absolutePath)
        val part = FilePart(key, file, body)
        if (file.isFile && file.exists()) {
            fileParts.add(part)
        }
        return this
    }

    private fun buildBody(): RequestBody {
        // JSON takes precedence over files and form params. A non-empty jsonBody is sent as given;
        // otherwise useJson serializes all params as a string map with the shared Gson, so page=2
        // gives {"page":"2"}.
        return if (useJson || jsonBody.isNotEmpty()) {
            var jsonStr = jsonBody
            if (jsonStr.isEmpty()) {
                jsonStr = gson.toJson(mutableMapOf<String, String>().apply {
                    params.forEach {
                        put(it.key, it.value.toString())
                    }
                })
            }
            jsonStr.toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
        } else {
            if (fileParts.isNotEmpty()) {
                MultipartBody.Builder().apply {
                    setType(MultipartBody.FORM)
                    // The encoded flag is ignored here, and every param becomes a plain text part.
                    params.forEach {
                        addFormDataPart(it.key, it.value.toString())
                    }
                    fileParts.forEach {
                        // Existence is checked again because the file may have gone since addFile,
                        // and such parts are skipped.
                        if (it.file.isFile && it.file.exists()) {
                            val file = it.file
                            val fileName = file.name
                            // Without a given body, the type is guessed from the file name, so
                            // photo.jpg gives image/jpeg, and an unknown or empty guess falls back
                            // to application/octet-stream.
                            val body = it.body
                                ?: file.asRequestBody((URLConnection.guessContentTypeFromName(file.name) ?: "")
                                    .ifEmpty { "application/octet-stream" }.toMediaTypeOrNull())

                            addFormDataPart(it.key, fileName, body)
                        }
                    }
                }.build()
            } else {
                FormBody.Builder().apply {
                    params.forEach {
                        // Only the form body honours encoded, passing such values through
                        // addEncoded unchanged.
                        if (it.encoded) {
                            addEncoded(it.key, it.value.toString())
                        } else {
                            add(it.key, it.value.toString())
                        }
                    }
                }.build()
            }
        }
    }

    /**
     * Passing null with false clears both and returns to form or multipart bodies, while a
     * non-empty json selects JSON even when useJsonBody is false.
     */
    fun setJson(json: String?, useJsonBody: Boolean): PostRequest {
        useJson = useJsonBody
        jsonBody = json ?: ""
        return this
    }
}
