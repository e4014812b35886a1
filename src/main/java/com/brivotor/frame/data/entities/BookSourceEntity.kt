/*
 * Room entity of one book source: its identity and origin, its flags, and its six rule objects,
 * which Converters store as JSON text columns. The id is derived from the visible url and the
 * origin type, so the origin setter must run before setSourceMainId. Equality and hashing follow
 * that id alone. Most setters return this, so a new source can be built in one chain, e.g.
 * BookSource().setImportBuildFromType().setSourceMainId().setCreateTime(). Being Parcelable, it
 * can be put into a Bundle or an Intent.
 */
package com.brivotor.frame.data.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.brivotor.frame.data.entities.rule.BookInfoRule
import com.brivotor.frame.data.entities.rule.ContentRule
import com.brivotor.frame.data.entities.rule.ExploreRule
import com.brivotor.frame.data.entities.rule.SearchRule
import com.brivotor.frame.data.entities.rule.TocRule
import app.util.KeyDeriver
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * 书源实体：书源的属性与规则。The rule objects are stored as JSON text.
 */
@Parcelize
@Entity(
    tableName = "book_sources",
    indices = [Index(value = ["bookSourceMainId"], unique = false)],
)
/**
 * Registers Converters for this entity, so Room turns each rule field into text on write and back
 * into an object on read.
 */
