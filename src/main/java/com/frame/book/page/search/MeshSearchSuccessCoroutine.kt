/*
 * Merges one batch of book results into the store's result list and orders it for display.
 * Existing results are copied and split into exact, partial and non-matching groups, then new
 * items join those groups. A new item with the same name and author as an entry adds its source to
 * that entry instead of adding a row. The groups are sorted and written back, and the adapter is
 * refreshed unless notifyResult is set.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook
import com.brivotor.frame.data.entities.insertSearchBook
import kotlinx.coroutines.isActive

/**
 * 插入搜索结果，并与已有结果合并排序
 */
suspend fun meshSearchSuccessCoroutine(items: List<SearchBook>, store: MeshSearchHelper) {
    // The database insert runs for every batch, before the empty check.
    items.insertSearchBook()
    // Sources answer on their own IO coroutines: one merge at a time, under the store's lock, so that two
    // answers at once can't each start from the same old list and one of them be lost.
    if (items.isNotEmpty()) synchronized(store) { run search@{
        // The merge works on a copy, and the store's list is replaced only at the end, so an early
        // return on cancellation leaves it unchanged.
        val oldNames = store.searchResults.toTypedArray()
        val searchBooks = oldNames.toMutableList()

        // keywordList1 holds exact name or author matches, keywordList2 holds those that only
        // contain the keyword, and otherList holds the rest.
        val keywordList1 = arrayListOf<SearchBook>()
        val keywordList2 = arrayListOf<SearchBook>()
        val otherList = arrayListOf<SearchBook>()

        // 先将已有结果按匹配程度分类
        for (book in searchBooks) {
            // Each isActive check returns from the run block, not from the function, so the
            // adapter update at the end still runs after a cancellation.
            if (!store.scope.isActive) return@search
            when {
                // 精准匹配
                book.name == store.searchKeyword || book.author == store.searchKeyword -> {
                    keywordList1.add(book)
                }
            // 模糊匹配
                book.name.contains(store.searchKeyword) || book.author.contains(store.searchKeyword) -> {
                    // For keyword Sky, the title Skyfall goes ahead of Blue Sky.
                    if (book.name.startsWith(store.searchKeyword) || book.author.startsWith(
                            store.searchKeyword
                        )
                    ) {
                        keywordList2.add(0, book) // 以关键词开头则放在最前面
                    } else {
                        keywordList2.add(book)
                    }
                }

                else -> {
                    otherList.add(book)
                }
            }
        }

        // 合并新结果，同名同作者的只追加书源
        for (book in items) {
            if (!store.scope.isActive) return@search
            when {
                // 精准匹配
                book.name == store.searchKeyword || book.author == store.searchKeyword -> {
                    // The scan does not stop at the first hit: every entry in the group with the
                    // same name and author receives the new source id.
                    var isAdd = false
                    keywordList1.forEach {
                        if (!store.scope.isActive) return@search
                        if (it.name == book.name && it.author == book.author) {
                            it.addBookSourceMainId(book.bookSourceMainId)
                            isAdd = true
                        }
                    }
                    if (!isAdd) {
                        keywordList1.add(book)
                    }
                }
            // 模糊匹配
                book.name.contains(store.searchKeyword) || book.author.contains(store.searchKeyword) -> {
                    var isAdd = false
                    keywordList2.forEach {
                        if (!store.scope.isActive) return@search
                        if (it.name == book.name && it.author == book.author) {
                            it.addBookSourceMainId(book.bookSourceMainId)
                            isAdd = true
                        }
                    }
                    if (!isAdd) {
                        if (book.name.startsWith(store.searchKeyword) || book.author.startsWith(
                                store.searchKeyword
                            )
                        ) {
                            keywordList2.add(0, book) // 以关键词开头则放在最前面
                        } else {
                            keywordList2.add(book)
                        }
                    }
                }

                else -> {
                    var isAdd = false
                    otherList.forEach {
                        if (!store.scope.isActive) return@search
                        if (it.name == book.name && it.author == book.author) {
                            it.addBookSourceMainId(book.bookSourceMainId)
                            isAdd = true
                        }
                    }
                    if (!isAdd) {
                        otherList.add(book)
                    }
                }
            }
        }
        if (!store.scope.isActive) return@search
        // 按书源数量降序
        if (keywordList1.size > 1) {
            // Exact matches are ordered by bookSourceIdList size, largest first.
            val c = BookSourceCountComparator()
            if (keywordList1.size > 1) keywordList1.sortWith(c)
        }
    // 按书源数量降序
      val sortList = keywordList2.sortedWith(BookSourceCountSorter())
        // 关键词精准匹配标志：某些书名是以关键词开头的，这些书名相类似，如果是关键词开头，就上移这样的书籍
        val sortList2 = sortList.sortedWith(KeywordMatchComparator(store))
        // Both sorts are stable, so in sortList2 the prefix matches come first and each group
        // keeps its size order. A prefix match with 1 source therefore ends ahead of a
        // contains-only match with 3.
        with(keywordList1) {
            addAll(sortList2)
        }
        // Non-matching books are kept only in fuzzy mode, and they are appended unsorted, in the
        // order they were collected.
        if (store.searchMode == SearchMode.Fuzzy) {
            keywordList1.addAll(otherList)
        }
        // Taking the store's lock again inside the outer block works because JVM monitors are
        // reentrant.
        synchronized(store) {
            store.searchResults.clear()
            store.searchResults.addAll(keywordList1)
        }
    } }
    // This also runs for empty batches and for cancelled merges.
    if (!store.notifyResult) {
        store.upAdapter()
    }
}
