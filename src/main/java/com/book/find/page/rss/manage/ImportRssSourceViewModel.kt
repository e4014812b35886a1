/*
 * Turns JSON text into RssSource rows. Each entry point wraps its text source in a suspending
 * lambda; import reads that text, parses it and inserts on the IO dispatcher, and a toast reports
 * the count.
 */
package com.book.find.page.rss.manage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.util.ToastManager
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.AnalyzeUrl
import com.brivotor.frame.data.entities.RssSource
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Imports RSS sources from text (a file's content or a scanned code): one source as a JSON
 * object or several as a JSON array. Sources are kept under their url, so an imported source
 * replaces a stored one of the same url.
 */
class ImportRssSourceViewModel(application: Application) : AndroidViewModel(application) {

    fun importSource(text: String) = import { text }

    /** A scanned code's text, which the QR scan hands on untyped. */
    fun importSource(text: Any?) = importSource(text?.toString().orEmpty())

    /** Imports the sources that the address [url] answers with. */
    fun importSourceFromUrl(url: String) = import { AnalyzeUrl(url).getStrResponseAwait().body.orEmpty() }

    /**
     * text() is called inside withContext, so a url fetch also runs off the main thread. Any
     * failure in fetching, parsing or inserting yields -1.
     */
    private fun import(text: suspend () -> String) {
        viewModelScope.launch {
            val count = try {
                withContext(Dispatchers.IO) {
                    val sources = parse(text())
                    appDb.rssSourceDao.insert(*sources.toTypedArray())
                    sources.size
                }
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
            // Only a positive count picks the first message, with the count appended. A count of
            // 0, when every entry had a blank url, and -1 both pick the second.
            ToastManager.getInstance().showToast(0, if (count > 0) "导入成功$count" else "导入失败")
        }
    }

    private fun parse(text: String): List<RssSource> {
        val gson = Gson()
        val json: JsonElement = JsonParser.parseString(text.trim())
        // A non-array value, such as a single object, is treated as a list of one.
        val elements = if (json.isJsonArray) json.asJsonArray.toList() else listOf(json)
        // An array of three objects, one with a blank sourceUrl, yields two sources and a count of
        // 2.
        return elements.map { gson.fromJson(it, RssSource::class.java) }
            .filter { it.sourceUrl.isNotBlank() }
    }
}
