/*
 * Checks routing into ActivityCommonBind, the host that shows a fragment route in its fl_content
 * container. setUp adds a route group to ARouter with ProbeFragment as a FRAGMENT route, and
 * ProbeFragment keeps the title argument it reads. openHosted builds a request for the host route,
 * adds a title extra, navigates, and builds the recorded activity. It then idles the main looper
 * so the host's pending fragment work runs before tests look in fl_content.
 */
package com.frame.plank.router

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.room.p_2
import app.AppHolder
import app.router.RouteRequest
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.base.durian.soon.R
import com.frame.plank.widget.ui.ActivityCommonBind
import com.frame.plank.widget.ui.FragmentCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Routes of the running app: a hosted route starts ActivityCommonBind, which opens the fragment
 * named under KEY_FRAGMENT with the route's extras; unknown routes open nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteHostTest {

  /** A screen fragment as the route table registers one. */
  class ProbeFragment : FragmentCommon() {
    /**
     * Keeps this starting value when there are no arguments or no title.
     */
    var title = ""
    override fun getRootView(): View = FrameLayout(requireContext())
    override fun readArguments(bundle: Bundle?) {
      // The title is read from the bundle and kept, so the test can see which extras arrived.
      title = bundle?.getString("title") ?: ""
    }
  }

  private val app: Application get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    AppHolder.setup(app, false)
    // Registered in setUp so the probe path resolves before openHosted navigates to it.
    ARouter.getInstance().addRouteGroup { atlas ->
      atlas["/probe/FragmentProbe"] =
        RouteMeta.build(RouteType.FRAGMENT, ProbeFragment::class.java, "/probe/FragmentProbe", "probe", -1, Int.MIN_VALUE)
    }
  }

  private fun openHosted(fragmentPath: String): ActivityCommonBind {
    // The fragment path is passed beside KEY_FRAGMENT and Int.MIN_VALUE beside KEY_EXTRA; the test
    // later finds both in the hosted fragment.
    val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", fragmentPath, Int.MIN_VALUE, "KEY_EXTRA")
    request.putString("title", "Hot books")
    request.navigate(app, null)
    // Robolectric only records the start, and the recorded intent must name ActivityCommonBind.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(ActivityCommonBind::class.java.name, intent.component?.className)
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
  }

  @Test
  fun hostedRouteOpensItsFragmentWithTheRouteExtras() {
    val activity = openHosted("/probe/FragmentProbe")
    // The hosted fragment sits in fl_content, with both the title extra and the KEY_EXTRA value in
    // its arguments.
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_content) as ProbeFragment
    assertEquals("Hot books", fragment.title)
    assertEquals(Int.MIN_VALUE, fragment.requireArguments().getInt("KEY_EXTRA"))
  }

  @Test
  fun unknownFragmentRouteLeavesTheHostEmptyAndUnknownPageStartsNothing() {
    val activity = openHosted("/probe/NoSuchFragment")
    // An unregistered fragment path still starts the host, which then leaves fl_content empty.
    assertNull(activity.supportFragmentManager.findFragmentById(R.id.fl_content))

    // An unknown page route makes navigate return null, and no activity start is recorded.
    assertNull(RouteRequest("/nowhere/Page").navigate(app, null))
    assertNull(shadowOf(app).nextStartedActivity)
  }
}
