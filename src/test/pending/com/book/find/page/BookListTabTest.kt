package com.book.find.page

// The book-list tab (job 63, browse) as a test: it binds the ad row between the lists, which makes
// AdManager read and keep its ad configuration for the whole test run (a lazy cache), so
// AdManagerTest, which stores its own configuration first, fails when this runs before it.
// It moves into FindScreensTest once AdManager's cache can be reset between tests.
class BookListTabTestPending {
  @Test
  fun bookListTabShowsAllListsThenThoseOfTheChosenTag() {
    FindData.posts["r1"] = FindPost("r1", 3, "u1").apply { title = "Dragons to start with"; tagId = 1 }
    FindData.posts["r2"] = FindPost("r2", 3, "u1").apply { title = "Cosy mysteries"; tagId = 3 }

    val find = openHosted("/find/FragmentFind", FragmentBookFind::class.java)
    find.viewBinding.llRecommend.performClick()
    var tab: FragmentRecommend? = null
    fun lists() = tab!!.rows().filterIsInstance<BookSayItemData>().map { it.title }.toSet()
    waitUntil {
      tab = find.childFragmentManager.fragments.filterIsInstance<FragmentRecommend>().firstOrNull()
      tab?.isAdded == true && tab!!.rows().filterIsInstance<BookSayItemData>().size == 2
    }
    assertEquals(setOf("Dragons to start with", "Cosy mysteries"), lists())
    assertTrue(tab!!.rows().first() is RecommendTabData)

    val list = tab!!.getRecyclerView()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    val tabs = FindItemBestRecommendTabBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).llTabs
    (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.single { it.text == "悬疑" }.performClick()
    waitUntil { lists() == setOf("Cosy mysteries") }
    assertEquals(setOf("Cosy mysteries"), lists())
  }
}
