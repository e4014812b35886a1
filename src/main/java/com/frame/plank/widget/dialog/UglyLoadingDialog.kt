/*
 * Inflates its layout, makes the window background transparent, and adds a centred column of a
 * spinner over the message to the layout's root in code.
 */
package com.frame.plank.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dorvilin.base.frame.dialog.LoadingDialogProvider
import com.frame.plank.R

/**
 * The app's loading dialog: a spinner with an optional message over a dimmed screen.
 */
class UglyLoadingDialog(context: Context) : LoadingDialogProvider(context) {

  /**
   * Kept so that a message set before onCreate is shown once the view is built.
   */
  private var message: String = ""
  private var messageView: TextView? = null

  override fun setMessage(message: String): LoadingDialogProvider {
    this.message = message
    // Null until onCreate; after that, a new message shows at once.
    messageView?.text = message
    return this
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.plank_dialog_ugly_loading)
    // Clears the window's default background so only the layout's own drawing shows.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The content frame's first child is the inflated layout root, which must be a ViewGroup or
    // this cast throws.
    val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    val box = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER
    }
    box.addView(ProgressBar(context))
    messageView = TextView(context).apply { text = message }
    box.addView(messageView)
    root.addView(box, FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
  }
}
