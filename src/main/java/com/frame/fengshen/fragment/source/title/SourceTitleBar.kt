package com.frame.fengshen.fragment.source.title

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.fengshen.databinding.FengshenTitlebarSourceBinding
import com.frame.plank.R
import com.frame.plank.datastore.PlankCacheConfig
import viewbinding.LazyBinding
import viewbinding.ViewBindings2

class SourceTitleBar(private val onBindCallback: (SourceTitleBar.() -> Unit)? = null) :
  ViewBindings2() {
  private val binding by LazyBinding(FengshenTitlebarSourceBinding::class) { Pair(layoutInflater, container) }

  /** The bar's views, for the page that shows it. */
  val titleViewBinding: FengshenTitlebarSourceBinding
    get() = binding

  override fun onCreateView(layoutInflater: LayoutInflater, layout: LinearLayout?): View {
    super.onCreateView(layoutInflater, layout)
    return binding.root
  }

  /**
   * Configures the status bar once bound, then hands this bar to the optional callback.
   */
  override fun onActivityCreated(activity: ActivityFrame) {
    super.onActivityCreated(activity)
    statusBarStyle?.apply {
      attachView(binding.viewEmpty)
      setBackgroundColor(R.color.plank_background_color)
      setNavigationBarColor(R.color.plank_navigation_bar_color)
      // The cached dark-theme flag is read from preferences only when still null, defaulting to
      // false, so later binds reuse it.
      PlankCacheConfig.darkTheme = PlankCacheConfig.darkTheme
          ?: PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false)
      // Light status bar icons are used unless dark theme is on; a null flag counts as light.
      setLightStatusBar(!(PlankCacheConfig.darkTheme ?: false))
      apply()
    }

    // Runs last, so the callback sees the status bar already styled.
    onBindCallback?.invoke(this)
  }

  /** The bar's and the status bar's colour (a colour resource). */
  fun setTitleBackground(@ColorRes color: Int) {
    binding.root.setBackgroundResource(color)
    statusBarStyle?.apply {
      setBackgroundColor(color)
      apply()
    }
  }

  /** The colour of the page under the bar, which the navigation bar takes too (a colour resource). */
  fun setPageBackground(@ColorRes color: Int) {
    statusBarStyle?.apply {
      setNavigationBarColor(color)
      apply()
    }
  }
}
