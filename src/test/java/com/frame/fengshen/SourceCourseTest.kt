/*
 * Opens the source-writing course by its route and checks its text: the first item mentions
 * 【书友推荐源】, the third is not empty, and the listed views stand from top to bottom in the given
 * order.
 */
package com.frame.fengshen

import android.app.Application
import android.widget.TextView
import app.AppHolder
import com.frame.fengshen.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The source-writing course: its route opens the course with its sections filled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceCourseTest {

    @Before
    fun setUp() {
        freshState()
        AppHolder.setup(RuntimeEnvironment.getApplication(), false)
    }

    @After
    fun tearDown() {
        freshState()
    }

    @Test
    fun courseRouteShowsTheImportSteps() {
        val activity = openHosted(RuntimeEnvironment.getApplication(), "/fengshen/fragment_source_course")
        val view = hostedFragment(activity).requireView()
        assertTrue(view.findViewById<TextView>(R.id.tvOneChildOneContent).text.contains("【书友推荐源】"))
        assertTrue(view.findViewById<TextView>(R.id.tvOneChildThreeContent).text.isNotEmpty())
        // Read from the top: each section's title, then each item's number above its text.
        val order = listOf(R.id.tvOneTitle, R.id.tvOneChildOneTitle, R.id.tvOneChildOneContent, R.id.tvOneChildTwoTitle,
            R.id.tvOneChildSixContent, R.id.tvTwoTitle, R.id.tvTwoChildOneTitle, R.id.tvTwoChildThreeContent,
            R.id.tvThreeTitle, R.id.tvThreeChildOneTitle, R.id.tvThreeChildTwoContent)
        // zipWithNext pairs each view with the next one; every top must be strictly less than the
        // next, so views sharing a line or out of order fail the check.
        assertTrue(order.map { view.findViewById<TextView>(it).top }.zipWithNext().all { (a, b) -> a < b })
    }
}
