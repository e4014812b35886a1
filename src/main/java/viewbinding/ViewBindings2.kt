/*
 * The frame calls onCreateView first, which stores the inflater and container, and then
 * onActivityCreated, which makes the StatusBarStyle. Subclasses that override either method must
 * call super, or these fields stay unset.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorvilin.base.frame.activity.ActivityFrame
import statusbar.StatusBarStyle

/**
 * A section (the title bar) that an ActivityFrame places above its content. The frame calls
 * onCreateView with the vertical layout it builds, then onActivityCreated once the content is
 * set; statusBarStyle then styles the activity's system bars.
 */
open class ViewBindings2 {

  /**
   * lateinit, so reading it before onCreateView throws.
   */
  lateinit var layoutInflater: LayoutInflater
  var container: ViewGroup? = null
  var statusBarStyle: StatusBarStyle? = null

  open fun onCreateView(layoutInflater: LayoutInflater, parentLayout: LinearLayout?): View? {
    this.layoutInflater = layoutInflater
    this.container = parentLayout
    // Null means this base adds no view of its own; a subclass returns its section here.
    return null
  }

  open fun onActivityCreated(activity: ActivityFrame) {
    // Created only here, so statusBarStyle is null before this call.
    statusBarStyle = StatusBarStyle(activity)
  }
}
