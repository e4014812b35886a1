/*
 * Serves a local book file through the app's HTTP server. It looks the book up by the name query
 * and answers 404 with a JSON error when the book or its file is missing. Otherwise it sends the
 * file as an attachment.
 */
package com.dorvilin.base.rxhttp.parse

import app.meltatro.ServerResponse
import com.frame.book.page.localstore.LocalBookFiles
import httpserver.HttpRequest
import httpserver.HttpResponse
import httpserver.RequestHandler
import java.io.File
import java.net.URLEncoder

/**
 * 下载书籍: sends the browser the file of a book in the local library, found by the name the file list gives
 * (GET /downloadFile?name=...).
 */
class FileDownloadHandler : RequestHandler {

    override fun onRequest(request: HttpRequest, response: HttpResponse) {
        val book = request.query.getString("name")?.let { LocalBookFiles.findBookByName(it) }
        val file = book?.let { File(it.path) }
        // A missing name parameter or an unknown book also ends here.
        if (file == null || !file.exists()) {
            response.code(404)
            response.setContentType("application/json")
            response.send(ServerResponse(404, "文件不存在", null).toJson2())
            return
        }
        // The filename* form with UTF-8 percent-encoding lets the name carry non-ASCII characters
        // such as Chinese titles.
        response.headers.set("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(file.name, "UTF-8"))
        response.sendFile(file)
    }
}
