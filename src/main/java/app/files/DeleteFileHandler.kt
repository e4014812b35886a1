/*
 * Handles a delete request. It reads the name field from the JSON body, removes that local book,
 * sends a JSON ServerResponse with code 200 and then refreshes both book services. Any exception
 * is printed and answered with code 500 and its message. The companion holds one shared instance
 * and a mutable lastFileName.
 */
package app.files

import httpserver.HttpRequest
import httpserver.HttpResponse
import httpserver.RequestHandler
import httpserver.RequestParams
import httpserver.json
import app.util2.AppServices
import app.meltatro.ServerResponse
import com.frame.book.page.localstore.LocalBookFiles
import com.google.android.gms.internal.measurement.ka_2
import java.io.StringReader

class DeleteFileHandler : RequestHandler, ValueSupplier {

    override fun onRequest(request: HttpRequest, response: HttpResponse) {
        try {
            // If the request does not implement RequestParams, the resulting ClassCastException is
            // handled by the catch below.
            val requestParams = request as RequestParams
            val jsonObject = requestParams.json()
            val name = jsonObject.getString("name")
            LocalBookFiles.deleteBook(name)
            val serverResponse = ServerResponse(200, "删除成功", null)
            response.setContentType("application/json")
            response.send(serverResponse.toJson2())
            // Both refreshes run only after the reply has been sent.
            AppServices.getTransferBookService().refresh()
            AppServices.getMeshBookService().refresh()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            response.code(500)
            response.send(e.message)
        }
    }

    override fun get(): Any? {
        return ka_2.b.zza().zza()
    }

    companion object {
        @JvmStatic
        val instance = DeleteFileHandler()
        @JvmStatic
        var lastFileName: String? = ""
    }
}

/**
 * Collects every line from reader, without line terminators, through an 8192-character buffer. The
 * use block then closes the reader, and an empty reader yields an empty list.
 */
fun readLines(reader: StringReader): ArrayList<String> {
    val result = ArrayList<String>()
    reader.buffered(8192).use { r -> r.forEachLine { result.add(it) } }
    return result
}
