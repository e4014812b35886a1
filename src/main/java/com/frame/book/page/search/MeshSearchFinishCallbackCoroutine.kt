/*
 * Passes the book, which may be null, to the store's result callback, if one is set.
 */
package com.frame.book.page.search

import com.brivotor.frame.data.entities.SearchBook

/**
 * 搜索完成后回调结果
 */
 fun meshSearchFinishCallbackCoroutine(book: SearchBook?, store: MeshSearchHelper):Unit  {
    store.resultCallback?.invoke(book)
}
