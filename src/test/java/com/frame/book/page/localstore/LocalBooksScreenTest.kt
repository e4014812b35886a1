/*
 * Checks the local books page under Robolectric: a book file is written into the app's book
 * directory and recorded, the page is opened through its route, and the count label and list
 * reflect it. A long press opens an options dialog, whose delete action replaces it with a
 * confirmation dialog, and confirming removes both the list entry and the LitePal record. The
 * dialogs live in the page's child fragment manager, so each step idles the main looper before
 * looking for the next one.
 */
package com.frame.book.page.localstore

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.AppHolder
import app.util2.AppServices
import com.frame.book.bean.LocalBookFileBean
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The local books page (route /book/FragmentLocalBook, the shelf's entry to the WiFi transfer, job
 * 33) lists the books sent to the device once storage may be read; a book deleted from its options
 * after the user confirms leaves the list and its record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalBooksScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.setup(app, false)
        LitePal.initialize(app)
    }

    /**
     * Thirty rounds of draining the main looper, each followed by a 5 ms sleep, give work posted
     * from other threads at least 150 ms to come back.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    @Test
    fun sentBooksAreListedAndOneIsDeletedAfterConfirming() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The file is written into the directory the page reads and recorded with addLocalBook, so
        // the count label reads 1.
        val file = File(LocalBookFiles.getBookDirectory(), "river.txt").apply { writeText("第一章\n正文") }
        LocalBookFiles.addLocalBook(file.path, null)

        AppServices.buildLocalBookRoute().navigate(app, null)
        val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<FragmentLocalBook>().single()
        assertEquals("本地传书：1本", page.viewBinding.tvBookCount.text.toString())
        val list = page.viewBinding.rvBooks
        // Measuring at 1080 by up to 1920 and laying out makes the RecyclerView bind its rows;
        // without it, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        val options = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        options.requireView().findViewById<View>(com.frame.book.R.id.tvDelete).performClick()
        idle()
        // After the delete tap the options dialog has gone, so the single dialog left is the
        // confirmation.
        val confirm = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        confirm.requireView().findViewById<View>(com.frame.plank.R.id.tvConfirm).performClick()
        idle()

        assertEquals("本地传书：0本", page.viewBinding.tvBookCount.text.toString())
        assertEquals(0, LitePal.count(LocalBookFileBean::class.java))
    }
}
