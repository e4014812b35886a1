package com.frame.fengshen.bookdetail

import android.app.Application
import android.widget.TextView
import app.AppHolder
import com.brivotor.frame.model.webBook.WebBook
import com.frame.book.reader.entity.BookChapterData
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.fengshen.freshState
import com.frame.fengshen.R
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.fengshen.openHosted
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookMulu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.booksite.BookSite

/**
 * Job 24, a book's table of contents: the chapters the book's source lists on the book site show in
 * order and the sort switch reverses them. (A tap records the chapter through the shelf's
 * MeshBookService, not in the build yet.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeshBookMuluTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
    }

    @After
    fun tearDown() {
        freshState()
    }

    @Test
    fun tableOfContentsListsAndSortsTheChapters() {
        AppHolder.setup(app, false)
        val base = BookSite.start()
        val source = BookSite.htmlSource(base)
        val book = MeshBook(bookUrl = "$base/book/1.html", name = "青石巷", author = "林远舟",
            bookSourceMainId = source.bookSourceMainId, bookUUID = MeshBook.bookUUID("青石巷", "林远舟"))
        // The chapters the source reads from the site, cached the way the detail page leaves them.
        runBlocking(Dispatchers.IO) {
            val chapters = WebBook.getChapterListAwait(this, source, WebBook.getBookInfoAwait(this, source, book))
            BookMeshManager.readerCore.saveChapterList("青石巷", "林远舟", source.bookSourceMainId,
                chapters.map { BookChapterData(book.bookUUID, it.title, it.url, it.url) })
        }
        val activity = openHosted(app, "/fengshen/fragment_mesh_book_mulu") { it.putParcelable("KEY_BOOK", OpenMeshBook(book)) }
        val fragment = hostedFragment(activity) as FragmentMeshBookMulu
        idle { fragment.adapter.isNotEmpty() }
        fun titles() = fragment.adapter.data.map { (it as BookChapterData).title }
        assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), titles())

        val switch = fragment.requireView().findViewById<TextView>(R.id.tvSwitch)
        switch.performClick()
        assertEquals("第三章 档案馆", titles().first())
        assertEquals(app.getString(R.string.fengshen_qiehuanzhengxu), switch.text.toString())

    }
}
