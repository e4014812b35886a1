/*
 * Runs order, delete and enable edits on sources through appDb.rssSourceDao, each switched to
 * Dispatchers.IO. Callers start them with launch, so unfinished work is cancelled with the view
 * model.
 */
package com.book.find.page.rss.manage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RssSourceViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Runs an edit of the sources on this view model's scope.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    suspend fun moveSourceToTop(source: RssSource) = withContext(Dispatchers.IO) {
        // Reads one snapshot of all sources and sorts before the smallest order: orders 0, 3, 5
        // give -1; an empty table gives 0 - 1 = -1.
        val first = appDb.rssSourceDao.flowAll().first().minOfOrNull { it.customOrder } ?: 0
        appDb.rssSourceDao.insert(source.copy(customOrder = first - 1))
    }

    suspend fun moveSourceToBottom(source: RssSource) = withContext(Dispatchers.IO) {
        // Orders 0, 3, 5 give 5 + 1 = 6; an empty table gives 1.
        val last = appDb.rssSourceDao.flowAll().first().maxOfOrNull { it.customOrder } ?: 0
        appDb.rssSourceDao.insert(source.copy(customOrder = last + 1))
    }

    suspend fun deleteSources(vararg sources: RssSource) = withContext(Dispatchers.IO) {
        // Deletes any number of sources in one DAO call.
        appDb.rssSourceDao.delete(*sources)
    }

    /**
     * Stores the source's enabled switch as the row now shows it.
     */
    suspend fun setSourceEnabled(source: RssSource) = withContext(Dispatchers.IO) {
        // Called after the row's switch has already set source.enabled.
        appDb.rssSourceDao.insert(source)
    }
}
