/*
 * Adapts the change-source search's result hook to a suspend function type, so each batch of found
 * books starts a chapter-list query.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.SearchBook
import kotlinx.coroutines.CoroutineScope

/**
 * What the change-source search hands back: the books the other sources found for the title and
 * author, which are then listed with their latest chapters.
 */
internal class SourceSearchCallback(private val model: ChangeBookSourceViewModel) :
    suspend (CoroutineScope, List<SearchBook>) -> Unit {
    /**
     * A new query object is made for every batch and run in the scope the search passes in.
     */
    override suspend fun invoke(scope: CoroutineScope, list: List<SearchBook>) {
        ChapterListQueryCoroutine(list, model).invoke(scope)
    }
}
