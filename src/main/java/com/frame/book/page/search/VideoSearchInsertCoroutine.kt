/*
 * Saves a batch of video results and passes the items with unseen filmUrl values to the helper's
 * adapter. In non-fuzzy mode, only items whose name contains the keyword are passed. An empty
 * batch returns before anything is saved.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchFilm
import com.brivotor.frame.data.entities.insertSearchFilm

/**
 * 插入搜索的影视资源，同时更新列表
 */
suspend fun videoSearchInsertCoroutine(items: List<SearchFilm>, helper: VideoSearchHelper) {
    if (items.isEmpty()) return
    insertSearchFilm(items)
    val addList = mutableListOf<SearchFilm>()
    items.forEach { item ->
        if (!helper.results.contains(item.filmUrl)) {
            when (helper.searchMode) {
                SearchMode.Fuzzy -> {
                    addList.add(item)
                }

                else -> {
                    if (item.name.contains(helper.keyword)) {
                        addList.add(item)
                    }
                }
            }
        }
        // The url is recorded even when the name filter skipped the item, so later duplicates of
        // that url, in this batch or in later ones, are never added.
        helper.results.add(item.filmUrl)
    }
    helper.upAdapter(addList)
}
