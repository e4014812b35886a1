/*
 * Holds a map of selected shelf books, keyed by string; it is created on first access and kept for
 * the view model's life.
 */
package com.frame.book.page.meshstore.viewmodel

import androidx.lifecycle.ViewModel
import com.frame.plank.bean.BookShelfData

class SelectFromStoreViewModel: ViewModel() {
    private val selectedBooksLazy = lazy {
        HashMap<String, BookShelfData>()
    }
    val selectedBooks: HashMap<String, BookShelfData>
        get() = selectedBooksLazy.value
}
