/*
 * Defines the shelf entry for one book, which is stored through LitePal, converted to other record
 * types and passed between Android components as a Parcelable. The constructor parameters without
 * @Column(ignore = true) are the stored columns. The ignored ones (deleteDate, last-chapter data,
 * group members, group count, updated book, add flag) live only in memory and in parcels.
 * readFromCursor builds an instance from a raw query row, and the CREATOR reads back exactly what
 * writeToParcel wrote, in the same order. Group entries nest other BookShelfData objects, so both
 * parcel directions recurse into themselves.
 */
package com.frame.plank.bean

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import app.util.NumberUtils
import text.StringUtils
import com.frame.plank.http.HttpClient
import com.brivotor.frame.data.entities.SearchBook
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * bookMainId is the only column marked unique, so LitePal keys stored rows on it. Text flags such
 * as isTop and needUpdate hold strings like "1", not booleans.
 */
data class BookShelfData(
    @Column(unique = true)
    var bookMainId: String? = "",
    var bookUUID: String? = "",
    var bookSourceMainId: String? = "",
    var createDate: String? = "",
    var lastUpdateTime: String? = "",
    var lastReadDate: String? = "",
    var lastReadChapter: String? = "",
    var lastUpdateTimeBook: String? = "",
    var lastUpdateContent: String? = "",
    var bookUrl: String? = "",
    var tocUrl: String? = "",
    var name: String? = "",
    var author: String? = "",
    var cover: String? = "",
    var isTop: String? = "",
    var groupId: String? = "",
    var groupName: String? = null,
    var readPercent: String? = "",
    var needUpdate: String? = "",
    var bookType: Int = 0,// 0是TXT类型，1是听书
    @Column(ignore = true)
    var deleteDate: String? = "",
    @Column(ignore = true)
    var lastChapterTitleData: LastChapterTitleData? = null,
    @Column(ignore = true)
    var groupBookList: List<BookShelfData>? = null,
    @Column(ignore = true)
    var groupBookCount: Int = 0,
    @Column(ignore = true)
    var groupUpdateBook: BookShelfData? = null, // 更新过的书籍，给分组使用的
    @Column(ignore = true)
    var isAddBook: Boolean = false,
) : LitePalSupport(), Parcelable {

    /**
     * The title from lastChapterTitleData wins. When it is missing or empty, the stored
     * lastUpdateContent is used, and when that is null too the result is "". So the result is
     * never null.
     */
    fun getLatestChapterTitle(): String {
        var latestChapterTitle: String = lastChapterTitleData?.lastChapterTitle ?: ""
        if (StringUtils.isEmpty(latestChapterTitle)) {
            return lastUpdateContent ?: ""
        }
        return latestChapterTitle
    }

    /**
     * Only the exact value "1" in needUpdate turns updates off. Null, "", "0" or any other value
     * leaves the book updatable.
     */
    val isCanUpdate: Boolean get() = !StringUtils.isEqual(this.needUpdate, "1")

    /**
     * 是否是已经标注为 置顶
     */
    val isTopMarked: Boolean get() = "1" == isTop


    /**
     * 有新章节
     */
    fun hasNewChapter(): Boolean =
        lastChapterTitleData != null && (StringUtils.isNotEmpty(lastChapterTitleData?.hasNew) && !StringUtils.isEqual(lastChapterTitleData?.totalChapterCount, lastChapterTitleData?.hasNew))

    /**
     * groupId is parsed as an integer, with 0 passed as the fallback. A groupId of "3" marks a
     * group, while "0" or a negative number does not.
     */
    val isGroup: Boolean
        get() = NumberUtils.parseIntOr(0, groupId) > 0

    /**
     * Replaces any existing lastChapterTitleData with a new object that carries only the book ids
     * and this title. The other fields start empty, so earlier new-chapter and total-count values
     * are lost. Later calls to getLatestChapterTitle return this title unless it is empty.
     */
    fun setLatestChapterTitle(title: String) {
        this.lastChapterTitleData = LastChapterTitleData(bookUUID ?: "", bookSourceMainId ?: "", "", "", title, "");
    }

    /**
     * 是否是  听书（语音播放）
     */
    val isAudioBook: Boolean get() = bookType == 1

    /**
     * 是否是  TXT（文本播放）
     */
    val isTxtBook: Boolean get() = bookType == 0

    /**
     * deleteDate is an ignored column and readFromCursor never sets it. It is non-empty only when
     * set in memory or carried over through a parcel.
     */
    val isDelete: Boolean get() = StringUtils.isNotEmpty(deleteDate)

    /** The same book as a row of the local (logged-out) shelf. */
    fun toLocalBookShelfData(): LocalBookShelfData = LocalBookShelfData(
        bookUUID = bookUUID ?: "",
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
        cover = cover,
        author = author,
        needUpdate = needUpdate,
        readPercent = readPercent,
        bookType = bookType,
        lastChapterTitleData = lastChapterTitleData
    )

    /**
     * Named companion holding the cursor reader, the table name and the Parcelable CREATOR. Java
     * callers reach them through BookShelfData.CursorReader.
     */
    companion object CursorReader {
        // Table name of the stored rows. readFromCursor expects a cursor over this table with
        // these column names.
        const val tableName = "bookshelfdata"

        /**
         * 从 cursor 中 加载书架实体类
         * @param cursor 表数据cursor
         * @return 实体类
         * @see tableName
         */
        fun readFromCursor(cursor: Cursor): BookShelfData {
            // Each column is looked up by name through HttpClient.getString. Only stored columns
            // are read, so the in-memory-only fields keep their constructor defaults (empty
            // deleteDate, no group list, count 0, isAddBook false).
            val bookMainId = HttpClient.getString(cursor, "bookMainId")
            val bookUUID = HttpClient.getString(cursor, "bookUUID")
            val bookSourceMainId = HttpClient.getString(cursor, "bookSourceMainId")
            val lastUpdateTime = HttpClient.getString(cursor, "lastUpdateTime")
            val createDate = HttpClient.getString(cursor, "createDate")
            val lastReadDate = HttpClient.getString(cursor, "lastReadDate")
            val lastReadChapter = HttpClient.getString(cursor, "lastReadChapter")
            val lastUpdateTimeBook = HttpClient.getString(cursor, "lastUpdateTimeBook")
            val lastUpdateContent = HttpClient.getString(cursor, "lastUpdateContent")
            val bookUrl = HttpClient.getString(cursor, "bookUrl")
            val tocUrl = HttpClient.getString(cursor, "tocUrl")
            val name = HttpClient.getString(cursor, "name")
            val author = HttpClient.getString(cursor, "author")
            val cover = HttpClient.getString(cursor, "cover")
            val isTop = HttpClient.getString(cursor, "isTop")
            val groupId = HttpClient.getString(cursor, "groupId")
            val groupName = HttpClient.getString(cursor, "groupName")
            val readPercent = HttpClient.getString(cursor, "readPercent")
            val needUpdate = HttpClient.getString(cursor, "needUpdate")
            // bookType is read as text and parsed with 0 as the fallback. A missing or non-numeric
            // value therefore leads to the text type (0) rather than audio (1).
            val bookType: Int = NumberUtils.parseIntOr(0, HttpClient.getString(cursor, "bookType"))

            return BookShelfData(
                bookMainId = bookMainId,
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
                isTop = isTop,
                groupId = groupId,
                groupName = groupName,
                readPercent = readPercent,
                needUpdate = needUpdate,
                bookType = bookType,
            )
        }


        // The reads below must follow writeToParcel field for field. Adding, removing or
        // reordering a field on one side only shifts every later read and corrupts the object.
        @JvmField
        val CREATOR: Parcelable.Creator<BookShelfData> = object : Parcelable.Creator<BookShelfData> {
            override fun createFromParcel(parcel: Parcel): BookShelfData {
                val bookMainId = parcel.readString()
                val bookUUID = parcel.readString()
                val bookSourceMainId = parcel.readString()
                val createDate = parcel.readString()
                val lastUpdateTime = parcel.readString()
                val lastReadDate = parcel.readString()
                val lastReadChapter = parcel.readString()
                val lastUpdateTimeBook = parcel.readString()
                val lastUpdateContent = parcel.readString()
                val bookUrl = parcel.readString()
                val tocUrl = parcel.readString()
                val name = parcel.readString()
                val author = parcel.readString()
                val cover = parcel.readString()
                val isTop = parcel.readString()
                val groupId = parcel.readString()
                val groupName = parcel.readString()
                val readPercent = parcel.readString()
                val needUpdate = parcel.readString()
                val bookType = parcel.readInt()
                val deleteDate = parcel.readString()
                // An int flag comes first: 0 means null. Any other value means a
                // LastChapterTitleData follows, in its own parcel layout.
                val lastChapterTitleData = if (parcel.readInt() == 0) null else LastChapterTitleData.CREATOR.createFromParcel(parcel)

                // After a non-zero flag come the element count and then each member, each read by
                // a recursive call of this same creator. For example, flag 1, size 2, then two
                // full BookShelfData records.
                val groupBookList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<BookShelfData>(size)
                    var i = 0
                    while (i != size) {
                        list.add(CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }

                // groupBookCount is read from the parcel as written and is not recomputed from
                // groupBookList.
                val groupBookCount: Int = parcel.readInt()
                // The same null flag rule applies, followed by a full nested BookShelfData when
                // the flag is non-zero.
                val groupUpdateBook = if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel)
                // Booleans travel as ints: 0 is false and any other value is true.
                val isAddBook: Boolean = parcel.readInt() != 0
                return BookShelfData(
                    bookMainId = bookMainId,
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
                    isTop = isTop,
                    groupId = groupId,
                    groupName = groupName,
                    readPercent = readPercent,
                    needUpdate = needUpdate,
                    bookType = bookType,
                    deleteDate = deleteDate,
                    lastChapterTitleData = lastChapterTitleData,
                    groupBookList = groupBookList,
                    groupBookCount = groupBookCount,
                    groupUpdateBook = groupUpdateBook,
                    isAddBook = isAddBook,
                )
            }

            // Required by Parcelable.Creator for typed arrays. The slots start as null.
            override fun newArray(size: Int): Array<BookShelfData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Null name, author, url and source id become "". The shelf's tocUrl is passed in as
     * customIntro, and the latest chapter comes from getLatestChapterTitle with its fallback. The
     * other SearchBook arguments are null.
     */
    fun toSearchBook(): SearchBook {
        val book = SearchBook(null, bookUrl ?: "", name ?: "", author ?: "", null, null, bookSourceMainId ?: "", null, null, getLatestChapterTitle(), customIntro = tocUrl ?: "")
        return book
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes strings first, then bookType as an int, then deleteDate and the optional nested
     * objects. This order is the contract that the CREATOR reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookMainId)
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
        out.writeString(author)
        out.writeString(cover)
        out.writeString(isTop)
        out.writeString(groupId)
        out.writeString(groupName)
        out.writeString(readPercent)
        out.writeString(needUpdate)
        // bookType is written as an int here, while in storage it is read back as text in
        // readFromCursor.
        out.writeInt(bookType)
        out.writeString(deleteDate)
        // The presence flag lets the reader tell null apart from an object.
        if (lastChapterTitleData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lastChapterTitleData?.writeToParcel(out, flags)
        }
        // The property is copied into a local so the null check can smart-cast it for the size and
        // loop below.
        val groupBookList = this.groupBookList
        if (groupBookList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the members so the reader knows how many recursive reads
            // to make. Each member writes its own nested lists and groupUpdateBook in turn.
            out.writeInt(groupBookList.size)
            for (book in groupBookList) {
                book.writeToParcel(out, flags)
            }
        }
        out.writeInt(groupBookCount)
        if (groupUpdateBook == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            groupUpdateBook?.writeToParcel(out, flags)
        }
        // Encodes isAddBook as 1 or 0 to match the readInt() != 0 check in createFromParcel.
        out.writeInt(if (isAddBook) 1 else 0)
    }

}
