/*
 * Builds the bookshelf list from the LitePal database on the IO dispatcher. findShelfRows picks
 * the top-level rows from the display type's group and sort settings. It then fills each group row
 * with member books from findBooks and a member count, and each book row with its
 * LastChapterTitleData. findAllBooksUseQueryChapter re-sorts those rows by latest chapter title
 * and appends every book whose groupId is not "0", so a grouped book can appear inside its group
 * row and again in that tail.
 */
package com.frame.book.page.meshstore.dao

import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.bean.LastChapterTitleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

/**
 * The shelf's rows as displayType lays them out: the books in no group (groupId "0") and, unless the
 * groups stand as cards above the shelf (bookGroupTop with the card style), one row per group with its
 * first four books and its count; a group's books have no rows of their own.
 */
suspend fun MeshBookStoreDao.findShelfRows(displayType: BookStoreDisplayType): List<BookShelfData> {
    // Every branch below reads this copy, and findBooks receives it; the caller's object is not
    // used inside the IO block.
    val noLimitDisplayType = displayType.copy()
    // 书架上的分组和书籍
    return withContext(Dispatchers.IO) {
        // 分配空间
        val resultList = arrayListOf<BookShelfData>()
        // 获取BookShelf数据
        if (noLimitDisplayType.bookGroupTop) {
            // Mixed style has one row per non-zero group, then every ungrouped book; the two parts
            // are ordered separately, so all group rows come before ungrouped books whatever their
            // isTop.
            if (noLimitDisplayType.isGroupMixtureStyle()) {
                // 分组混合显示
                // 1. ID不为0的，每组取一条
                val queryStr = if (noLimitDisplayType.isSortByLastRead()) {
                    "SELECT\nid,bookMainId,bookUUID,bookSourceMainId,createDate,lastUpdateTime,\nlastReadChapter,lastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,\nname,author,cover,isTop,groupId,groupName,readPercent,needUpdate,bookType,\nMAX(lastReadDate) as lastReadDate\nFROM bookshelfdata\nWHERE groupId != 0\nGROUP BY groupId\nORDER BY lastReadDate DESC"
                } else {
                    "SELECT\nid,bookMainId,bookUUID,bookSourceMainId,lastUpdateTime,\nlastReadDate,lastReadChapter,lastUpdateTimeBook,lastUpdateContent,\nbookUrl,tocUrl,name,author,cover,isTop,groupId,groupName,readPercent,\nneedUpdate,bookType,\nMAX(createDate) as createDate\nFROM bookshelfdata\nWHERE groupId != 0\nGROUP BY groupId\nORDER BY createDate DESC"
                }
                // In SQLite a bare column selected alongside MAX() takes its value from the row
                // holding the maximum, so each group row carries the fields of its latest read or
                // created book; use closes the cursor even if a read throws.
                LitePal.findBySQL(queryStr).use {
                    while (it.moveToNext()) {
                        resultList.add(BookShelfData.readFromCursor(it))
                    }
                }
                // 2. ID为0的，取所有
                if (noLimitDisplayType.isSortByLastRead()) {
                    // isTop desc puts pinned books first, then the newest lastReadDate.
                    val findAllData = LitePal.where("groupId = ?", "0")
                        .order("isTop desc,lastReadDate desc") // 这里不用拼sql语句，order可以直接拼接
                        .find(BookShelfData::class.java) // 注意：不是findAll
                    resultList.addAll(findAllData)
                } else {
                    val findAllData = LitePal.where("groupId = ?", "0")
                        .order("isTop desc,createDate desc") // 这里不用拼sql语句，order可以直接拼接
                        .find(BookShelfData::class.java) // 注意：不是findAll
                    resultList.addAll(findAllData)
                }
            } else {
                // 只取ID为0的所有书籍
                if (noLimitDisplayType.isSortByLastRead()) {
                    // 根据lastReadDate进行排序
                    val findAllData = LitePal.where("groupId = ?", "0")
                        .order("isTop desc,lastReadDate desc") // 这里不用拼sql语句，order可以直接拼接
                        .find(BookShelfData::class.java) // 注意：不是findAll
                    resultList.addAll(findAllData)
                } else {
                    // 根据createDate进行排序
                    val findAllData = LitePal.where("groupId = ?", "0")
                        .order("isTop desc,createDate desc") // 这里不用拼sql语句，order可以直接拼接
                        .find(BookShelfData::class.java) // 注意：不是findAll
                    resultList.addAll(findAllData)
                }
            }
        } else {
            // 分组和无分组的书籍一起查询
            val queryStr = if (noLimitDisplayType.isSortByLastRead()) {
                "SELECT\nid,bookMainId,bookUUID,bookSourceMainId,createDate,lastUpdateTime,lastReadChapter,\nlastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,name,author,cover,isTop,groupId,\ngroupName,readPercent,needUpdate,bookType,\nMAX(lastReadDate) as lastReadDate\nFROM bookshelfdata\nWHERE groupId != 0\nGROUP BY groupId\nUNION\nSELECT\nid,bookMainId,bookUUID,bookSourceMainId,createDate,lastUpdateTime,lastReadChapter,\nlastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,name,author,cover,isTop,groupId,\ngroupName,readPercent,needUpdate,bookType,\nlastReadDate\nFROM bookshelfdata\nWHERE groupId = 0\nORDER BY isTop DESC,lastReadDate DESC"
            } else {
                "SELECT\nid,bookMainId,bookUUID,bookSourceMainId,lastUpdateTime,lastReadDate,lastReadChapter,\nlastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,name,author,cover,isTop,groupId,\ngroupName,readPercent,needUpdate,bookType,\nMAX(createDate) as createDate\nFROM bookshelfdata\nWHERE groupId != 0\nGROUP BY groupId\nUNION\nSELECT\nid,bookMainId,bookUUID,bookSourceMainId,lastUpdateTime,lastReadDate,lastReadChapter,\nlastUpdateTimeBook,lastUpdateContent,bookUrl,tocUrl,name,author,cover,isTop,groupId,\ngroupName,readPercent,needUpdate,bookType,\ncreateDate\nFROM bookshelfdata\nWHERE groupId = 0\nORDER BY isTop DESC,createDate DESC"
            }
            // UNION merges per-group rows with ungrouped books and drops exact duplicate rows; the
            // trailing ORDER BY sorts the whole result, so a group row ranks by its representative
            // book's isTop and date.
            LitePal.findBySQL(queryStr).use {
                while (it.moveToNext()) {
                    resultList.add(BookShelfData.readFromCursor(it))
                }
            }
        }
        // 处理bookShelfData
        resultList.forEach {
            // groupBookCount counts every book with that groupId, whatever findBooks returns; for
            // example, a group of 9 books gets a count of 9.
            if (it.isGroup) {
                // 就查询四本
                val findAllData = findBooks(
                    it.groupId,
                    1,
                    4,
                    noLimitDisplayType
                ).toList()
                it.groupBookList = findAllData
                // 获取数量
                it.groupBookCount = LitePal.where("groupId = ?", it.groupId)
                    .count(BookShelfData::class.java)
            } else {
                // The lookup runs only when both keys are non-empty; findFirst leaves
                // lastChapterTitleData null when no record matches.
                val bookUUID = it.bookUUID
                val bookSourceMainId = it.bookSourceMainId
                if (!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()) {
                    // 查询章节信息
                    it.lastChapterTitleData = LitePal.where(
                        "bookUUID = ? and bookSourceMainId = ?",
                        bookUUID,
                        bookSourceMainId
                    ).findFirst(LastChapterTitleData::class.java)
                }
            }
        }
        return@withContext resultList
    }
}

