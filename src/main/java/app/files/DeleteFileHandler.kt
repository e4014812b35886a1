package app.files

import app.server.HttpHandler
import app.server.HttpRequest
import app.server.HttpResponse
import app.server.RequestParams
import app.util2.AppServices
import app.meltatro.ServerResponse
import com.frame.book.page.localstore.LocalBookFiles
import com.google.android.gms.internal.measurement.ka_2
import java.io.StringReader

class DeleteFileHandler : HttpHandler, ValueSupplier {

    override fun handle(request: HttpRequest, response: HttpResponse) {
        try {
            val requestParams = request as RequestParams
            val jsonObject = requestParams.json()
            val name = jsonObject.getString("name")
            LocalBookFiles.deleteBook(name)
            val serverResponse = ServerResponse(200, "删除成功")
            response.contentType = "application/json"
            response.write(serverResponse.toJson2())
            AppServices.getTransferBookService().refresh()
            AppServices.getMeshBookService().refresh()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            response.statusCode = 500
            response.write(e.message)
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

fun readLines(reader: StringReader): ArrayList<String> {
    val result = ArrayList<String>()
    reader.buffered(8192).use { r -> r.forEachLine { result.add(it) } }
    return result
}
