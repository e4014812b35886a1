package touch

/** The listener TouchHandler hands touches on to. */
typealias TouchListener = android.view.View.OnTouchListener
