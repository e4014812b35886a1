/*
 * Checks that a book's review list shows only that book's reviews from the stub server, newest
 * first.
 */
package com.frame.fengshen.bookdetail

import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookScoreList
import com.frame.fengshen.FreshPage
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.fengshen.openHosted
import com.frame.plank.bean.BookSayItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.server.FengShenData

/**
 * A book's reviews: the review list of the detail page's "more" shows the reviews the
 * server holds for that book, newest first.
 */
class BookScoreListTest : FreshPage() {

    @Test
    fun reviewListShowsTheBooksReviewsNewestFirst() {
        serve()
        // says_id reuses the content text, so each review is unique without a separate id.
        fun say(book: String, content: String) = mutableMapOf<String, Any?>(
            "says_id" to content, "book_uuid" to book, "content" to content, "star" to "5")
        FengShenData.says += say("b1", "开头很抓人")
        FengShenData.says += say("b2", "别的书")
        FengShenData.says += say("b1", "结尾有点仓促")

        // The reviews are stored as b1's first review, then one for b2, then b1's second. For b1
        // the list is expected to show the second review before the first, with b2's review left
        // out.
        val activity = openHosted(app, "/fengshen/fragment_mesh_book_score_list") { it.putString("bookUUID", "b1") }
        val fragment = hostedFragment(activity) as FragmentMeshBookScoreList
        idle { fragment.adapter.isNotEmpty() }
        assertEquals(listOf("结尾有点仓促", "开头很抓人"), fragment.adapter.data.map { (it as BookSayItemData).content })
    }
}
