/*
 * Exercises the shelf service from AppServices against the server whose address StubServer.start
 * returns. Logged out, it adds, finds and deletes books. Logged in, it adds a book, syncs the
 * shelf back after the local table is wiped, and deletes on the server. setUp and tearDown reset
 * the login in PlankCacheConfig and, through newDevice, the sync's last time and version in
 * DataStoreBook. Each test therefore begins logged out, on a device that has never synced.
 */
package com.frame.book.service

import android.app.Application
import app.AppHolder
import app.util2.AppServices
import com.brivotor.frame.data.entities.MeshBook
import com.frame.mine.http.MineApi
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.BookStoreDisplayType
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.datastore.PlankCacheConfig
import com.dorvilin.base.rxhttp.await.awaitOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import stub.server.StubServer

/**
 * The shelf and adding a book to it, through the shelf service (route /book/MeshBookService): logged out a book is
 * kept on the device's shelf; logged in it is sent to the server, and a sync brings the shelf back
 * from there. A book removed logged in is removed on the server too, so no device's sync
 * brings it back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeshBookServiceTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
        // The API points at a server started for each test and stopped in tearDown.
        ApiConfig.baseUrl = StubServer.start()
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
        newDevice()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        newDevice()
        // The login lives in PlankCacheConfig for the process: later classes start logged out.
        PlankCacheConfig.setUserToken(null)
        PlankCacheConfig.setUserInfo(null)
    }

    /** A sync keeps the shelf's last time and version for the process: each test starts as a new device. */
    private fun newDevice() = runBlocking {
        // An empty time and version stand for a device that has not synced, so the next
        // synchronize fetches the whole shelf.
        DataStoreBook.setLastUpdateTime("")
        DataStoreBook.setBookStoreVersion("")
    }

    /**
     * The id is derived from name and author through MeshBook.bookUUID; the book URL is built from
     * the name.
     */
    private fun book(name: String, author: String) = BookShelfData(
        bookUUID = MeshBook.bookUUID(name, author), name = name, author = author, bookSourceMainId = "s1",
        bookUrl = "http://site/book/$name"
    )

    @Test
    fun aBookIsKeptOnTheDeviceShelfWhenLoggedOut() = runBlocking {
        val shelf = AppServices.getMeshBookService()
        val book = book("Book one", "Writer")
        // addBook returns true when the book is stored; a bean with only an id and a name, no
        // author or source, is refused with false.
        assertTrue(shelf.addBook(book, true, false))
        assertFalse(shelf.addBook(BookShelfData(bookUUID = "x", name = "No author"), true, false))

        assertTrue(shelf.inBookShelf(book.bookUUID!!))
        // The default listing holds exactly the one added book.
        assertEquals(listOf("Book one"), shelf.findBooksUseDefault(1, 20, BookStoreDisplayType())!!.map { it.name })

        // deleteBook returns true once the book is removed, after which inBookShelf no longer
        // finds it.
        assertTrue(shelf.deleteBook(false, arrayOf(book.bookUUID!!)))
        assertFalse(shelf.inBookShelf(book.bookUUID!!))
    }

    @Test
    fun theWebShelfIsSentToTheServerAndSyncedBack() = runBlocking {
        // Registers and then logs in on the server; login reports through its callback, which has
        // already run when ok is checked.
        MineApi.registerByEmail("shelf@example.org", "secret1", "").awaitOrNull()
        var ok = false
        MineApi.login("shelf@example.org", "", "secret1") { ok = it }
        assertTrue(ok)
        val shelf = AppServices.getMeshBookService()
        val book = book("Book two", "Writer")
        assertTrue(shelf.addBook(book, true, false))

        // A new device: nothing kept locally, the sync fetches the shelf from the server.
        LitePal.deleteAll(BookShelfData::class.java)
        assertFalse(shelf.inBookShelf(book.bookUUID!!))
        shelf.synchronize()
        assertTrue(shelf.inBookShelf(book.bookUUID!!))
        // findBook returns the copy synced from the server, with its name intact.
        assertEquals("Book two", shelf.findBook(book.bookUUID!!).name)
    }

    @Test
    fun aBookRemovedLoggedInIsGoneFromTheServerShelf() = runBlocking {
        MineApi.registerByEmail("remove@example.org", "secret1", "").awaitOrNull()
        var ok = false
        MineApi.login("remove@example.org", "", "secret1") { ok = it }
        assertTrue(ok)
        val shelf = AppServices.getMeshBookService()
        val kept = book("Kept book", "Writer")
        val removed = book("Removed book", "Writer")
        assertTrue(shelf.addBook(kept, true, false))
        assertTrue(shelf.addBook(removed, true, false))

        assertTrue(shelf.deleteBook(false, arrayOf(removed.bookUUID!!)))
        assertFalse(shelf.inBookShelf(removed.bookUUID!!))

        // A new device: nothing kept locally and no sync yet, so the whole shelf comes from the server.
        LitePal.deleteAll(BookShelfData::class.java)
        shelf.synchronize()
        assertTrue(shelf.inBookShelf(kept.bookUUID!!))
        assertFalse(shelf.inBookShelf(removed.bookUUID!!))

        // Without the server the book stays on the shelf.
        StubServer.stop()
        assertFalse(shelf.deleteBook(false, arrayOf(kept.bookUUID!!)))
        assertTrue(shelf.inBookShelf(kept.bookUUID!!))
    }
}
