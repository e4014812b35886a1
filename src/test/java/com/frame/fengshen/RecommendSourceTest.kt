/*
 * Tests the recommend-to-official request for an official source the user edited, running through
 * FreshPage with the stub server. A user is registered and logged in first. An edited copy of a
 * book-site source is then stored as official under mmSourceId 7. Tapping its row's
 * rbRecommendToOfficial must put exactly one request into FengShenData.fixRequests, carrying
 * toSourceId, the name and searchUrl. HelpModifyCoroutine is then run directly for id 8, which the
 * server's list lacks, and must neither call back nor record a request.
 */
package com.frame.fengshen

import android.view.View
import com.brivotor.frame.data.appDb
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.frame.fengshen.fragment.dialog.HelpModifyCoroutine
import com.frame.fengshen.fragment.dialog.RecommendPayController
import com.frame.fengshen.fragment.source.list.FragmentAllSourceList
import com.frame.mine.http.MineApi
import com.brivotor.frame.data.entities.BookSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.booksite.BookSite
import stub.server.FengShenData
import stub.server.FengShenRoutes

/**
 * Asking for a fix of an official source the user changed: its row's "推荐给官方" in the
 * source manager checks the source on its site (rank, search, detail), then the request carries
 * the source's id and rules under the bean's names; only a source the server holds is accepted.
 */
class RecommendSourceTest : FreshPage() {

    @Test
    fun helpModifyReachesTheServerOnlyForAnOfficialSource() {
        serve()
        // The server knows only id 7, under the name 甲.
        FengShenData.officialSources += FengShenRoutes.source("""{"mmSourceId":"7","bookSourceName":"甲","bookSourceUrl":"https://a.example"}""")
        runBlocking {
            MineApi.registerByEmail("fix@example.org", "secret1", "").awaitOrNull()
            MineApi.login("fix@example.org", "", "secret1") { }
        }
        // The name 甲改 differs from the server's, openRecommendToOfficial is set, and
        // setRecommendBuildFromType marks the copy as official.
        val official = BookSite.htmlSource(BookSite.start()).copy(mmSourceId = "7", bookSourceName = "甲改", openRecommendToOfficial = true)
            .setRecommendBuildFromType()
        runBlocking(Dispatchers.IO) { appDb.bookSourceDao.insert(official) }
        val activity = openHosted(app, "/fengshen/fragment_source_manager")
        // The list page is a child of the hosted page's fragments, so the child fragment managers
        // are searched for it.
        val all = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FragmentAllSourceList>().first()
        // row() is computed from the current adapter data each time it is called, so its index
        // follows any reload of the list.
        fun row() = all.adapter.data.indexOfFirst { (it as BookSource).bookSourceName == "甲改" }
        idle { row() >= 0 }
        val list = all.getRecyclerView()
        // The exact phone-sized measure and layout turn the rows into views so the row's button
        // can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        idle { list.findViewHolderForAdapterPosition(row()) != null }
        list.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<View>(R.id.rbRecommendToOfficial).performClick()
        idle { FengShenData.fixRequests.isNotEmpty() }
        // single() fails the test if the click sent no request or more than one.
        val sent = FengShenData.fixRequests.single()
        assertEquals("7", sent["toSourceId"])
        assertEquals("甲改", sent["bookSourceName"])
        assertEquals(official.searchUrl, sent["searchUrl"])

        // A source the server does not hold is refused: no thanks, nothing kept.
        var thanked = 0
        // thanked counts callback calls; a count of 0 together with an unchanged size of 1 means
        // the request for id 8 got no thanks and nothing was recorded.
        runBlocking { HelpModifyCoroutine(all, RecommendPayController(official.copy(mmSourceId = "8"))) { thanked++ }.execute() }
        assertEquals(0, thanked)
        assertEquals(1, FengShenData.fixRequests.size)
    }
}
