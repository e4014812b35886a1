/*
 * Shared helpers for the page tests in this package. freshState resets the process between tests;
 * openHosted navigates a route into ActivityCommonBind and opens that activity; idle, showsText
 * and clickText poll and tap views. Every activity opened through openPage is recorded in opened,
 * so that freshState can pause, stop and destroy it, newest first. answerInputPage combines these:
 * it opens the edit page that a screen started for a result, types, saves and delivers the result
 * back. FreshPage wires freshState and the server into JUnit's before and after hooks.
 */
package com.frame.fengshen

import android.app.Application
import android.os.Looper
import app.AppHolder
import androidx.fragment.app.Fragment
import androidx.room.p_2
import com.base.durian.soon.R as AppR
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The pages this test opened, closed by [freshState] when it ends. */
private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

/** Opens [intent]'s page as the system would, to be closed when the test ends. */
fun <T : android.app.Activity> openPage(type: Class<T>, intent: android.content.Intent): T =
    Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

/**
 * What every test here starts from and leaves behind, as on a fresh install: no page open (a page
 * left open goes on observing the database and the stores), no logged-in user, and an empty app
 * database (appDb is opened once per run, so an earlier class's sources would be listed, searched and
 * imported over). Call it first in the test's set-up and in its tear-down.
 */
fun freshState() {
    // AppHolder is set up first, since the Application may be new for this test.
    app.AppHolder.setup(org.robolectric.RuntimeEnvironment.getApplication(), false)
    // Reversed so that the last page opened is closed first; runCatching keeps one failing
    // teardown from stopping the rest.
    opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
    // Idling the main looper runs the work that closing the pages posted.
    runCatching { shadowOf(Looper.getMainLooper()).idle() }
    com.frame.plank.datastore.PlankCacheConfig.setUserToken(null)
    com.frame.plank.datastore.PlankCacheConfig.setUserInfo(null)
    // clearAllTables runs on Dispatchers.IO, and runBlocking waits until it is done.
    kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { com.brivotor.frame.data.appDb.clearAllTables() }
}

/** Opens a routed fragment inside ActivityCommonBind the way the app's routes do. */
fun openHosted(app: Application, path: String, extras: (app.router.RouteRequest) -> Unit = {}): ActivityCommonBind {
    val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", path, Int.MIN_VALUE, "KEY_EXTRA")
    // extras can add arguments to the request before navigate starts the activity.
    extras(request)
    request.navigate(app, null)
    // Under Robolectric the navigation is recorded as an intent; the test checks that it targets
    // ActivityCommonBind and then builds that activity itself.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(ActivityCommonBind::class.java.name, intent.component?.className)
    val activity = openPage(ActivityCommonBind::class.java, intent)
    // Idles so that the hosted fragment is attached before the caller looks it up.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/**
 * The hosted fragment sits in fl_content; the !! fails the test if nothing is there.
 */
fun hostedFragment(activity: ActivityCommonBind): Fragment =
    activity.supportFragmentManager.findFragmentById(AppR.id.fl_content)!!

/** Runs the main looper (its clock moving on, for delays on the main thread) until [check] holds, for at most about 15 s. */
fun idle(check: () -> Boolean) {
    // Runs 1500 rounds of a 10 ms looper step followed by a 10 ms sleep, checking after each step:
    // about 15 s of looper time, then an AssertionError.
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (check()) return
        // The real sleep gives background threads time to finish their work.
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}

/**
 * Lists root and then all its descendants, depth first.
 */
private fun views(root: android.view.View): List<android.view.View> =
    listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** Lays out a view no window has laid out yet (a dialog's) on a phone-sized screen, so its lists bind their rows. */
private fun laidOut(root: android.view.View): android.view.View {
    // Only a view with zero width is measured: exactly 1080 wide and at most 1920 high.
    if (root.width == 0) {
        val spec = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY)
        root.measure(spec, android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }
    return root
}

/** Whether a view under [root] shows [text]. */
fun showsText(root: android.view.View, text: String) = views(laidOut(root)).any { (it as? android.widget.TextView)?.text?.toString() == text }

/** Clicks the row (or view) under [root] that shows [text], as a finger would. */
fun clickText(root: android.view.View, text: String) {
    // first throws NoSuchElementException when no TextView shows exactly this text.
    var view = views(laidOut(root)).first { (it as? android.widget.TextView)?.text?.toString() == text }
    // Climbs to the nearest ancestor that has a click listener, stopping at a direct child of a
    // RecyclerView or at the top view, so that the row's own handler gets the click.
    while (view.parent is android.view.View && view.parent !is androidx.recyclerview.widget.RecyclerView && !view.hasOnClickListeners()) {
        view = view.parent as android.view.View
    }
    view.performClick()
}

/**
 * Answers the text input page (/fengshen/fragment_edit_source_content) that [activity] has just
 * opened for a result: types [text], taps "保存" and hands the page's result back.
 */
fun answerInputPage(activity: android.app.Activity, text: String) {
    // Waits until the activity has asked for a result, then opens that intent as a page of its
    // own.
    idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val started = shadowOf(activity).nextStartedActivityForResult
    val input = openPage(ActivityCommonBind::class.java, started.intent)
    idle { input.findViewById<android.widget.EditText>(AppR.id.etContent) != null }
    input.findViewById<android.widget.EditText>(AppR.id.etContent).setText(text)
    clickText(input.window.decorView, "保存")
    // The input page's result code and intent are delivered to the activity as if the system had
    // returned them.
    shadowOf(activity).receiveResult(started.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The set-up the area's page tests share: [freshState] before and after each test, the stand-in
 * server stopped after it; [serve] sets the app up against that server.
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
abstract class FreshPage {
    protected val app: Application get() = org.robolectric.RuntimeEnvironment.getApplication()

    @org.junit.Before
    fun freshStart() = freshState()

    @org.junit.After
    fun freshEnd() {
        freshState()
        stub.server.StubServer.stop()
    }

    /**
     * Call at the start of a test that needs the server; baseUrl points all API calls at it.
     */
    protected fun serve() {
        AppHolder.setup(app, false)
        com.frame.plank.datastore.ApiConfig.baseUrl = stub.server.StubServer.start()
    }
}
