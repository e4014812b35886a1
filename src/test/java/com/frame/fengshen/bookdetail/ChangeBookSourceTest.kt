/*
 * Checks the change-source page for a book. The page searches both sources inserted for the book
 * site, lists the one named by bookSourceMainId first, and returns the tapped source's id as an OK
 * result. The page is then opened a second time through the same lambda. This checks that a source
 * whose search names no latest chapter shows the last title from its chapter list.
 */
package com.frame.fengshen.bookdetail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import com.brivotor.frame.data.appDb
import com.frame.fengshen.fragment.bookdetail.ChangeBookSource
import com.frame.fengshen.fragment.bookdetail.FragmentChangeBookSource
import com.frame.fengshen.FreshPage
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.fengshen.openHosted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.booksite.BookSite

/**
 * Changing a book's source: the other sources that find the book on the book site are
 * listed with the source in use first, each naming its latest chapter, and choosing another hands its id back to the caller.
 */
class ChangeBookSourceTest : FreshPage() {

    @Test
    fun sourcesThatFindTheBookAreListedAndTheChosenOneIsReturned() {
        AppHolder.setup(app, false)
        val base = BookSite.start()
        val html = BookSite.htmlSource(base)
        val json = BookSite.jsonSource(base)
        appDb.bookSourceDao.insert(html, json)
        // Kept as a lambda so that the second opening passes the same name, author and current
        // source.
        val open = {
            openHosted(app, "/fengshen/fragment_change_book_source") {
                it.putString("name", "青石巷")
                it.putString("author", "林远舟")
                it.putString("bookSourceMainId", html.bookSourceMainId)
            }
        }
        val activity = open()
        val fragment = hostedFragment(activity) as FragmentChangeBookSource
        // Both sources must finish searching before the list holds two rows.
        idle { fragment.adapter.data.size == 2 }
        val rows = fragment.adapter.data.map { it as ChangeBookSource }
        // The current html source comes first, while the json source is the one tapped below.
        assertEquals(listOf(html.bookSourceMainId, json.bookSourceMainId), rows.map { it.bookSource.bookSourceMainId })

        val list: RecyclerView = fragment.getRecyclerView()
        // Measuring with unspecified specs and laying out at 1000 by 2000 makes the RecyclerView
        // create holders for rows 0 and 1.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        idle { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The chosen source comes back in the "id" extra.
        assertEquals(json.bookSourceMainId, shadowOf(activity).resultIntent.getStringExtra("id"))

        // Opened again, the sources found before fetch their chapter lists; the JSON source's search
        // names no latest chapter, so its card takes the last chapter of its list.
        val again = hostedFragment(open()) as FragmentChangeBookSource
        val jsonBook = { again.adapter.data.map { it as ChangeBookSource }.firstOrNull { it.bookSource.bookSourceMainId == json.bookSourceMainId }?.book }
        // The title stays empty until the chapter list has been fetched, so the wait holds for a
        // non-empty value.
        idle { !jsonBook()?.latestChapterTitle.isNullOrEmpty() }
        assertEquals("第三章 档案馆", jsonBook()!!.latestChapterTitle)
    }
}