@TypeConverters(BookSource.Converters::class)
data class BookSource(
    @PrimaryKey var bookSourceMainId: String = "",
    var mmSourceId: String = "",
    var fromType: String = "",
    var bookSourceName: String = "",
    var bookSourceGroup: String? = null,
    var bookSourceUrl: String = "",
    var miBookSourceUrl: String = "",
    var bookSourceType: Int = 0,
    var bookSourceComment: String? = null,
    var indexSourceType: String? = null,
    var customOrder: Int = 0,
    var createTime: String = "",  //格式：yyyy-MM-dd HH:mm:ss
    var lastUpdateTime: String = "", //格式：yyyy-MM-dd HH:mm:ss
    var concurrentRate: String? = null,
    var useNum: String? = null,
    var bookUrlPattern: String? = null,
    var loginUrl: String? = null,
    var loginCheckJs: String? = null,
    var header: String? = null,
    var exploreUrl: String? = null,
    var searchUrl: String? = null,
    var enabled: Boolean = true,
    var enabledExplore: Boolean = true,
    var ruleExplore: ExploreRule? = null,
    var ruleSearch: SearchRule? = null,
    var ruleBookInfo: BookInfoRule? = null,
    var ruleToc: TocRule? = null,
    var ruleContent: ContentRule? = null,
    var helpUpdate: String? = null,
    var helpUpdatePasswd: String? = null,
    var ruleUpdateDate: String? = null,
    var miUrl: String? = null,
    var miRule: MiExploreRule? = null,
    var recommendToOfficial: Boolean = false,
    var openRecommendToOfficial: Boolean = false
) : Parcelable {

    // Marked @Ignore so Room builds rows through the primary constructor; it gives a source with
    // an empty id.
    @Ignore
    constructor() : this("")

    /**
     * Creates and stores an empty rule when there is none, so edits to the returned object stay on
     * this source.
     */
    fun getSearchRule(): SearchRule = ruleSearch ?: SearchRule().also { ruleSearch = it }

    fun getExploreRule(): ExploreRule = ruleExplore ?: ExploreRule().also { ruleExplore = it }

    fun getBookInfoRule(): BookInfoRule = ruleBookInfo ?: BookInfoRule().also { ruleBookInfo = it }

    fun getTocRule(): TocRule = ruleToc ?: TocRule().also { ruleToc = it }

    fun getContentRule(): ContentRule = ruleContent ?: ContentRule().also { ruleContent = it }

    fun disableBookCity(): BookSource {
        enabledExplore = false
        return this
    }

    fun disableSource(): BookSource {
        enabled = false
        return this
    }

    fun enableBookCity(): BookSource {
        enabledExplore = true
        return this
    }

    fun enableSource(): BookSource {
        enabled = true
        return this
    }

    fun isEnableBookCity(): Boolean = enabledExplore

    fun isEnableSource(): Boolean = enabled

    /** bookSourceType 1 is audio, 2 is image (comics); any other value is a text source. */
    fun isAudioSource(): Boolean = bookSourceType == 1

    fun isImageSource(): Boolean = bookSourceType == 2

    // Text is the fallback: any bookSourceType other than 1 or 2, including the default 0, counts
    // as text.
    fun isTxtSource(): Boolean = !isAudioSource() && !isImageSource()

    // fromType holds "1" for self-built, "2" for imported or "3" for recommended. An empty or any
    // other value matches none of the checks and shows as an empty label.
    fun isRecommendBuildFromType(): Boolean = fromType == "3"

    fun isSelfBuildFromType(): Boolean = fromType == "1"

    fun setRecommendBuildFromType(): BookSource {
        fromType = "3"
        return this
    }

    fun setSelfBuildFromType(): BookSource {
        fromType = "1"
        return this
    }

    fun isImportBuildFromType(): Boolean = fromType == "2"

    fun setImportBuildFromType(): BookSource {
        fromType = "2"
        return this
    }

    /** The id is made from the URL the user sees and the origin, so one URL may stand once per origin. */
    fun setSourceMainId(): BookSource {
        // If either part is empty the id is left as it was, so a source missing its url or origin
        // keeps an empty or earlier id.
        if (miBookSourceUrl.isNotEmpty() && fromType.isNotEmpty()) {
            // Each origin gives its own id, so the same url imported (suffix "_2") and self-built
            // (suffix "_1") becomes two sources.
            bookSourceMainId = KeyDeriver.derive(miBookSourceUrl + "_" + fromType)
        }
        return this
    }

    /** indexSourceType "1" is an index (catalogue) source, "2" a content source, "3" both. */
    fun isIndexSource(): Boolean = indexSourceType == "1"

    fun isContentSource(): Boolean = indexSourceType == "2"

    fun isIndexAndContentSource(): Boolean = indexSourceType == "3"

    // Null and empty both mean no type. Any value other than 1, 2 or 3 matches none of the four
    // checks.
    fun isNoneSourceType(): Boolean = indexSourceType.isNullOrEmpty()

    fun sourceTypeValue(): String = when {
        isAudioSource() -> "音频"
        isImageSource() -> "图片"
        else -> "文本"
    }

    fun sourceFromTypeValue(): String = when {
        isSelfBuildFromType() -> "我的自建源"
        isImportBuildFromType() -> "我的导入源"
        isRecommendBuildFromType() -> "书友推荐源"
        else -> ""
    }

    fun alreadyRecommendToOfficial(): Boolean = recommendToOfficial

    // Only switches whether recommending is offered; recommendToOfficial is set separately by the
    // success state.
    fun setOpenRecommendToOfficial(open: Boolean): BookSource {
        openRecommendToOfficial = open
        return this
    }

    /** After a recommendation is accepted the source counts as recommended and offers it no more. */
    fun setRecommendToOfficialSuccessState(): BookSource {
        recommendToOfficial = true
        openRecommendToOfficial = false
        return this
    }

    /** An official source whose author set a protection password asks for it before edits. */
    fun needHelpPasswd(): Boolean = !helpUpdatePasswd.isNullOrEmpty()

    // With the password null, needHelpPasswd returns false afterwards.
    fun clearHelpPasswd(): BookSource {
        helpUpdatePasswd = null
        return this
    }

    fun setCreateTime(): BookSource {
        createTime = now()
        return this
    }

    fun setLastUpdateTime(): BookSource {
        lastUpdateTime = now()
        return this
    }

    /**
     * Identity is bookSourceMainId alone, unlike the generated data-class equality.
     */
    override fun equals(other: Any?): Boolean {
        // Two objects with the same id are equal even when other fields differ, so list and set
        // operations treat an edited copy as the same source.
        return other is BookSource && other.bookSourceMainId == bookSourceMainId
    }

    // Matches equals. Set the id before adding a source to a hash set or map, because a later id
    // change moves its hash.
    override fun hashCode(): Int {
        return bookSourceMainId.hashCode()
    }

    // A new formatter is made on each call, because SimpleDateFormat keeps mutable state and one
    // instance must not be shared across threads. The time is in the device's default zone.
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    class Converters {
        private val gson = Gson()

        // Gson writes a null rule as the text "null", which fromJson below reads back as a null
        // rule.
        @TypeConverter
        fun exploreRuleToString(rule: ExploreRule?): String = gson.toJson(rule)

        @TypeConverter
        fun stringToExploreRule(json: String?): ExploreRule? = fromJson(json, ExploreRule::class.java)

        @TypeConverter
        fun searchRuleToString(rule: SearchRule?): String = gson.toJson(rule)

        @TypeConverter
        fun stringToSearchRule(json: String?): SearchRule? = fromJson(json, SearchRule::class.java)

        @TypeConverter
        fun bookInfoRuleToString(rule: BookInfoRule?): String = gson.toJson(rule)

        @TypeConverter
        fun stringToBookInfoRule(json: String?): BookInfoRule? = fromJson(json, BookInfoRule::class.java)

        @TypeConverter
        fun tocRuleToString(rule: TocRule?): String = gson.toJson(rule)

        @TypeConverter
        fun stringToTocRule(json: String?): TocRule? = fromJson(json, TocRule::class.java)

        @TypeConverter
        fun contentRuleToString(rule: ContentRule?): String = gson.toJson(rule)

        @TypeConverter
        fun stringToContentRule(json: String?): ContentRule? = fromJson(json, ContentRule::class.java)

        @TypeConverter
        fun miRuleToString(rule: MiExploreRule?): String = gson.toJson(rule)

        @TypeConverter
        fun stringToMiRule(json: String?): MiExploreRule? = fromJson(json, MiExploreRule::class.java)

        // A column that is empty or not valid JSON reads back as no rule.
        private fun <T> fromJson(json: String?, clazz: Class<T>): T? {
            if (json.isNullOrBlank()) return null
            // runCatching turns a parse failure into null, so one broken column does not stop the
            // whole row from loading.
            return runCatching { gson.fromJson(json, clazz) }.getOrNull()
        }
    }
}
