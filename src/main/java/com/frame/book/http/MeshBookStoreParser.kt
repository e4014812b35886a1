/*
 * Turns a shelf-list HTTP response into a BookShelfDataWrapper. onParse reads the body as a
 * SimpleResponse envelope and logs the user out when the envelope asks for it. On success it
 * passes the envelope's "data" part to convertBean; otherwise it throws RxHttpResponseException
 * with the error code and "msg". convertBean walks the "shelf_list" array through
 * convertServerBookShelf, which reads every field with stringOptString so that missing or null
 * values become empty strings, and pairs the list with "version". The parser keeps no state, so
 * parceling writes one placeholder int and unparceling builds a fresh instance.
 */
package com.frame.book.http

import android.os.Parcel
import android.os.Parcelable

import app.util2.AppServices
import text.StringUtils
import app.util.JsonUtils
import app.util.NumberUtils

import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.parse.BeanParser
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookShelfDataWrapper
import com.frame.plank.http.SimpleResponse

import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

internal class MeshBookStoreParser : BeanParser<BookShelfDataWrapper>(), Parcelable {

    private fun convertList(string: String): List<BookShelfData> {
        val json = JsonUtils.optString(string, "shelf_list")
        // A missing or empty shelf_list gives an empty list instead of a parse error.
        if (StringUtils.isEmpty(json)) {
            return mutableListOf()
        }
        val list = JSONArray(json)
        // mapNotNull drops every entry that convertServerBookShelf rejects with null.
        return (0 until list.length()).mapNotNull {
            // Each element is parsed again as an object, and an element that is not a JSON object
            // makes this throw out of convertBean.
            val obj = JSONObject(list[it].toString())
            convertServerBookShelf(obj)
        }
    }

    private fun convertServerBookShelf(obj: JSONObject): BookShelfData? {
        val libType = obj.stringOptString("lib_type")
        // Only entries whose lib_type is exactly "1" become shelf books, so any other value, or a
        // missing lib_type, is skipped.
        if ("1" != libType) return null

        val bookName = obj.stringOptString("name")
        if (bookName.isEmpty()) return null

        val author = obj.stringOptString("author")
        if (author.isEmpty()) return null

        return BookShelfData().also {
            it.name = bookName
            it.cover = obj.stringOptString("cover")
            it.author = author
            it.groupName = obj.stringOptString("group_name")
            it.bookMainId = obj.stringOptString("book_main_id")
            // A missing or non-numeric book_type falls back to 0.
            it.bookType = NumberUtils.parseIntOr(0, obj.stringOptString("book_type"))
            it.createDate = obj.stringOptString("create_date")
            it.lastReadChapter = obj.stringOptString("last_read_chapter")
            it.lastReadDate = obj.stringOptString("last_read_date")
            it.lastUpdateTime = obj.stringOptString("last_update_time")
            it.lastUpdateContent = obj.stringOptString("last_update_content")
            it.lastUpdateTimeBook = obj.stringOptString("last_update_time_book")
            it.isTop = obj.stringOptString("istop")
            it.groupId = obj.stringOptString("group_id")
            it.readPercent = fixReadProgress(obj.stringOptString("read_percent"))

            it.bookSourceMainId = obj.stringOptString("source_user_id")
            it.bookUrl = obj.stringOptString("book_url")
            it.tocUrl = obj.stringOptString("toc_url")
            it.bookUUID = obj.stringOptString("book_uuid")

            it.deleteDate = obj.stringOptString("delete_date")
            it.needUpdate = obj.stringOptString("need_update")
        }
    }

    // 修正已读百分比
    private fun fixReadProgress(string: String?): String {
        if (string.isNullOrEmpty()) return "0%"
        if (string.contains("%")) return string
        // Plain numbers are hundredths of a percent, so 1234 becomes 12.34, is formatted to two
        // decimals and gets a % appended. Text that already has % passes through unchanged. Empty,
        // non-numeric or non-positive values give 0%, and 10000 or more is clamped to 100%.
        val intValue = NumberUtils.parseIntOr(0, string)
        if (intValue <= 0) return "0%"
        if (intValue >= 10000) return "100%"
        val percent = (NumberUtils.formatDecimal(intValue * 1.0 / 100, 2)) + "%"
        return percent
    }

    private fun JSONObject.stringOptString(name: String): String {
        val obj = if (!this.has(name)) {
            ""
        } else {
            runCatching { this.getString(name) }.getOrNull() ?: ""
        }
        // A JSON null, or the text "null", comes back from getString as "null", so it is mapped to
        // empty as well.
        if (StringUtils.isEqual(obj, "null")) return ""
        return obj
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Placeholder int that createFromParcel reads and discards, so both sides must stay in
        // step.
        parcel.writeInt(1)
    }

    override fun convertBean(s: String): BookShelfDataWrapper {
        val list = convertList(s).filter {
            !it.name.isNullOrEmpty() && !it.author.isNullOrEmpty()
        }
        val version = JsonUtils.optString(s, "version")
        return BookShelfDataWrapper(list, version)
    }

    override fun onParse(response: Response): BookShelfDataWrapper {
        checkResponse(response)
        val body = response.body!!.string()
        val simpleResponse = JsonUtils.parseAuto(SimpleResponse::class.java, body) as SimpleResponse
        // The logout runs before the success check, so it happens whether or not the call also
        // succeeded.
        if (simpleResponse.isLoginOut) {
            AppServices.getUserCenterService().loginOut()
        }
        if (simpleResponse.isSuccess) {
            val string = JsonUtils.optString(body, "data")
            return convertBean(string)
        }
        throw RxHttpResponseException(simpleResponse.errorCode, response, JsonUtils.optString(body, "msg"))
    }

    companion object CREATOR : Parcelable.Creator<MeshBookStoreParser> {
        override fun createFromParcel(parcel: Parcel): MeshBookStoreParser {
            parcel.readInt()
            return MeshBookStoreParser()
        }

        override fun newArray(size: Int): Array<MeshBookStoreParser?> {
            return Array(size) { null }
        }
    }
}
