/*
 * Checks the read-history page as AppServices.buildReadHistoryRoute opens it. Each test adds
 * history through the book service, navigates the route and builds the recorded ActivityCommonBind
 * up to resume. It then lets the main looper settle before finding the tab fragment or the title
 * bar's right text. The first test confirms clear all and reads both history lists back. The
 * second checks that the clear text shows when only the shown text tab has history.
 */
package com.frame.book.page.history

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.AppHolder
import app.util2.AppServices
import com.frame.plank.widget.ui.ActivityCommonBind
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The read history page as the mine page opens it (AppServices.buildReadHistoryRoute): books
 * read show in the text tab, and "clear all" empties every tab after the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadHistoryScreenTest {

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    LitePal.initialize(app)
  }

  /**
   * Fifty looper drains, each followed by a 10 ms sleep, give history loaded off the main thread
   * time to reach the lists.
   */
  private fun idle() {
    repeat(50) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
  }

  @Test
  fun historyIsListedAndClearedAfterConfirming() {
    // One web book and one film, so the clear has entries to empty in both history lists.
    AppServices.getBookService().addWebBookToReadHistory("w1", "Web book", "http://site/w1", "site")
    AppServices.getBookService().addFilmHistory("http://site/f1", "A film", "", "intro", "tag")

    AppServices.buildReadHistoryRoute().navigate(app, null)
    val intent = shadowOf(app).nextStartedActivity
    // The activity is resumed as well as set up, since the tabs fill their lists once shown.
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().resume().get()
    idle()

    // The tab is a child fragment of the page, and one item matches the single book added.
    val bookTab = activity.supportFragmentManager.fragments
      .flatMap { it.childFragmentManager.fragments }
      .first { it is FragmentBookReadHistory } as FragmentBookReadHistory
    assertEquals(1, bookTab.adapter.itemCount)

    // The title bar's right text is the clear-all action. It opens a confirm dialog before
    // anything is removed.
    activity.getSimpleTitleBar()!!.rightText!!.performClick()
    idle()
    // The dialog is attached under a fragment's child manager, not the activity's own manager.
    val dialog = activity.supportFragmentManager.fragments
      .flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<DialogFragment>().single()
    dialog.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
    idle()

    // Both lists are read back from the service, so the clear must remove rows from storage, not
    // only from the adapters.
    assertTrue(AppServices.getBookService().loadReadHistoryBookList().isEmpty())
    assertTrue(AppServices.getBookService().loadFilmHistoryList().isEmpty())
  }

  @Test
  fun clearAllShowsWhileTheShownTabHasHistory() {
    AppServices.getBookService().addWebBookToReadHistory("w2", "Web book", "http://site/w2", "site")
    AppServices.buildReadHistoryRoute().navigate(app, null)
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().resume().get()
    idle()
    // the film tab, not shown and empty, leaves the title bar's text alone
    assertEquals(View.VISIBLE, activity.getSimpleTitleBar()!!.rightText!!.visibility)
  }
}
