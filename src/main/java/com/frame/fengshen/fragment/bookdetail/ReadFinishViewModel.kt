/*
 * Holds the book fields set from fragment arguments and two shared flows. Each lazy is read
 * immediately by its read-only state property, so both flows exist as soon as the ViewModel is
 * built.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.lifecycle.ViewModel
import com.dorvilin.base.ext.FragmentLauncher
import com.frame.fengshen.bean.BookDetailData
import com.frame.plank.bean.BookSayItemData
import kotlinx.coroutines.flow.asSharedFlow

/**
 * des：阅读完成viewModel
 */
class ReadFinishViewModel : ViewModel() {
    var bookName = ""
    var bookAuthor = ""
    var coverUrl = ""
    val sayItemsLazy = lazy { FragmentLauncher.newSharedFlow<MutableList<BookSayItemData>>() }
    val sayItemsState = sayItemsLazy.value.asSharedFlow()

    val bookDetailLazy = lazy { FragmentLauncher.newSharedFlow<List<BookDetailData>>() }
    val bookDetailState = bookDetailLazy.value.asSharedFlow()
}
