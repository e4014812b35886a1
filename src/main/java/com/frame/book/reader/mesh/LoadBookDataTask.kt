package com.frame.book.reader.mesh

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.pageLoader.ChapterPageLoader
import com.brivotor.frame.data.entities.isHitBook
import com.jeremyliao.liveeventbus.LiveEventBus
import concurrent.ScopeGuard
import event.LocalChaptersLoadedEvent
import event.MeshBookOpenEvent
import event.NetworkChaptersLoadedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LoadBookDataTask(
        private val viewModel: MeshReaderViewModel,
        private val pageLoader: ChapterPageLoader
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Loads the chapter list in two passes. Local chapters open the book first, then a network
	 * list replaces them and is saved.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		// Cancels any earlier load so two loads never fill the page loader at once.
		viewModel.cancelLoadChapterJob()
		// A hit book skips loading and reports an open event with true.
		if (isHitBook(viewModel.getBookInfo().bookId())) {
			LiveEventBus.get(MeshBookOpenEvent::class.java).post(MeshBookOpenEvent(true))
			return
		}
		viewModel.log("开始查询章节列表")
		val searcher = MeshBookSearcher(scope, Dispatchers.IO)
		searcher.setBookName(viewModel.getBookInfo().bookName())
		searcher.setBookAuthor(viewModel.getBookInfo().bookAuthor())
		searcher.strict = true
		// Strict matching on name and author. A missing book or source ends the load with a failed
		// open event.
		val loaded = searcher.loadSource(viewModel.getBookInfo().bookSourceMainId())
		val book = loaded.fetchBook()
		if (book == null) {
			LiveEventBus.get(MeshBookOpenEvent::class.java).post(MeshBookOpenEvent())
			return
		}
		val source = loaded.bookSource
		if (source == null) {
			LiveEventBus.get(MeshBookOpenEvent::class.java).post(MeshBookOpenEvent())
			return
		}
		viewModel.currentBookSource = source
		viewModel.getBookInfo().setMeshBook(book)
		// Copies the source id back into the book info so later queries and saves use the resolved
		// source.
		viewModel.getBookInfo().setBookSourceMainId(viewModel.getBookSource().getBookSourceMainId())
		// Cancellation is checked between steps so a cancelled load posts no events and touches no
		// loader.
		ScopeGuard.ensureActive(scope)
		viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}][${viewModel.getBookSource().getBookSourceName()}],开始从本地章节列表查询")

		var opened = false
		val localChapters = MeshChapterProviders.get().queryLocalChapters(
				scope,
				Dispatchers.IO,
				book.bookUUID(),
				viewModel.getBookSource().getBookSourceMainId()
		) as List<BookChapterData>?
		if (localChapters == null || localChapters.isEmpty()) {
			viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}][${viewModel.getBookSource().getBookSourceName()}],开始查询本地章节列表查询失败")
		} else {
			viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}][${viewModel.getBookSource().getBookSourceName()}],本地查询成功，找到章节数量(${localChapters.size}),最后章节(${localChapters.lastOrNull()?.title})")
			ScopeGuard.ensureActive(scope)
			// The chapter position is resolved against this list before the chapters are added and
			// the event is posted.
			val index = viewModel.resolveChapterPos(localChapters)
			pageLoader.addAllChapter(localChapters.map { it.txtChapter })
			LiveEventBus.get(LocalChaptersLoadedEvent::class.java).post(LocalChaptersLoadedEvent(index))
			viewModel.openBookSuccess(book)
			opened = true
		}

		ScopeGuard.ensureActive(scope)
		viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}][${viewModel.getBookSource().getBookSourceName()}],开始查询网络章节列表")
		// Runs even when local chapters opened the book, so a newer list can replace them.
		val networkChapters = MeshChapterProviders.get().queryNetworkChapters(
				scope,
				Dispatchers.IO,
				viewModel.getBookInfo().bookName(),
				viewModel.getBookInfo().bookAuthor(),
				viewModel.getBookSource().getBookSourceMainId()
		) as List<BookChapterData>?
		// A network list of the same size as the local one is treated as a failed query
		if (networkChapters == null || networkChapters.isEmpty()
				|| (localChapters != null && networkChapters.size == localChapters.size)) {
			viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}][${viewModel.getBookSource().getBookSourceName()}],网络查询失败！")
		} else {
			viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}][${viewModel.getBookSource().getBookSourceName()}],网络查询成功，找到章节数量(${networkChapters.size}),最后章节(${networkChapters.lastOrNull()?.title})")
			ScopeGuard.ensureActive(scope)
			// Network chapters are saved before being shown, so the next local query returns this
			// list.
			MeshChapterProviders.get().saveChapters(
					viewModel.getBookInfo().bookName(),
					viewModel.getBookInfo().bookAuthor(),
					viewModel.getBookSource().getBookSourceMainId(),
					networkChapters
			)
			val index = viewModel.resolveChapterPos(networkChapters)
			pageLoader.addAllChapter(networkChapters.map { it.txtChapter })
			LiveEventBus.get(NetworkChaptersLoadedEvent::class.java).post(NetworkChaptersLoadedEvent(index))
			viewModel.openBookSuccess(book)
			opened = true
		}

		ScopeGuard.ensureActive(scope)
		// Failure is reported only when neither pass opened the book. A local success with a
		// failed network query still counts as opened.
		if (!opened) {
			viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}]打开失败！")
			LiveEventBus.get(MeshBookOpenEvent::class.java).post(MeshBookOpenEvent())
		} else {
			viewModel.log("书名[${viewModel.getBookInfo().bookName()}],书源[${viewModel.getBookSource().getBookSourceMainId()}]打开成功！")
		}
		com.android.billingclient.api.l0_2.c(scope.coroutineContext)
		// Searches other sources by name and author after either outcome.
		viewModel.searchHelper.search(viewModel.getBookInfo().bookName(), viewModel.getBookInfo().bookAuthor(), null)
	}

}
