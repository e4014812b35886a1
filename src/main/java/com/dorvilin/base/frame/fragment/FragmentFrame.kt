/*
 * Holds the host activity between onAttach and onDetach, so mActivity is null outside that span or
 * when the context is not an Activity.
 */
package com.dorvilin.base.frame.fragment

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.dorvilin.base.frame.activity.ActivityFrame

/**
 * Base fragment of the frame: keeps its host activity while attached.
 */
abstract class FragmentFrame : Fragment() {

  var mActivity: Activity? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mActivity = context as? Activity
  }

  override fun onDetach() {
    super.onDetach()
    mActivity = null
  }

  open fun dismissLoading() {}

  /**
   * Throws when the fragment is not attached or its host is not an ActivityFrame.
   */
  fun activity(): ActivityFrame = requireActivity() as ActivityFrame
}
