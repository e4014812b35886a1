/*
 * Describes a film source that Room stores and Android can pass as a Parcelable: ids, addresses,
 * timestamps, on/off flags and three optional rule objects, which Converters keep as JSON text
 * columns. Identity rests on sourceMainId alone, and setSourceMainId builds that id from sourceUrl
 * and fromType, so those two must be set before it is called. exploreKinds turns exploreUrl into
 * explore categories, running it through RuleJs first when it is a script. writeToParcel and
 * CREATOR must read and write the fields in the same order.
 */
package com.brivotor.frame.data.entities.film

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters

import text.StringUtils
import app.util.KeyDeriver
import app.util.DateTimeValue

import com.dorvilin.base.ext.formatTime
import com.brivotor.frame.data.entities.IExploreKind
import com.brivotor.frame.data.entities.RuleJs
import com.brivotor.frame.data.entities.rule.ExploreKind
import com.brivotor.frame.utils.GSON
import com.brivotor.frame.utils.ParameterizedTypeImpl
import com.brivotor.frame.utils.fromJsonObject
import com.brivotor.frame.utils.isJsonArray
import com.brivotor.frame.utils.trimBlank

/**
 * 影视源实体，定义影视源的属性和方法。
 */
@Entity(
  tableName = "film_sources",
  indices = [Index(value = ["sourceMainId"], unique = false)],
)
@TypeConverters(FilmSource.Converters::class)
data class FilmSource(
  @PrimaryKey var sourceMainId: String = "",
  var fromType: String = "",
  var sourceName: String = "",
  var sourceUrl: String = "",
  var miSourceUrl: String = "",
  var customOrder: Int = 0,
  var createTime: String = "",  //格式：yyyy-MM-dd HH:mm:ss
  var lastUpdateTime: String = "", //格式：yyyy-MM-dd HH:mm:ss
  override var concurrentRate: String? = null,
  override var header: String? = null,
  var exploreUrl: String? = null,
  var searchUrl: String? = null,
  var ruleSearch: FilmSearchRule? = null,
  var enabled: Boolean = true,
  var enabledExplore: Boolean = true,
  var ruleExplore: FilmExploreRule? = null,
  var ruleDetail: FilmDetailRule? = null
) : Parcelable, FilmBaseSource {

  /**
   * Room does not store this flag, and isDelete reports true only when it equals "1".
   */
  @Ignore
  private var is_delete: String = "0"

  /**
   * Room skips this no-argument constructor and builds rows through the primary constructor.
   */
  @Ignore
  constructor() : this("")

  // 懒加载发现规则列表
  @delegate:Transient
  @delegate:Ignore
  val exploreKinds: List<List<IExploreKind>> by lazy {
    // Copies the mutable property into a local so the null and blank check smart-casts to String
    // for the rest of the block.
    val exploreUrl = exploreUrl
    if (exploreUrl.isNullOrBlank()) {
      // No explore setting gives an empty list, and the lazy value is cached, so a later change to
      // exploreUrl is not seen by this property.
      return@lazy emptyList()
    }
    val kindList = arrayListOf<ExploreKind>()
    // Any parse or script error is printed and swallowed, and whatever kinds were already added
    // are kept.
    runCatching {
      val exploreUrl = if (exploreUrl.startsWith("<js>") || exploreUrl.startsWith("@js:")) {
        // JS规则处理
        val jsStr = if (exploreUrl.startsWith("@")) {
          // Drops the four-character "@js:" prefix, so the whole rest of the string is the script.
          exploreUrl.substring(4) // 处理@js:格式
        } else {
          // The script ends at the last "<". For "<js>1+1</js>" that is index
          // 7, which gives "1+1".
          exploreUrl.substring(4, exploreUrl.lastIndexOf("<")) // 处理<js>格式
        }
        // The script's result is turned into text, and that text is then parsed as an ordinary
        // explore setting below.
        evalJS(jsStr).toString().trim()
      } else {
        exploreUrl // 普通规则直接使用
      }
      // A JSON array is parsed directly into ExploreKind objects, and if the cast fails the list
      // stays empty.
      if (exploreUrl.isJsonArray()) {
        kotlin.runCatching {
          GSON.fromJson<Any>(
            exploreUrl, ParameterizedTypeImpl(ExploreKind::class.java)
          ) as? List<ExploreKind>
        }.onFailure { it.printStackTrace() }
          .getOrNull()?.let { kindList.addAll(it) } // JSON规则列表直接解析
      } else if (exploreUrl.contains("\n\n")) {
        // Blank-line groups give a two-level tree, so "Movies::u1\nAction::u2" yields a parent
        // "Movies" whose children are "全部" with url u1 and "Action" with url u2, both with style
        // 1.
        exploreUrl.split("\n\n".toRegex()).forEach { text -> //分组发现规则处理
          var subBuilder: MutableList<ExploreKind>? = null
          text.split("\n".toRegex()).forEachIndexed { index, s ->
            val parts = s.split("::")
            // The first line of each group becomes the parent, and its url goes to the added "全部"
            // child rather than to the parent itself.
            if (index == 0) {
              kindList.add(
                ExploreKind(parts.first().trimBlank()).apply {
                  subBuilder = this.subKind
                  subBuilder?.add(
                    ExploreKind("全部", parts.getOrNull(1), 1)
                  ) // 添加"全部"分类
                }
              )
              return@forEachIndexed
            }
            subBuilder?.add(
              ExploreKind(
                title = parts.first().trimBlank(),
                url = parts.getOrNull(1),
                style = 1
              )
            ) // 添加子分类
          }
        }
      } else {// 普通规则处理
        // Entries split on any run of "&&" or newlines, so "A::u1&&B::u2" gives two kinds, and an
        // entry without "::" gets a null url.
        exploreUrl.split("(&&|\n)+".toRegex()).forEach {
          val regex = it.split("::")
          kindList.add(ExploreKind(regex.first().trimBlank(), regex.getOrNull(1)))
        }
      }
    }.onFailure {
      it.printStackTrace() //输出异常日志
    }
    // All kinds are wrapped in one outer list, so the result has either zero groups or exactly
    // one.
    kindList.isEmpty().let { isEmpty -> if (isEmpty) emptyList() else listOf(kindList) }
  } // 规则处理结束，返回最终的发现规则列表

  /**
   * Creates a default rule on first access and stores it in ruleDetail, so changes made through
   * this getter persist in the field.
   */
  val detailRule: FilmDetailRule get() {
    return ruleDetail ?: FilmDetailRule().also {
      ruleDetail = it
    }
  }

  /**
   * Same create-and-store pattern as detailRule, applied to ruleExplore.
   */
  val exploreRule: FilmExploreRule get() {
    return ruleExplore ?: FilmExploreRule().also {
      ruleExplore = it
    }
  }

  /**
   * Same create-and-store pattern as detailRule, applied to ruleSearch.
   */
  val searchRule: FilmSearchRule get() {
    return ruleSearch ?: FilmSearchRule().also {
      ruleSearch = it
    }
  }

  /** Runs a script of the explore setting, with this source as `source`. */
  private fun evalJS(jsStr: String): Any? =
    RuleJs.eval(jsStr, mapOf("source" to this, "baseUrl" to sourceUrl), null, sourceUrl, null)

  override fun getKey(): String {
    return sourceMainId
  }

  override fun getTag(): String {
    return sourceMainId
  }

  override fun getSource(): FilmSource {
    return this
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each enable and disable method changes one flag and returns this, so calls can be chained.
   */
  fun disableBookCity(): FilmSource {
    enabledExplore = false
    return this
  }

  fun disableSource(): FilmSource {
    enabled = false
    return this
  }

  fun enableBookCity(): FilmSource {
    enabledExplore = true
    return this
  }

  fun enableSource(): FilmSource {
    enabled = true
    return this
  }

  /**
   * Compares ids with the rule that null and empty count as the same.
   */
  fun equal(source: FilmSource): Boolean {
    return equal(sourceMainId, source.sourceMainId)
  }

  /**
   * Overrides the data-class equality so that two sources with the same id are equal, even if
   * their other fields differ.
   */
  override fun equals(other: Any?): Boolean {
    return other is FilmSource && other.sourceMainId == sourceMainId
  }

  /**
   * Kept in step with equals by hashing only the id.
   */
  override fun hashCode(): Int {
    return sourceMainId.hashCode()
  }

  fun isDelete(): Boolean {
    return StringUtils.isEqual(is_delete, "1")
  }

  fun isEnableBookCity(): Boolean {
    return enabledExplore
  }

  fun isEnableSource(): Boolean {
    return enabled
  }

  /**
   * True for any fromType other than "1" and "3", including an empty one.
   */
  fun isNoneFromType(): Boolean {
    return !StringUtils.isEqual(fromType, "3") &&
        !StringUtils.isEqual(fromType, "1")
  }

  fun isRecommendBuildFromType(): Boolean {
    return StringUtils.isEqual(fromType, "3")
  }

  fun isSelfBuildFromType(): Boolean {
    return StringUtils.isEqual(fromType, "1")
  }

  fun setCreateTime(): FilmSource {
    // Stamps the current time in the same pattern noted on the createTime field.
    createTime = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
    return this
  }

  fun setLastUpdateTime(): FilmSource {
    lastUpdateTime = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
    return this
  }

  fun setSelfBuildFromType(): FilmSource {
    fromType = "1"
    return this
  }

  fun setSourceMainId(): FilmSource {
    // The id changes only when both parts are non-empty. For sourceUrl "abc" and fromType "1", the
    // derivation input is "abc_1".
    if (StringUtils.isNotEmpty(sourceUrl) && StringUtils.isNotEmpty(fromType)) {
      sourceMainId = KeyDeriver.derive(sourceUrl + "_" + fromType)
    }
    return this
  }

  /**
   * Gives a label only for the two known types and an empty string otherwise.
   */
  fun sourceFromTypeValue(): String {
    return when {
      isSelfBuildFromType() -> {
        "我的自建源"
      }

      isRecommendBuildFromType() -> {
        "我的导入源"
      }

      else -> ""
    }
  }

  override fun toString(): String {
    return "FilmSource(" +
        "sourceMainId=$sourceMainId, " +
        "fromType=$fromType, " +
        "sourceName=$sourceName, " +
        "sourceUrl=$sourceUrl, " +
        "miSourceUrl=$miSourceUrl, " +
        "customOrder=$customOrder, " +
        "createTime=$createTime, " +
        "lastUpdateTime=$lastUpdateTime, " +
        "concurrentRate=$concurrentRate, " +
        "header=$header, " +
        "exploreUrl=$exploreUrl, " +
        "searchUrl=$searchUrl, " +
        "ruleSearch=$ruleSearch, " +
        "enabled=$enabled, " +
        "enabledExplore=$enabledExplore, " +
        "ruleExplore=$ruleExplore, " +
        "ruleDetail=$ruleDetail" +
        ")"
  }

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeString(sourceMainId)
    out.writeString(fromType)
    out.writeString(sourceName)
    out.writeString(sourceUrl)
    out.writeString(miSourceUrl)
    out.writeInt(customOrder)
    out.writeString(createTime)
    out.writeString(lastUpdateTime)
    out.writeString(concurrentRate)
    out.writeString(header)
    out.writeString(exploreUrl)
    out.writeString(searchUrl)
    // Each nullable rule is written as a flag of 0 or 1, followed by the rule's own data only when
    // the flag is 1.
    if (ruleSearch == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      ruleSearch?.writeToParcel(out, flags)
    }
    // Booleans are written as the ints 1 or 0 and read back as != 0.
    out.writeInt(if (enabled) 1 else 0)
    out.writeInt(if (enabledExplore) 1 else 0)
    if (ruleExplore == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      ruleExplore?.writeToParcel(out, flags)
    }
    if (ruleDetail == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      ruleDetail?.writeToParcel(out, flags)
    }
  }

  private fun equal(
    a: String?,
    b: String?
  ): Boolean {
    // Returns true when both strings are equal or when both are null or empty.
    return a == b || (a.isNullOrEmpty() && b.isNullOrEmpty())
  }

  /**
   * 类型转换器，用于处理复杂对象到数据库的转换
   */
  class Converters {

    @TypeConverter
    fun detailRuleToString(detailRule: FilmDetailRule?): String {
      // Gson writes a null rule as the text "null".
      return GSON.toJson(detailRule)
    }

    @TypeConverter
    fun exploreRuleToString(exploreRule: FilmExploreRule?): String {
      return GSON.toJson(exploreRule)
    }

    @TypeConverter
    fun searchRuleToString(searchRule: FilmSearchRule?): String {
      return GSON.toJson(searchRule)
    }

    @TypeConverter
    fun stringToDetailRule(data: String?): FilmDetailRule? {
      // Unreadable JSON prints its error and yields a null rule, so a bad column does not stop the
      // row from loading.
      return GSON.fromJsonObject<FilmDetailRule>(data)
        .onFailure { it.printStackTrace() }
        .getOrNull()
    }

    @TypeConverter
    fun stringToExploreRule(data: String?): FilmExploreRule? {
      return GSON.fromJsonObject<FilmExploreRule>(data)
        .onFailure { it.printStackTrace() }
        .getOrNull()
    }

    @TypeConverter
    fun stringToSearchRule(data: String?): FilmSearchRule? {
      return GSON.fromJsonObject<FilmSearchRule>(data)
        .onFailure { it.printStackTrace() }
        .getOrNull()
    }

  }

  companion object CREATOR : Parcelable.Creator<FilmSource> {
    override fun createFromParcel(parcel: Parcel): FilmSource {
      // Reads in the exact order writeToParcel wrote. The first eight strings are asserted
      // non-null, and each rule is read only when its preceding flag is non-zero.
      return FilmSource(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else FilmSearchRule.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else FilmExploreRule.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FilmDetailRule.CREATOR.createFromParcel(parcel)
      )
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<FilmSource?> {
      return arrayOfNulls(size)
    }
  }
}
