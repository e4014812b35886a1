/*
 * Stores one bookshelf entry as a LitePal database row that can also be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the nested
 * creator reads them back in the same order. An int flag tells whether the optional last-chapter
 * data follows. refresh stamps the time fields and saves the row, and toBookShelfData copies every
 * field into a BookShelfData.
 */
package com.frame.plank.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorvilin.base.ext.formatTime
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import text.StringUtils
import app.util.DateTimeValue
import app.util.NumberUtils
import kotlin.math.min

/**
 * bookUUID is a unique column, so two rows cannot share it. lastChapterTitleData is ignored by
 * LitePal, so it is never stored in the table, but it does travel through the parcel.
 */
data class LocalBookShelfData(
    @Column(unique = true)
    val bookUUID: String = "",
    //书源主页面的id
    var bookSourceMainId: String? = "",
    //创建日期
    var createDate: String? = "",
    var lastUpdateTime: String? = "",
    //上次阅读日期
    var lastReadDate: String? = "",
    var lastReadChapter: String? = "",
    var lastUpdateTimeBook: String? = "",
    var lastUpdateContent: String? = "",
    var bookUrl: String? = "",
    var tocUrl: String? = "",
    val name: String? = "",//名称
    //封板图片
    val cover: String? = "",
    val author: String? = "",//作者
    var needUpdate: String? = "",
    //阅读进度
    var readPercent: String? = "0.00%",
    //书籍类型
    var bookType: Int = 0,
    @Column(ignore = true)
    var lastChapterTitleData: LastChapterTitleData? = null
) : LitePalSupport(), Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
    // 阅读进度换算为万分比，限制在 0..10000
    fun fixReadProgress(): Int = if (StringUtils.isEmpty(readPercent)) 0 else {
        // The factor 100 is built by round-tripping it through text and double.
        val hundred = NumberUtils.asText(NumberUtils.parseDouble(NumberUtils.asText(100)))
        // The percentage text has its "%" stripped, is multiplied by 100, is formatted with no
        // decimals, and is parsed as an int, falling back to 0. For example, "12.34%" gives 12.34,
        // then 1234.
        NumberUtils.parseIntOr(
            0,
            NumberUtils.formatDecimal(
                NumberUtils.parseDouble(
                    NumberUtils.asText(
                        NumberUtils.multiplyAll(
                            NumberUtils.parseDouble(readPercent?.replace("%", "", false)),
                            NumberUtils.parseDouble(hundred, 0.0)
                        )
                    )
                ),
                0
            )
        ).run {
            // Results of zero or below become 0, including the parse fallback. Results above
            // 10000, meaning more than 100%, are capped at 10000.
            if (this > 0) min(this, 10000) else 0
        }
    }
    /**
     * Writes the current time to both lastUpdateTime and lastReadDate, then updates the row whose
     * id is baseObjId. The object must already have been saved or loaded, so that baseObjId points
     * at a real row.
     */
    fun refresh() {
        lastUpdateTime = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
        lastReadDate = DateTimeValue.now().formatTime("yyyy-MM-dd HH:mm:ss")
        this.update(baseObjId)
    }
    /**
     * The lastChapterTitleData reference is handed over as is. This is the only way that data
     * moves to a BookShelfData.
     */
    fun toBookShelfData(): BookShelfData = BookShelfData(
        bookUUID = bookUUID,
        bookSourceMainId = bookSourceMainId,
        createDate = createDate,
        lastUpdateTime = lastUpdateTime,
        lastReadDate = lastReadDate,
        lastReadChapter = lastReadChapter,
        lastUpdateTimeBook = lastUpdateTimeBook,
        lastUpdateContent = lastUpdateContent,
        bookUrl = bookUrl,
        tocUrl = tocUrl,
        name = name,
        author = author,
        cover = cover,
        readPercent = readPercent,
        needUpdate = needUpdate,
        bookType = bookType,
        lastChapterTitleData = lastChapterTitleData
    )
    /**
     * 实现了Parcelable的接口都必须提供一个名字为CREATOR，且被static final修饰的成员变量
     */
    class LocalBookShelfDataCreator : Parcelable.Creator<LocalBookShelfData> {
        /* (non-Javadoc)
         * 从序列化后的对象中创建原始对象
         */
        override fun createFromParcel(parcel: Parcel): LocalBookShelfData = LocalBookShelfData(
            bookUUID = parcel.readString()!!,
            bookSourceMainId = parcel.readString(),
            createDate = parcel.readString(),
            lastUpdateTime = parcel.readString(),
            lastReadDate = parcel.readString(),
            lastReadChapter = parcel.readString(),
            lastUpdateTimeBook = parcel.readString(),
            lastUpdateContent = parcel.readString(),
            bookUrl = parcel.readString(),
            tocUrl = parcel.readString(),
            name = parcel.readString(),
            cover = parcel.readString(),
            author = parcel.readString(),
            needUpdate = parcel.readString(),
            readPercent = parcel.readString(),
            bookType = parcel.readInt(),
            lastChapterTitleData = if (parcel.readInt() == 0) null else LastChapterTitleData.CREATOR.createFromParcel(parcel)
        )

        /* (non-Javadoc)
         * 创建指定长度的原始对象数组
         */
        override fun newArray(size: Int): Array<LocalBookShelfData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any change to this write order must be mirrored in createFromParcel, or every later field
     * will be read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookUUID)
        out.writeString(bookSourceMainId)
        out.writeString(createDate)
        out.writeString(lastUpdateTime)
        out.writeString(lastReadDate)
        out.writeString(lastReadChapter)
        out.writeString(lastUpdateTimeBook)
        out.writeString(lastUpdateContent)
        out.writeString(bookUrl)
        out.writeString(tocUrl)
        out.writeString(name)
        out.writeString(cover)
        out.writeString(author)
        out.writeString(needUpdate)
        out.writeString(readPercent)
        out.writeInt(bookType)
        // A 0 or 1 marker is written before the optional data, so the reader knows whether to call
        // LastChapterTitleData.CREATOR.
        if (lastChapterTitleData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastChapterTitleData!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalBookShelfData> = LocalBookShelfDataCreator()
    }
}
