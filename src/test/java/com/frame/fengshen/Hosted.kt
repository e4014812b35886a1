package com.frame.fengshen

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.room.p_2
import com.base.durian.soon.R as AppR
import com.frame.plank.widget.ui.ActivityCommonBind
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens a routed fragment inside ActivityCommonBind the way the app's routes do. */
fun openHosted(app: Application, path: String, extras: (app.router.RouteRequest) -> Unit = {}): ActivityCommonBind {
    val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", path, Int.MIN_VALUE, "KEY_EXTRA")
    extras(request)
    request.navigate(app, null)
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(ActivityCommonBind::class.java.name, intent.component?.className)
    val activity = Robolectric.buildActivity(ActivityCommonBind::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun hostedFragment(activity: ActivityCommonBind): Fragment =
    activity.supportFragmentManager.findFragmentById(AppR.id.fl_content)!!

/** Runs the main looper (its clock moving on, for delays on the main thread) until [check] holds, for at most about 5 s. */
fun idle(check: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
