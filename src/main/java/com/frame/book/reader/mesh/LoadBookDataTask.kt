/*
 * Opens a mesh book in the reader. It resolves the book and its source through MeshBookFinder and
 * stores both on the view model, then fills the page loader first from the locally stored chapter
 * list and then from the network list, saving the network list when it is accepted. Each accepted
 * list posts a selection event with the reading-progress index and launches the book load, so both
 * can happen in one run. Failures post a BookFlagsEvent built with no argument, and the
 * ensureActive checks between steps stop the work once the coroutine is cancelled.
 */
package com.frame.book.reader.mesh

import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.pageLoader.ChapterPageLoader
import com.brivotor.frame.data.entities.isHitBook
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.BookFlagsEvent
import app.event.RecordSelectAltEvent
import app.event.RecordSelectEvent
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LoadBookDataTask(
        private val viewModel: MeshReaderViewModel,
        private val pageLoader: ChapterPageLoader
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// This runs before any lookup, so an earlier chapter-load job is cancelled even when this
		// call returns early.
		viewModel.cancelLoadChapterJob()
		// For a book where isHitBook is true, nothing is loaded: the flag event is posted with
		// true and the task ends.
		if (isHitBook(viewModel.requireBookData().bookId())) {
			LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent(true))
			return
		}
		viewModel.logMessage("开始查询章节列表")
		val searcher = MeshBookFinder(scope, Dispatchers.IO)
		searcher.setBookName(viewModel.requireBookData().bookName())
		searcher.setAuthor(viewModel.requireBookData().bookAuthor())
		searcher.fetchTocEnabled = true
		val loaded = searcher.sourceId(viewModel.requireBookData().bookSourceMainId())
		val book = loaded.getBook()
		if (book == null) {
			LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
			return
		}
		val source = loaded.bookSource
		if (source == null) {
			LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
			return
		}
		// The source has to be stored first, because requireBookSource on the next line reads it
		// back to get the main id.
		viewModel.bookSource = source
		viewModel.requireBookData().setMeshBook(book)
		viewModel.requireBookData().setBookSourceMainId(viewModel.requireBookSource().bookSourceMainId)
		scope.ensureActive()
		viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}][${viewModel.requireBookSource().bookSourceName}],开始从本地章节列表查询")

		var opened = false
		// The cast to a nullable list lets a null result fall into the failure branch below
		// instead of throwing.
		val localChapters = BookMeshManager.readerCore.fetchChapters(
				scope,
				Dispatchers.IO,
				book.bookUUID,
				viewModel.requireBookSource().bookSourceMainId
		) as List<BookChapterData>?
		if (localChapters == null || localChapters.isEmpty()) {
			viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}][${viewModel.requireBookSource().bookSourceName}],开始查询本地章节列表查询失败")
		} else {
			viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}][${viewModel.requireBookSource().bookSourceName}],本地查询成功，找到章节数量(${localChapters.size}),最后章节(${localChapters.lastOrNull()?.title})")
			scope.ensureActive()
			val index = viewModel.findReadingProgress(localChapters)
			pageLoader.addAllChapter(localChapters.map { it.txtChapter })
			LiveEventBus.get(RecordSelectEvent::class.java).post(RecordSelectEvent(index))
			// opened is set only after launchBookLoad. If the network list is accepted as well,
			// the book load is launched a second time with the network chapters also added to the
			// page loader.
			viewModel.launchBookLoad(book)
			opened = true
		}

		scope.ensureActive()
		viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}][${viewModel.requireBookSource().bookSourceName}],开始查询网络章节列表")
		val networkChapters = BookMeshManager.readerCore.queryChapterListFromNet(
				scope,
				Dispatchers.IO,
				viewModel.requireBookData().bookName(),
				viewModel.requireBookData().bookAuthor(),
				viewModel.requireBookSource().bookSourceMainId
		) as List<BookChapterData>?
		// A network list of the same size as the local one is treated as a failed query
		if (networkChapters == null || networkChapters.isEmpty()
				|| (localChapters != null && networkChapters.size == localChapters.size)) {
			viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}][${viewModel.requireBookSource().bookSourceName}],网络查询失败！")
		} else {
			viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}][${viewModel.requireBookSource().bookSourceName}],网络查询成功，找到章节数量(${networkChapters.size}),最后章节(${networkChapters.lastOrNull()?.title})")
			scope.ensureActive()
			// Only a network list whose size differs from the local one gets here, for example 120
			// local and 125 network chapters. With no local list, any non-empty network list is
			// accepted.
			BookMeshManager.readerCore.saveChapterList(
					viewModel.requireBookData().bookName(),
					viewModel.requireBookData().bookAuthor(),
					viewModel.requireBookSource().bookSourceMainId,
					networkChapters
			)
			val index = viewModel.findReadingProgress(networkChapters)
			pageLoader.addAllChapter(networkChapters.map { it.txtChapter })
			// The network pass posts RecordSelectAltEvent, a different type from the local pass's
			// RecordSelectEvent, so listeners can tell the two apart.
			LiveEventBus.get(RecordSelectAltEvent::class.java).post(RecordSelectAltEvent(index))
			viewModel.launchBookLoad(book)
			opened = true
		}

		scope.ensureActive()
		// Failure is reported only when neither list was accepted; a local success on its own
		// counts as opened.
		if (!opened) {
			viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}]打开失败！")
			LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent())
		} else {
			viewModel.logMessage("书名[${viewModel.requireBookData().bookName()}],书源[${viewModel.requireBookSource().bookSourceMainId}]打开成功！")
		}
		scope.ensureActive()
		// This runs in both the success and the failure case, with the book name, the author and a
		// null third argument.
		viewModel.searchHelper.searchBookByName(viewModel.requireBookData().bookName(), viewModel.requireBookData().bookAuthor(), null)
	}

}
