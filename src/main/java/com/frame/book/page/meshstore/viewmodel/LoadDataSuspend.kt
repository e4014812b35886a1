/*
 * Fills the given item list with the shelf books for the view model's display type: three books
 * per wall item in wall layout, or each book as its own item otherwise.
 */
package com.frame.book.page.meshstore.viewmodel

import app.util2.AppServices
import com.dorvilin.ui.adapter.multi.Items
import com.frame.book.page.meshstore.provider.MeshStoreWallItem

suspend fun MeshStoreManagerViewModel.loadDataSuspend(items: Items) {
    val books = AppServices.getMeshBookService().findBooksUseBookWall(displayType)
    if (displayType.isBookWallDisplay()) {
        // 书墙样式：每三本书合并为一个条目
        val num = 3
        val size = books.size
        var i = 0
        // With 7 books, i takes 0, 3 and 6, so the items hold books 0–2, 3–5 and 6 alone; the last
        // one's two and three stay unset.
        while (i < size) {
            items.add(MeshStoreWallItem(books[i]).apply {
                if (i + 1 < size) {
                    two = books[i + 1]
                }
                if (i + 2 < size) {
                    three = books[i + 2]
                }
            })
            i += num
        }
    } else {
        items.addAll(books)
    }
}
