/*
 * Renames or deletes a book source group by rewriting the group of every source whose group is
 * exactly that name, then updating the group table.
 */
package com.brivotor.frame.help

import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookSourceGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The book source groups: renaming one moves its sources along, deleting one leaves them ungrouped. */
object BookGroupNameHelper {

    /**
     * Sources are moved before the old group row goes, and the new row is added before the old one
     * is deleted.
     */
    suspend fun moveGroup(oldName: String, newName: String) = withContext(Dispatchers.IO) {
        regroup(oldName, newName)
        appDb.bookSourceGroupDao.addGroup(BookSourceGroup(newName))
        appDb.bookSourceGroupDao.deleteGroup(BookSourceGroup(oldName))
    }

    suspend fun deleteGroup(name: String) = withContext(Dispatchers.IO) {
        regroup(name, "")
        appDb.bookSourceGroupDao.deleteGroup(BookSourceGroup(name))
    }

    private fun regroup(from: String, to: String) {
        val sources = appDb.bookSourceDao.getAll().filter { it.bookSourceGroup == from }
        appDb.bookSourceDao.updateGroup(to, *sources.toTypedArray())
    }
}
