/*
 * Inflates a title bar from a lazy view binding. Once the activity exists, it attaches the status
 * bar style to the bar's spacer view, sets the bar colours and picks the light or dark status bar
 * from the dark-theme setting. It then runs the optional configurator.
 */
package com.frame.fengshen.fragment.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.fengshen.databinding.FengshenChangeSourceTitlebarSimpleBinding
import com.frame.plank.R
import com.frame.plank.datastore.PlankCacheConfig
import viewbinding.ViewBindings2
import viewbinding.LazyBinding

class ChangeSourceTitleBar(val configurator: ((ChangeSourceTitleBar) -> Unit)? = null) :
    ViewBindings2() {
    /**
     * The binding inflates on first access to value, using the inflater and container the base
     * class holds at that moment.
     */
    val bindingDelegate =
        LazyBinding(FengshenChangeSourceTitlebarSimpleBinding::class) { Pair(layoutInflater, container) }

    override fun onCreateView(layoutInflater: LayoutInflater, layout: LinearLayout?): View {
        super.onCreateView(layoutInflater, layout)
        return bindingDelegate.value.root
    }

    override fun onActivityCreated(activity: ActivityFrame) {
        super.onActivityCreated(activity)
        statusBarStyle?.let {
            it.attachView(bindingDelegate.value.viewEmpty)
            it.setBackgroundColor(R.color.plank_background_color)
            it.setNavigationBarColor(R.color.plank_navigation_bar_color)
            // The preference is read only while the cached flag is null, with false as the
            // default, so later calls reuse the cached value.
            if (PlankCacheConfig.darkTheme == null) {
                PlankCacheConfig.darkTheme = PlankCacheConfig.sp
                    .getBoolean(PlankCacheConfig.darkThemeKey, false)
            }
            it.setLightStatusBar(!(PlankCacheConfig.darkTheme ?: false))
            it.apply()
        }
        configurator?.invoke(this)
    }
}
