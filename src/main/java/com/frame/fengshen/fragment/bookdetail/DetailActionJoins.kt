/*
 * Adapts the detail fragment and its view model to the names the detached click actions expect.
 * Most members only forward to an existing property, and the read-side flows are the view model's
 * own flows, so the actions observe the same state the page renders. Nothing here keeps state of
 * its own.
 */
package com.frame.fengshen.fragment.bookdetail

import com.brivotor.frame.data.entities.BookInfo
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.dorvilin.base.frame.fragment.FragmentFrame
import com.frame.plank.router.mine.IUserCenterService

/*
 * The detail's members under the names its split-out click actions call them by. The read actions
 * (OpenBookAction, OpenBookRetryAction, OpenBookWithTokenAction): the parse state is the
 * chapter-address state, the reader's token the chapter the read button opens at (its title; the
 * latest-chapter row opens at the address), a source counts as ready while one is being switched to
 * (as AddBookCoroutine reads it). The review header's send button (CheckLoginThenAddToShelf,
 * AddBookToShelfAction): the book's context is its uuid, the key of its reviews.
 */
internal fun FragmentMeshBookDetail.getViewModel(): MeshBookDetailViewModel = viewModel

/**
 * Returns the view model itself, so calls made through the source config reach the same members.
 */
internal fun MeshBookDetailViewModel.sourceConfig(): MeshBookDetailViewModel = this

/**
 * Each read wraps the current source value in a new flow that is not tied to source, so it keeps
 * the value seen at read time.
 */
internal val MeshBookDetailViewModel.hasSource: StateFlow<Boolean>
    get() = MutableStateFlow(source.value.value != null)

internal val MeshBookDetailViewModel.isSourceReady: Boolean get() = isSourceSwitching

internal val MeshBookDetailViewModel.parseState: StateFlow<UiState<String>> get() = chapterUrl

internal val MeshBookDetailViewModel.bookSourceState: StateFlow<UiState<BookSource>> get() = source

internal val MeshBookDetailViewModel.meshBookState: StateFlow<UiState<MeshBook>> get() = book

/**
 * Empty string while the chapter title state holds no value yet.
 */
internal fun MeshBookDetailViewModel.getReaderToken(): String = chapterTitle.value.value ?: ""

/**
 * These two forward to UiState's own properties, giving the actions call syntax for them.
 */
internal fun UiState<*>.isFinished(): Boolean = isFinished

internal fun UiState<*>.isLoading(): Boolean = isLoading

/** Opens the reader at [token] (a chapter) with the book, source and info the page shows. */
internal fun FragmentMeshBookDetail.openMeshBook(meshBook: MeshBook, meshSource: BookSource, bookInfo: BookInfo, token: String) =
    FragmentMeshBookDetail.openMeshBook(this, meshBook, meshSource, bookInfo, token)

/**
 * Derived from the view model's name and author at each call rather than stored.
 */
internal fun MeshBookDetailViewModel.bookContext(): String = MeshBook.bookUUID(bookName, bookAuthor)

/** The user check with the page and the action named as the header's send button names them. */
internal fun IUserCenterService.checkUserCondition(context: FragmentFrame, action: kotlin.jvm.functions.Function0<Unit>) =
    checkUserCondition(context) { action.invoke() }
