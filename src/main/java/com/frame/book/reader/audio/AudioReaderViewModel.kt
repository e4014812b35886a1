/*
 * Backs the audiobook player page. loadBookData finds the book's source by its id, fetches details
 * when the book has none, reads the chapter list, hands it to AudioPlay and posts which chapter to
 * select. changeSource does the same against another source and returns the result. Both keep the
 * list in chapterList and in AudioPlay, so the page and the service see the same chapters.
 * loadBookData reports its failures as events on the bus rather than as exceptions.
 */
package com.frame.book.reader.audio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.BookFlagsEvent
import app.event.RecordSelectEvent
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.BookChapter
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.model.webBook.WebBook
import com.frame.book.reader.entity.BookChapterData
import com.frame.log.LogRegistry
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Data of the audiobook player page: loads the book's chapter list from its source and finds the
 * chapter to start from.
 */
class AudioReaderViewModel : ViewModel() {

  var source: BookSource? = null
  var inBookShelf = false

  /**
   * Created on first read of value. Loads replace the contents rather than the list, so anyone
   * holding the list sees the update.
   */
  val chapterList = lazy { ArrayList<BookChapterData>() }
  val chapterLoadMutex = Mutex()
  val loadingChapterSet = lazy { HashSet<String>() }

  /** Formats a play position in milliseconds as minutes and seconds. */
  val timeFormat = lazy {
    // GMT keeps the device's time zone offset out of the minutes and seconds, so 95000 ms shows as
    // 01:35.
    SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
  }

  private var loadJob: Job? = null

  fun log(msg: String) {
    LogRegistry.audioBookLogger.info(msg)
  }

  /** A step of the book's loading, in the audiobook log. */
  fun addLog(msg: String) = log(msg)

  /** The source the book is heard from. */
  fun bookSource(): BookSource = currentBookSource()

  /**
   * The page's own source first, then the one in AudioPlay, then an empty BookSource, so callers
   * never get null.
   */
  fun currentBookSource(): BookSource = source ?: AudioPlay.bookSource ?: BookSource()

  /**
   * Reads the book's details and chapter list from its source, keeps the chapters in [AudioPlay]
   * and selects the chapter last heard; a book whose source or chapters cannot be had posts a
   * failed [BookFlagsEvent].
   */
  fun loadBookData() {
    // A newer load cancels any load still running.
    loadJob?.cancel()
    loadJob = viewModelScope.launch(Dispatchers.IO) {
      try {
        val book = AudioPlay.getBook()
        val bookSource = appDb.bookSourceDao.getBookSourceByMainId(book.bookSourceMainId())
        if (bookSource == null) {
          // The same event is posted for each failure of the load: no source, no chapters, or an
          // exception.
          LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent(false, true))
          return@launch
        }
        source = bookSource
        AudioPlay.bookSource = bookSource
        log("书名[${book.bookName()}],书源[${bookSource.bookSourceMainId}][${bookSource.bookSourceName}],开始查询网络章节列表")
        val meshBook = book.meshBook()
        // Details are fetched only when the book has neither a toc url nor info html; otherwise
        // the chapter request uses what the book has.
        if (meshBook.tocUrl.isEmpty() && meshBook.infoHtml.isNullOrEmpty()) {
          WebBook.getBookInfoAwait(this, bookSource, meshBook, false)
        }
        val chapters: List<BookChapter> = WebBook.getChapterListAwait(this, bookSource, meshBook)
        if (chapters.isEmpty()) {
          log("书名[${book.bookName()}],网络查询失败！")
          LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent(false, true))
          return@launch
        }
        // Each entry carries the book's id, the chapter title (empty when missing) and the chapter
        // url.
        val list = chapters.map { BookChapterData(book.bookId(), it.title ?: "", BookChapter.id(it.url), it.url) }
        chapterList.value.clear()
        chapterList.value.addAll(list)
        AudioPlay.setChapters(list.map { it.txtChapter })
        // The chapters are kept for the book (its chapter rows and the reader's chapter list).
        SaveChapterListCoroutine(this@AudioReaderViewModel, chapters, meshBook, bookSource, list)()
        val index = findChapterIndex(list)
        // With no saved chapter, or one not found in the list, the page selects chapter 0.
        LiveEventBus.get(RecordSelectEvent::class.java).post(RecordSelectEvent(if (index < 0) defaultChapterIndex() else index))
      } catch (e: Throwable) {
        log("打开失败：${e.message}")
        LiveEventBus.get(BookFlagsEvent::class.java).post(BookFlagsEvent(false, true))
      }
    }
  }

  /** The chapter last heard: the book's saved chapter title, else none (-1). */
  fun findChapterIndex(list: List<BookChapterData>): Int {
    val last = AudioPlay.getBook()._lastReadChapter
    if (last.isNullOrEmpty()) return -1
    // The saved value is matched against both titles and chapter ids. The first match wins, so
    // among duplicate titles the earliest is chosen.
    return list.indexOfFirst { it.title == last || it.chapterId == last }
  }

  /**
   * Moves the book to [newSource] (DoChangeSourceCoroutine): searches it there by name and author,
   * reads its details and chapters, and gives the index of the chapter titled [oldTitle] (else
   * [oldIndex] within the new list). No book or no chapters there: a toast and false.
   */
  suspend fun changeSource(scope: CoroutineScope, newSource: BookSource, oldTitle: String, oldIndex: Int): Pair<Boolean, Int> {
    val book = AudioPlay.getBook()
    val meshBook = WebBook.searchBookAwait(scope, newSource, book.bookName())
      .firstOrNull { it.name == book.bookName() && (book.bookAuthor().isEmpty() || it.author == book.bookAuthor()) }
      ?.toBook()
    if (meshBook == null) {
      withContext(Dispatchers.Main) { ChangeSourceNotFoundCoroutine().run() }
      return false to oldIndex
    }
    ChangeSourceBookInfoCoroutine(this, scope, newSource, meshBook).run()
    val chapters = WebBook.getChapterListAwait(scope, newSource, meshBook)
    if (chapters.isEmpty()) {
      withContext(Dispatchers.Main) { ChangeSourceNoChapterCoroutine().run() }
      return false to oldIndex
    }
    // The book, source and lists change only after both checks pass, so a failed change leaves the
    // old source in place.
    source = newSource
    AudioPlay.bookSource = newSource
    book.setMeshBook(meshBook)
    book.setBookSourceMainId(newSource.bookSourceMainId)
    val list = chapters.map { BookChapterData(book.bookId(), it.title ?: "", BookChapter.id(it.url), it.url) }
    chapterList.value.clear()
    chapterList.value.addAll(list)
    AudioPlay.setChapters(list.map { it.txtChapter })
    val index = list.indexOfFirst { it.title == oldTitle }
    // Without a title match the old index is clamped to the new list, so index 250 in a
    // 200-chapter list gives 199.
    return true to (if (index >= 0) index else oldIndex.coerceIn(0, list.size - 1))
  }

  fun defaultChapterIndex(): Int = 0
}
