/*
 * Collects the change-source search flow for the current book name and author, and on each emitted
 * list updates the site-count label. When results exist and no switch is in progress, it picks one
 * search result and hands it, with its database source row, to viewModel.setBookSource. For a
 * shelved book the choice order is the shelf record's source id, then the opened book's source id,
 * then the last result. For an unshelved book, a non-empty id from the loaded book info takes the
 * place of both ids. An id matches only if it is a content or index-and-content source.
 */
package com.frame.fengshen.fragment.bookdetail

import app.util2.AppServices
import com.frame.fengshen.R
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.isContentSource
import com.brivotor.frame.data.entities.isIndexAndContentSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集换源搜索结果，显示书源站点数量并自动选择书源
 */
class BookSourceFlowLambda(private val detail: FragmentMeshBookDetail) {
    
    /**
     * collect suspends until the flow completes, so this call stays suspended while results keep
     * arriving; each new list goes to the collector's emit.
     */
    suspend fun invoke() {
        appDb.searchBookDao.getChangeSourceSearchFlow(detail.viewModel.bookName, detail.viewModel.bookAuthor)
            .collect(SearchResultCollector(detail))
    }
    
    class SearchResultCollector(private val detail: FragmentMeshBookDetail) : FlowCollector<List<com.brivotor.frame.data.entities.SearchBook>> {
        override suspend fun emit(value: List<com.brivotor.frame.data.entities.SearchBook>) {
            val 书源list = value
            // The count is the size of the whole list, including results that fail the matching
            // filters below.
            detail.binding.tvBookSourceSiteNumber.text = String.format(
                detail.getString(R.string.fengshen_source_site_number_format),
                书源list.size
            )
            
            // While isSourceSwitching is true, emissions only refresh the count label. An empty
            // list leaves the current source unchanged, and it also keeps last() below from
            // throwing.
            if (书源list.isNotEmpty() && false == detail.viewModel.isSourceSwitching) {
                val bookRow = AppServices.getMeshBookService().findBook(detail.viewModel.bookId)
                if (null == bookRow) {
                    // 书籍不在书架中
                    val bookDetail = detail.viewModel.bookInfo.value.value
                    val contentBookSourceMainId = bookDetail?.bookSourceMainId ?: ""
                    // If this id is a content source missing from the list, or is neither content
                    // kind, the last result is used. In that case the opened book's id is never
                    // tried.
                    if (contentBookSourceMainId.length > 0) {
                        // 按书籍信息中的 contentBookSourceMainId 匹配，找不到则用最后一个
                        val book = 书源list.find { bookSource ->
                            (contentBookSourceMainId.isContentSource() || contentBookSourceMainId.isIndexAndContentSource())
                                    && bookSource.bookSourceMainId == contentBookSourceMainId
                        }?.toBook() ?: 书源list.last().toBook()
                        
                        val 书源Row = appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId) ?: return
                        detail.viewModel.setBookSource(book, 书源Row)
                        // Returning here stops the opened-book fallback below from running a
                        // second selection.
                        return
                    }
                    // 按打开书籍的书源匹配，找不到则用最后一个
                    val book = 书源list.find { bookSource ->
                        val bookSourceMainId = detail.viewModel.meshBook?.bookSourceMainId() ?: ""
                        bookSourceMainId.isNotBlank()
                                && (bookSourceMainId.isContentSource() || bookSourceMainId.isIndexAndContentSource())
                                && bookSource.bookSourceMainId == bookSourceMainId
                    }?.toBook() ?: 书源list.last().toBook()
                    
                    val 书源Row = appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId) ?: return
                    detail.viewModel.setBookSource(book, 书源Row)
                } else {
                    // 书籍在书架中：先按书架记录的书源匹配
                    val book = if(bookRow.bookSourceMainId?.isNotBlank() == true) {
                        书源list.find { bookSource ->
                            bookRow.bookSourceMainId?.let { bookSourceMainId ->
                                (bookSourceMainId.isContentSource()
                                        || bookSourceMainId.isIndexAndContentSource())
                                        && bookSource.bookSourceMainId == bookRow.bookSourceMainId
                            } ?: false
                        }?.toBook()
                    } else null
                    
                    // 再按打开书籍的书源匹配，都没有则用最后一个
                    val bookFinal = book ?: 书源list.find { bookSource ->
                        val bookSourceMainId = detail.viewModel.meshBook?.bookSourceMainId() ?: ""
                        bookSourceMainId.isNotBlank()
                                && (bookSourceMainId.isContentSource() || bookSourceMainId.isIndexAndContentSource())
                                && bookSource.bookSourceMainId == bookSourceMainId
                    }?.toBook() ?: 书源list.last().toBook()
                    
                    // If no source row exists for the chosen id, emit returns without setting
                    // anything, and a later emission may try again.
                    val 书源Row = appDb.bookSourceDao.getBookSourceByMainId(bookFinal.bookSourceMainId) ?: return
                    detail.viewModel.setBookSource(bookFinal, 书源Row)
                }
            }
        }
    }
}
