/*
 * Checks the table of contents page for a book on the stub book site. The test fetches the book's
 * info and chapters through WebBook and saves them with the reader core under name, author and
 * source. It then opens the page with an OpenMeshBook and checks the chapter order and the
 * reversed order after the sort switch. Finally it checks that tapping a chapter returns its title
 * and records it as the reading place.
 */
package com.frame.fengshen.bookdetail

import android.widget.TextView
import app.AppHolder
import com.brivotor.frame.model.webBook.WebBook
import com.frame.book.reader.entity.BookChapterData
import com.brivotor.frame.data.entities.MeshBook
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.book.reader.openBook.OpenMeshBook
import com.frame.fengshen.FreshPage
import com.frame.fengshen.R
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.fengshen.openHosted
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookMulu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import app.util2.AppServices
import com.frame.book.reader.manager.ReadSettingManager
import org.junit.Test
import stub.booksite.BookSite

/**
 * A book's table of contents: the chapters the book's source lists on the book site show in
 * order and the sort switch reverses them; a tap keeps the chapter as the book's reading place and
 * hands its title back.
 */
class MeshBookMuluTest : FreshPage() {

    @Test
    fun tableOfContentsListsAndSortsTheChapters() {
        AppHolder.setup(app, false)
        val base = BookSite.start()
        val source = BookSite.htmlSource(base)
        val book = MeshBook(bookUrl = "$base/book/1.html", name = "青石巷", author = "林远舟",
            bookSourceMainId = source.bookSourceMainId, bookUUID = MeshBook.bookUUID("青石巷", "林远舟"))
        // The chapters the source reads from the site, cached the way the detail page leaves them.
        runBlocking(Dispatchers.IO) {
            // getChapterListAwait takes the book info result, so the info is fetched first. Both
            // fetches run on the IO dispatcher inside one runBlocking.
            val chapters = WebBook.getChapterListAwait(this, source, WebBook.getBookInfoAwait(this, source, book))
            // Each chapter is saved under the book's UUID, with it.url passed as both of the last
            // two BookChapterData arguments.
            BookMeshManager.readerCore.saveChapterList("青石巷", "林远舟", source.bookSourceMainId,
                chapters.map { BookChapterData(book.bookUUID, it.title, it.url, it.url) })
        }
        val activity = openHosted(app, "/fengshen/fragment_mesh_book_mulu") { it.putParcelable("KEY_BOOK", OpenMeshBook(book)) }
        val fragment = hostedFragment(activity) as FragmentMeshBookMulu
        idle { fragment.adapter.isNotEmpty() }
        // Titles are read fresh on each call, so the check after the switch sees the reordered
        // list.
        fun titles() = fragment.adapter.data.map { (it as BookChapterData).title }
        assertEquals(listOf("第一章 不走的怀表", "第二章 旧邮票", "第三章 档案馆"), titles())

        val switch = fragment.requireView().findViewById<TextView>(R.id.tvSwitch)
        switch.performClick()
        assertEquals("第三章 档案馆", titles().first())
        // After the reversal, the switch label changes to the expected string resource.
        assertEquals(app.getString(R.string.fengshen_qiehuanzhengxu), switch.text.toString())

        // The first row of the reversed list is the book's third chapter (index 2).
        val list = fragment.getRecyclerView()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        idle { list.findViewHolderForAdapterPosition(0) != null }
        // In the reversed list of three chapters, row 0 is the last chapter, index 2.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { activity.isFinishing }
        assertEquals("第三章 档案馆", shadowOf(activity).resultIntent.getStringExtra("title"))
        // The record is read before its preference key is removed below.
        val chapter = AppServices.getMeshBookService().readRecord().readBookRecord(book.bookUUID)?.chapter
        // The place would open the reader of a later test at this chapter.
        ReadSettingManager.getPrefStore().remove2("${book.bookUUID}_mesh_book_record")
        assertEquals(2, chapter)
    }
}