/**
 * 使用查询的方式查询所有的书籍。
 */
suspend fun MeshBookStoreDao.findAllBooksUseQueryChapter(
    displayType: BookStoreDisplayType
): List<BookShelfData> {
    // The loop below looks chapter data up again for every row with both keys, which also covers
    // group rows, since findShelfRows skipped them.
    val withoutGroupList = findShelfRows(displayType)
    // 获取章节。
    val groupList = withoutGroupList
    groupList.forEach {
        val bookUUID = it.bookUUID
        val bookSourceMainId = it.bookSourceMainId
        if (!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()) {
            // 查询章节信息
            it.lastChapterTitleData = LitePal.where(
                "bookUUID = ? and bookSourceMainId = ?",
                bookUUID,
                bookSourceMainId
            ).findFirst(LastChapterTitleData::class.java)
        }
    }
    // 构建排序器
    val sortGroupList = groupList.sortedWith(ChapterTitleComparatorFirst())
    // 获取组里的书籍
    val allGroupBooks = LitePal.where("groupId != ?", "0")
        .find(BookShelfData::class.java)
    // Every grouped book is loaded by a fresh query regardless of display type, given chapter
    // data, then sorted by title.
    allGroupBooks.forEach {
        val bookUUID = it.bookUUID
        val bookSourceMainId = it.bookSourceMainId
        if (!bookUUID.isNullOrEmpty() && !bookSourceMainId.isNullOrEmpty()) {
            // 查询章节信息
            it.lastChapterTitleData = LitePal.where(
                "bookUUID = ? and bookSourceMainId = ?",
                bookUUID,
                bookSourceMainId
            ).findFirst(LastChapterTitleData::class.java)
        }
    }
    // 构建排序器
    val sortAllBooks = allGroupBooks.sortedWith(ChapterTitleComparatorSecond())
    // Shelf rows come first, then grouped books. The title sort replaces findShelfRows' isTop and
    // date order, but sortedWith is stable, so equal titles keep that order.
    val resultList = arrayListOf<BookShelfData>()
    // 添加书架上的分组和书籍
    resultList.addAll(sortGroupList)
    // 添加分组里的书籍
    resultList.addAll(sortAllBooks)
    return resultList
}


/**
 * 按最新章节标题升序
 */
class ChapterTitleComparatorFirst : Comparator<BookShelfData> {
    /**
     * compareValues puts a null title before any non-null one, so books without chapter data
     * gather at the start.
     */
    override fun compare(o1: BookShelfData, o2: BookShelfData): Int {
        val t1 = o1.getLatestChapterTitle()
        val t2 = o2.getLatestChapterTitle()
        return compareValues(t1, t2)
    }

}

/**
 * 按最新章节标题升序
 */
class ChapterTitleComparatorSecond : Comparator<BookShelfData> {
    /**
     * Orders exactly as ChapterTitleComparatorFirst; it is used for the grouped-books tail.
     */
    override fun compare(o1: BookShelfData, o2: BookShelfData): Int {
        val t1 = o1.getLatestChapterTitle()
        val t2 = o2.getLatestChapterTitle()
        return compareValues(t1, t2)
    }
}
