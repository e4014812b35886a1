/*
 * Creates a routed fragment from an intent through ARouter. Call loadFragment before reading
 * fragment; an intent without a path leaves the previous value in place.
 */
package com.dorvilin.base.frame.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Holds the fragment a host activity shows: the route path under "KEY_FRAGMENT" in the starting
 * intent names it, and the intent's extras become its arguments.
 */
class FragmentLauncher<T : Fragment> {

  var fragment: T? = null

  /**
   * Resolves the route to its fragment class and creates it; an intent without a path, or a path
   * that is not a fragment route, leaves no fragment.
   */
  @Suppress("UNCHECKED_CAST")
  fun loadFragment(intent: Intent?) {
    val path = intent?.getStringExtra("KEY_FRAGMENT")
    if (path.isNullOrEmpty()) return
    // The intent is smart-cast to non-null because a null intent gives a null path. as? T yields
    // null when navigation returns anything other than T.
    fragment = ARouter.getInstance().build(path).with(intent.extras).navigation() as? T
  }
}
