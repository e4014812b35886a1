/*
 * Writes the page position into the book record's chapter field, and saves it through the
 * read-record service only when it changed.
 */
package com.frame.book.reader.image

import app.util2.AppServices

/**
 * 保存阅读位置
 */
fun ImagePageLoader.savePagePosition(position: Int) {
    getBookRecord().run {
        if (chapter != position) {
            chapter = position
            AppServices.getMeshBookService().readRecord().writeBookRecord(this)
        }
    }
}
