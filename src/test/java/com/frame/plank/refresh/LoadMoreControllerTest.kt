/*
 * Builds a LoadMoreController over a SwipeRecyclerView inside a SmartRefreshLayout, with an
 * AppCompat theme for the views, and counts how often it calls the load-more action. Each test
 * feeds page results through finishLoadMore and onLoadError. It then reads the footer the
 * controller installed, found by reflection, for hasMore, its message and its views.
 */
package com.frame.plank.refresh

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.AppHolder
import com.frame.plank.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The paging rules of the shared list refresh: a short page asks for the next one at once, a full
 * page waits for the scroll, an empty page ends the list, a failed page is asked again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadMoreControllerTest {

  private lateinit var controller: LoadMoreController
  /**
   * Counts calls to the load-more action. JUnit makes a new instance for every test, so each test
   * starts from zero.
   */
  private var loads = 0

  @Before
  fun setUp() {
    AppHolder.setup(RuntimeEnvironment.getApplication(), false)
    val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    val list = SwipeRecyclerView(context)
    val layout = SmartRefreshLayout(context)
    layout.addView(list)
    controller = LoadMoreController(layout, list)
    controller.setRefreshAction { }
    controller.setLoadMoreAction { loads++ }
  }

  /**
   * SwipeRecyclerView keeps its load-more view in the private field mLoadMoreView. The cast holds
   * only if the controller installed a DefineLoadView there.
   */
  private fun footer(): DefineLoadView = controller.recyclerView.let { list ->
    val field = SwipeRecyclerView::class.java.getDeclaredField("mLoadMoreView")
    field.isAccessible = true
    field.get(list) as DefineLoadView
  }

  @Test
  fun aShortPageLoadsTheNextAndAFullPageWaits() {
    // 5 items is a short page, so the next load runs at once. 20 is a full page and waits for the
    // scroll, leaving the count at 1.
    controller.finishLoadMore(5)
    assertEquals(1, loads)
    controller.finishLoadMore(20)
    assertEquals(1, loads)
    assertTrue(footer().hasMore)
  }

  @Test
  fun aFinishedPageHidesTheLoadingFooter() {
    // The footer is put into its loading state first, so the test shows that finishing hides both
    // the spinner and the message.
    footer().onLoading()
    controller.finishLoadMore(20)
    assertEquals(View.GONE, footer().findViewById<View>(R.id.loading_view).visibility)
    assertEquals(View.GONE, footer().findViewById<View>(R.id.tv_message).visibility)
  }

  @Test
  fun anEmptyPageEndsTheListAndAFailureRollsThePageBack() {
    controller.incrementPageIndex()
    controller.incrementPageIndex()
    // Two increments, then an empty page: no load follows, and the footer shows the no-data
    // message.
    controller.finishLoadMore(0)
    assertEquals(0, loads)
    assertFalse(footer().hasMore)
    val message = footer().findViewById<TextView>(R.id.tv_message).text.toString()
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.plank_load_more_no_data), message)

    // The failure rolls the index back one page, to 1, and lets the footer load again.
    controller.onLoadError()
    assertEquals(1, controller.pageIndex)
    assertTrue(footer().hasMore)
  }
}
