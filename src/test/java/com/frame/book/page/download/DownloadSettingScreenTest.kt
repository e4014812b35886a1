/*
 * Checks that the cache settings page holds picks in its views and stores them only when the page
 * is left. The test sets known stored values, opens the page through the bind-fragment route and
 * checks the shown count. pick() then opens a row's chooser dialog, lays out its list and clicks
 * one position. The test checks that the texts change while the store stays unchanged, then pauses
 * and stops the activity and reads the stored values again.
 */
package com.frame.book.page.download

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.router.RouteRequest
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cache settings: the cache settings page, opened as the downloads page's title bar opens it, keeps the
 * number of books cached at once and the retries the user picks, once the page is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadSettingScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
    }

    /**
     * Drains the main looper twenty times, sleeping between rounds, so the dialog's posted work
     * and the click handlers' work both run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /**
     * The clicked row opens a chooser among the page's child fragments. Its list is measured and
     * laid out, because Robolectric builds no view holders otherwise.
     */
    private fun pick(page: FragmentBookDownloadSetting, row: View, position: Int) {
        row.performClick()
        idle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(com.frame.plank.R.id.rvItems)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun chosenCountAndRetriesAreKeptOnLeaving() {
        // Known starting values give the text check and the "not yet stored" check something to
        // compare against.
        PlankCacheConfig.setDownloadCount(2)
        PlankCacheConfig.setDownloadErrorRetry(1)
        RouteRequest.fromUri("/plank/bind_fragment").withString("KEY_FRAGMENT", "/book/FragmentBookDownloadSetting")
            .withInt(Int.MIN_VALUE, "KEY_EXTRA").navigate(app, null)
        // The controller is kept, not just its activity, so the test can drive pause and stop
        // later.
        val controller = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<FragmentBookDownloadSetting>().single()
        assertEquals("2本", page.viewBinding.tvDownloadCount.text.toString())

        // Position 3 of the count chooser shows 4, and position 0 of the retry chooser shows 0, as
        // the asserts below confirm.
        pick(page, page.viewBinding.llDownloadCount, 3)
        pick(page, page.viewBinding.llDownloadRetry, 0)
        assertEquals("4本", page.viewBinding.tvDownloadCount.text.toString())
        assertEquals("0次", page.viewBinding.tvDownloadRetry.text.toString())
        // Nothing is stored until the page is left.
        assertEquals(2, PlankCacheConfig.getDownloadCount())

        // Storing happens in the page's pause or stop handling, so both values change only here.
        controller.pause().stop()
        assertEquals(4, PlankCacheConfig.getDownloadCount())
        assertEquals(0, PlankCacheConfig.getDownloadErrorRetry())
    }
}
