/*
 * Marks a chapter as read the first time it is seen. Only for logged-in users does that first read
 * also increment the observer's recordId. Repeat visits never count, and logged-out reads never
 * count.
 */
package com.frame.book.reader.mesh

import app.util2.AppServices

/**
 * 千站接口，页码记录
 */
suspend fun NextPageRecordCoroutine(
    bookId: String,
    chapterId: String,
    observer: MeshSaveChapterRecordObserver
) {
    if (AppServices.getUserCenterService().isLogin()) {
        //已登录
        val isRead = BookMeshManager.readerCore.isChapterRead(bookId, chapterId)
        //没有阅读过则计数
        if (!isRead) {
            observer.recordId++
            BookMeshManager.readerCore.readChapter(bookId, chapterId)
        }
    } else {
        //未登录
        val isRead = BookMeshManager.readerCore.isChapterRead(bookId, chapterId)
        //没有阅读过则记录，不计数
        if (!isRead) {
            BookMeshManager.readerCore.readChapter(bookId, chapterId)
        }
    }
}
