/*
 * Calls the film shelf and the read-history service obtained from AppServices, with LitePal opened
 * in setUp. The film test shows that addFilm keys films by URL, refusing a repeated URL or an
 * empty one, and that queryFilms pages newest first. The history test shows one entry per book id
 * with the first name kept, a title set later, deletion of one book, and clearing of everything.
 */
package com.frame.book.service

import android.app.Application
import app.AppHolder
import app.util2.AppServices
import com.frame.plank.bean.ServerWebFilmBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shelf services as the screens reach them, through their routes: the film shelf
 * (/book/WebFilmService) and the read history (/book/BookService).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShelfServicesTest {

  @Before
  fun setUp() {
    val app: Application = RuntimeEnvironment.getApplication()
    AppHolder.setup(app, false)
    LitePal.initialize(app)
  }

  private fun film(url: String, name: String, time: String) =
    ServerWebFilmBean(name = name, filmUrl = url, updateTime = time)

  @Test
  fun filmsAreKeptOnceEachNewestFirstAndCanBeRemoved() = runBlocking {
    val films = AppServices.getWebFilmService()
    assertTrue(films.addFilm(film("http://site/f1", "First", "2024-01-01 10:00:00")))
    assertTrue(films.addFilm(film("http://site/f2", "Second", "2024-01-02 10:00:00")))
    // The same URL as the first film is refused, even with a later time and another name.
    assertFalse(films.addFilm(film("http://site/f1", "First again", "2024-01-03 10:00:00")))
    assertFalse(films.addFilm(film("", "No url", "2024-01-03 10:00:00")))

    assertEquals(2, films.filmCount())
    // With a page size of 1, page 1 holds the film with the later updateTime (Second) and page 2
    // holds First.
    assertEquals(listOf("Second"), films.queryFilms(1, 1).map { it.name })
    assertEquals(listOf("First"), films.queryFilms(2, 1).map { it.name })
    assertTrue(films.inBookShelf("http://site/f1"))

    assertTrue(films.removeFilm("http://site/f1"))
    assertFalse(films.inBookShelf("http://site/f1"))
    assertEquals(1, films.filmCount())
  }

  @Test
  fun readHistoryKeepsOneEntryPerBookAndClears() = runBlocking {
    val books = AppServices.getBookService()
    books.addWebBookToReadHistory("w1", "Web book", "http://site/w1", "site")
    // A second add with the same id keeps the first name, as the assertion below shows.
    books.addWebBookToReadHistory("w1", "Web book renamed", "http://site/w1", "site")
    // Film history is kept apart from book history, so it does not appear in
    // loadReadHistoryBookList.
    books.addFilmHistory("http://site/f1", "A film", "", "intro", "tag")
    books.setReadHistoryTitle("w1", "Chapter 3")

    val history = books.loadReadHistoryBookList()
    assertEquals(listOf("Web book"), history.map { it.name })
    assertEquals("Chapter 3", history[0].read_chapter)
    assertEquals(1, books.loadFilmHistoryList().size)

    books.deleteBookReadHistory("w1")
    assertTrue(books.loadReadHistoryBookList().isEmpty())
    // deleteBookReadHistory removed only the book entry; clearReadHistory also empties the film
    // history.
    books.clearReadHistory()
    assertTrue(books.loadFilmHistoryList().isEmpty())
  }
}
