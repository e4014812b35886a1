/*
 * Checks the source market's hot and new tabs against the stub server's shared sources.
 * openHotList fills the server's market and official source data, opens the market page by its
 * route and waits until the hot tab has rows. Each test then drives that tab. The tests cover what
 * a page import stores, the membership prompt that a row's import icon raises, and the layout of
 * the new tab's type chips.
 */
package com.frame.fengshen

import com.brivotor.frame.data.appDb
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.fragment.source.application.FragmentSourceApplicationHot
import com.frame.fengshen.fragment.source.application.FragmentSourceApplicationNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.server.FengShenData
import stub.server.FengShenRoutes

/**
 * The source market: the hot list shows the shared sources of the server, and importing
 * the page takes the free ones (member-only ones wait for a membership).
 */
class SourceMarketTest : FreshPage() {

    /** The market's hot list, opened once the server's shared sources are shown. */
    private fun openHotList(): FragmentSourceApplicationHot {
        serve()
        // Builds one market row using the server's field names. charge_type "0" marks the free row
        // and "1" the member-only row, which is the difference the import assertions check.
        fun market(id: String, name: String, fee: String) = mutableMapOf<String, Any?>(
            "id" to id, "book_source_name" to name, "book_source_url" to "https://$id.example",
            "source_type" to "0", "charge_type" to fee, "use_num" to "1", "create_date" to "2024-03-01 00:00:00"
        )
        FengShenData.marketSources += market("m1", "甲站", "0")
        FengShenData.marketSources += market("m2", "乙站", "1")
        // Each market id also gets an official source with the same mmSourceId, which is the id
        // the import assertions count rows by.
        FengShenData.officialSources += FengShenRoutes.source(
            """{"mmSourceId":"m1","bookSourceMainId":"m1","bookSourceName":"甲站","bookSourceUrl":"https://a.example"}""")
        FengShenData.officialSources += FengShenRoutes.source(
            """{"mmSourceId":"m2","bookSourceMainId":"m2","bookSourceName":"乙站","bookSourceUrl":"https://b.example"}""")

        val activity = openHosted(app, "/fengshen/fragment_source_application")
        var hot: FragmentSourceApplicationHot? = null
        idle {
            // The hot tab is a child of the hosted fragment, so the search goes one level into
            // each fragment's child manager. The wait ends only once the tab exists and its
            // adapter holds rows.
            hot = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FragmentSourceApplicationHot>().firstOrNull()
            hot?.adapter?.isNotEmpty() == true
        }
        return hot!!
    }

    @Test
    fun hotListShowsSharedSourcesAndImportsTheFreeOnes() {
        val hot = openHotList()
        assertEquals(listOf("甲站", "乙站"), hot.adapter.data.map { (it as RecommendSourceBean).sourceName })

        // "导入本页" of the import button's sheet.
        hot.importCurrentPage()
        // The import runs asynchronously, so the count for m1 is polled on the IO dispatcher until
        // it reaches one. The member-only m2 must still be absent afterwards.
        idle { runBlocking(Dispatchers.IO) { appDb.bookSourceDao.countMMSourceId("m1") } == 1 }
        assertEquals(0, runBlocking(Dispatchers.IO) { appDb.bookSourceDao.countMMSourceId("m2") })
    }

    @Test
    fun rowImportIconAsksANonMemberToJoin() {
        val hot = openHotList()
        val list = hot.requireView().findViewById<RecyclerView>(R.id.rvItems)
        // A holder for row 0 exists only after the list has laid out, so the click waits for it.
        idle { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImport).performClick()
        // The prompt is a DialogFragment on the hot tab's child manager. The wait ensures its
        // dialog exists before its window is read.
        idle { hot.childFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
        val dialog = hot.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first().dialog!!
        assertTrue(showsText(dialog.window!!.decorView, "您当前还未开通会员"))
    }

    @Test
    fun newTabShowsItsTypeChipsInOneRow() {
        val activity = openHotList().requireActivity()
        clickText(activity.window.decorView, "最新")
        var new: FragmentSourceApplicationNew? = null
        idle {
            new = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<FragmentSourceApplicationNew>().firstOrNull()
            // A width above zero means the chip row has been laid out, so the positions compared
            // below are real.
            new?.adapter?.isNotEmpty() == true && new!!.viewBinding.llSourceTypeTabs.width > 0
        }
        val row = new!!.viewBinding.llSourceTypeTabs
        val chips = (0 until row.childCount).map { row.getChildAt(it) }
        assertEquals(4, chips.size)
        // Each chip shares the previous chip's top edge and starts at or after its right edge, so
        // all four sit in one row with no wrap or overlap.
        assertTrue(chips.zipWithNext().all { (a, b) -> b.top == a.top && b.left >= a.right })
    }
}
