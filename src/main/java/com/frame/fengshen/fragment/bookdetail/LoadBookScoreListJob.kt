/*
 * Fetches the first page of comments for the book keyed by name and author. It drops comments
 * whose user UUID is in the local blacklist table and emits the rest to sayItemsLazy on the main
 * scope. The block passed to awaitFlow also emits an empty list.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.awaitFlow
import com.frame.fengshen.http.FengShenApi
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.MeshBook

/**
 * 加载评论内容
 */
internal class LoadBookScoreListJob(private val model: ReadFinishViewModel) {

    suspend fun run() {
        val book_uuid = MeshBook.bookUUID(model.bookName, model.bookAuthor)

        awaitFlow(
            FengShenApi.getBookSayList(
                page = 1,
                bookUuid = book_uuid
            )
        ) {
            model.viewModelScope.mainScope {
                model.sayItemsLazy.value.emit(arrayListOf())
            }
        }.collect {
            // A null response list becomes an empty list, which is then emitted like any other
            // empty result.
            val allData = it.list?.filter { data ->
                appDb.blackUserDao.findUser(data.userInfo?.uuid ?: "") == null
            } ?: emptyList()
            if (allData.isNotEmpty()) {
                model.viewModelScope.mainScope {
                    model.sayItemsLazy.value.emit(allData.toMutableList())
                }
            } else {
                model.viewModelScope.mainScope {
                    model.sayItemsLazy.value.emit(arrayListOf())
                }
            }
        }
    }
}
