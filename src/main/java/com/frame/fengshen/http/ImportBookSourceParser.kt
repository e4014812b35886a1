/*
 * Turns an HTTP response into BookSource entities for import. onParse reads the body once, checks
 * the SimpleResponse envelope, logging the user out if flagged and throwing on failure, then hands
 * the "data" field to convertList, which maps each array entry through convertBookSource. That
 * mapping reads fields with the lenient JSONObject helpers at the end and consults appDb, so a
 * re-imported source keeps its stored custom order and explore toggle. Parcelable support carries
 * no state: a parcel round trip just builds a fresh parser.
 */
package com.frame.fengshen.http

import android.os.Parcel
import android.os.Parcelable
import app.util.JsonUtils
import app.util.NumberUtils
import app.util2.AppServices
import text.StringUtils
import com.dorvilin.base.rxhttp.exception.RxHttpResponseException
import com.dorvilin.base.rxhttp.parse.ListParser
import com.frame.plank.http.SimpleResponse
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MiExploreRule
import com.brivotor.frame.data.entities.rule.BookInfoRule
import com.brivotor.frame.data.entities.rule.ContentRule
import com.brivotor.frame.data.entities.rule.ExploreRule
import com.brivotor.frame.data.entities.rule.SearchRule
import com.brivotor.frame.data.entities.rule.TocRule
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

internal class ImportBookSourceParser : ListParser<BookSource>(), Parcelable {

  override fun onParse(response: Response): List<BookSource> {
    val it = response
    checkResponse(it)
    // A response body can be read only once, so the text is kept and reused for both the envelope
    // and the "data" field.
    val result = it.body!!.string()
    val simpleResponse = JsonUtils.parseAuto(SimpleResponse::class.java, result) as SimpleResponse
    // Logout runs before the success check, so a flagged response that is also unsuccessful both
    // logs out and throws below.
    if (simpleResponse.isLoginOut) {
      AppServices.getUserCenterService().loginOut()
    }
    if (!simpleResponse.isSuccess) {
      throw RxHttpResponseException(simpleResponse.errorCode, it, JsonUtils.optString(result, "msg"))
    }
    val data = JsonUtils.optString(result, "data")
    return convertList(data)
  }


  /**
   * Each element is re-serialised and parsed as an object, so a non-object entry such as 5 throws
   * and aborts the whole list; entries that convertBookSource rejects are skipped.
   */
  override fun convertList(result: String): List<BookSource> {
    val jsonArray = JSONArray(result)
    val bookSources = mutableListOf<BookSource>()
    for (i in 0 until jsonArray.length()) {
      convertBookSource(JSONObject(jsonArray.get(i).toString()))?.let {
        bookSources.add(it)
      }
    }
    return bookSources
  }

  private fun convertBookSource(json: JSONObject): BookSource? {
    return BookSource().apply {
      mmSourceId = json.stringOptString("id")
      bookSourceName = json.stringOptString("bookSourceName")
      bookSourceGroup = json.stringOptString("bookSourceGroup")
      bookSourceUrl = json.stringOptString("bookSourceUrl")
      miBookSourceUrl = json.stringOptString("miBookSourceUrl")
      // A blank mirror URL falls back to bookSourceUrl, which also feeds the blank check at the
      // end.
      if (StringUtils.isBlank(miBookSourceUrl)) {
        miBookSourceUrl = bookSourceUrl
      }
      bookSourceType = json.intOptString("bookSourceType")
      concurrentRate = json.stringOptString("concurrentRate")
      useNum = json.stringOptString("useNum")
      indexSourceType = json.stringOptString("indexSourceType")
      bookUrlPattern = json.stringOptString("bookUrlPattern")
      loginUrl = json.stringOptString("loginUrl")
      loginCheckJs = json.stringOptString("loginCheckJs")
      header = json.stringOptString("header")
      bookSourceComment = json.stringOptString("bookSourceComment")
      exploreUrl = json.stringOptString("exploreUrl")
      // A source already stored with this id keeps its local customOrder; only new ones take the
      // JSON value.
      customOrder = appDb.bookSourceDao.getBookSourceBySourceId(mmSourceId)?.customOrder
          ?: json.intOptString("customOrder")
      // These run after the fields above are set and before bookSourceMainId is read for the
      // explore lookup.
      setRecommendBuildFromType()
      setSourceMainId()

      ruleExplore = json.stringOptObject("ruleExplore", ExploreRule::class.java)
      searchUrl = json.stringOptString("searchUrl")
      ruleSearch = json.stringOptObject("ruleSearch", SearchRule::class.java)
      ruleBookInfo = json.stringOptObject("ruleBookInfo", BookInfoRule::class.java)
      ruleToc = json.stringOptObject("ruleToc", TocRule::class.java)
      ruleContent = json.stringOptObject("ruleContent", ContentRule::class.java)
      helpUpdate = json.stringOptString("helpUpdate")
      helpUpdatePasswd = json.stringOptString("helpUpdatePasswd")
      ruleUpdateDate = json.stringOptString("ruleUpdateDate")

      // A saved book-city record wins; otherwise explore is enabled exactly when isContentSource()
      // is false.
      enabledExplore = appDb.bookCityRecordDao.getBookCityRecord(bookSourceMainId)?.enable
          ?: !isContentSource()

      miUrl = json.stringOptString("miUrl")
      miRule = json.stringOptObject("miRule", MiExploreRule::class.java)
    }.let {
      // Entries with neither a URL nor a name are dropped; e.g.
      // {"bookSourceName":"","bookSourceUrl":""} yields null.
      if (StringUtils.isBlank(it.miBookSourceUrl) && StringUtils.isBlank(it.bookSourceName)) {
        null
      } else {
        it
      }
    }
  }

  /**
   * Missing keys and failed reads leave empty text, which goes to NumberUtils.parseIntOr along
   * with 0.
   */
  private fun JSONObject.intOptString(name: String): Int {
    var format = ""
    if (has(name)) {
      runCatching {
        format = getString(name)
      }
    }
    return NumberUtils.parseIntOr(0, format)
  }

  /**
   * Only values whose text starts with "{" are parsed; an array, a plain string, a missing key or
   * a parse failure gives null, since runCatching swallows the exception.
   */
  private fun <T> JSONObject.stringOptObject(name: String, clazz: Class<T>): T? {
    var format: T? = null
    if (has(name)) {
      runCatching {
        getString(name).let {
          if (it.startsWith("{")) {
            format = JsonUtils.parseAuto(clazz, it) as T?
          }
        }
      }
    }
    return format
  }

  /**
   * A JSON null reads back as the text "null" and becomes "", so every field gets a non-null
   * string.
   */
  private fun JSONObject.stringOptString(name: String): String {
    var format = ""
    if (has(name)) {
      runCatching {
        format = getString(name)
      }
    }
    return if (StringUtils.isEqual(format, "null")) "" else format
  }

  override fun describeContents(): Int = 0

  /**
   * Writes a single placeholder int, because the parser has no state to carry.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<ImportBookSourceParser> {
    /**
     * Reads and discards that int so the parcel position stays in step, then returns a new parser.
     */
    override fun createFromParcel(parcel: Parcel): ImportBookSourceParser {
      parcel.readInt()
      return ImportBookSourceParser()
    }

    override fun newArray(size: Int): Array<ImportBookSourceParser?> {
      return arrayOfNulls(size)
    }
  }
}
