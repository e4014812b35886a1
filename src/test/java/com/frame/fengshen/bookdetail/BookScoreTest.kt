/*
 * Checks that the rating page sends one review for the given book to the stub server and then
 * finishes. The test fills the rating bar and the text box through the fragment's view binding and
 * presses OK. It then reads back the only review the server received.
 */
package com.frame.fengshen.bookdetail

import android.app.Application
import app.AppHolder
import com.frame.fengshen.freshState
import com.frame.fengshen.fragment.bookdetail.FragmentMeshBookScore
import com.frame.fengshen.hostedFragment
import com.frame.fengshen.idle
import com.frame.fengshen.openHosted
import com.frame.plank.datastore.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.FengShenData
import stub.server.StubServer

/**
 * Rating a book: the review written with its stars (twice the bar's value) reaches the
 * server for that book, and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookScoreTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshState()
    }

    @After
    fun tearDown() {
        freshState()
        StubServer.stop()
    }

    @Test
    fun reviewWithStarsIsSentAndThePageCloses() {
        // The app and the stub server are set up inside the test, after setUp has cleared state.
        // tearDown stops the server again.
        AppHolder.setup(app, false)
        ApiConfig.baseUrl = StubServer.start()
        val activity = openHosted(app, "/fengshen/fragment_mesh_book_score") {
            it.putString("bookUUID", "b1")
            it.putString("bookName", "青石巷")
        }
        val fragment = hostedFragment(activity) as FragmentMeshBookScore
        fragment.viewBinding.ratingBar.rating = 4f
        // The spaces around the text are expected to be trimmed before sending.
        fragment.viewBinding.etContent.setText("  写得真好  ")
        fragment.viewBinding.rbOk.performClick()
        idle { activity.isFinishing }
        // single also proves that exactly one review reached the server.
        val say = FengShenData.says.single()
        assertEquals("b1", say["book_uuid"])
        assertEquals("写得真好", say["content"])
        // A bar value of 4f arrives as the string "8".
        assertEquals("8", say["star"])
    }
}
