/*
 * Only forwards: the mission route comes from AppServices and is opened asynchronously; the
 * activity is passed along even when it is null.
 */
package app.util2

import android.app.Activity
import app.router.ResultListener

/** Opens the task page (/mine/FragmentMission); the listener hears when the user comes back from it. */
object TaskService {
    fun openTask(activity: Activity?, listener: ResultListener) {
        AppServices.buildMissionRoute().navigateAsync(activity, listener)
    }
}
