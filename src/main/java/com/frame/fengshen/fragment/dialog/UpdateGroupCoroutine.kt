/*
 * Moves the given book sources into one named group by saving updated copies of them, then
 * registers that group name.
 */
package com.frame.fengshen.fragment.dialog

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.BookSourceGroup

internal class UpdateGroupCoroutine(
    private val sources: Array<BookSource>,
    private val newGroupName: String,
) {
    suspend fun execute() {
        val newSources = sources.map {
            // copy leaves the caller's array and its objects unchanged; only the stored rows
            // change.
            it.copy(bookSourceGroup = newGroupName)
        }.toTypedArray()
        appDb.bookSourceDao.update(*newSources)
        appDb.bookSourceGroupDao.addGroup(BookSourceGroup.create(newGroupName))
    }
}
