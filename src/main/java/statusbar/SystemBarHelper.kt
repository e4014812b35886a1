/*
 * Wraps one ImmersionBar: of binds it to the activity, and each setter passes its choice straight
 * to ImmersionBar. Only commit (ImmersionBar.init) applies the choices to the window, so any
 * change made after commit needs another commit.
 */
package statusbar

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * The comic reader's status and navigation bar settings, handed on to ImmersionBar (served): a
 * helper is made per screen, set up, then [commit]ted.
 */
class SystemBarHelper private constructor(private val bar: ImmersionBar) {

    fun darkStatusFont(dark: Boolean) {
        bar.statusBarDarkFont(dark)
    }

    fun navigationBarColor(colorRes: Int) {
        bar.navigationBarColor(colorRes)
    }

    fun hideBar(hide: BarHide) {
        bar.hideBar(hide)
    }

    fun commit() {
        bar.init()
    }

    companion object {
        fun of(activity: Activity): SystemBarHelper = SystemBarHelper(ImmersionBar.with(activity))

        /** Pads [view] by the status bar's height, so a title bar sits below it. */
        fun fitTitleBar(activity: Activity, view: View) {
            ImmersionBar.setTitleBar(activity, view)
        }
    }
}
