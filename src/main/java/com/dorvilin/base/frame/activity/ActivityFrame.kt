/*
 * Template activity: subclasses override the open hooks and onInitStart, and onCreate calls them
 * in a fixed order. The three public fields are set there or by showLoading, so each stays null
 * until its hook returns a value. showLoading creates a new dialog on every call, and
 * dismissLoading closes and forgets the current one.
 */
package com.dorvilin.base.frame.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvilin.base.frame.dialog.LoadingDialogProvider
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import viewbinding.ViewBindings2

/**
 * Base activity of the frame. onCreate reads the intent, injects routed extras when asked, builds
 * the content from bindRootView under the title bar of bindSuperTitleBar, registers the content
 * with LoadSir, and then hands over to onInitStart.
 */
abstract class ActivityFrame : AppCompatActivity() {

  /**
   * Set only when bindRootView returns a view; it stays null for screens that set their own
   * content.
   */
  var mSuperTitleBar: ViewBindings2? = null
  /**
   * Non-null only when isOpenLoadSir is true and createLoadSirBuilder returns a builder.
   */
  var mLoadService: LoadService<*>? = null
  var mLoadingDialog: LoadingDialogProvider? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before injection and before any view exists, so it must not touch views.
    getIntentData(intent)
    if (isOpenARouterInject()) {
      // Injection runs before bindRootView, so routed fields are filled by the time the content is
      // built.
      ARouter.getInstance().inject(this)
    }
    val root = bindRootView()
    // Without a root view there is no content, title bar or LoadSir, but onInitStart still runs.
    if (root != null) {
      val layout = LinearLayout(this)
      layout.orientation = LinearLayout.VERTICAL
      val titleBar = bindSuperTitleBar()
      mSuperTitleBar = titleBar
      titleBar?.onCreateView(layoutInflater, layout)?.let { layout.addView(it) }
      // Height 0 with weight 1 gives the content all the space left below the title bar.
      layout.addView(root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
      setContentView(layout)
      // Registration comes after the content is added to the layout and set as content, so LoadSir
      // works on a view that is already in place.
      if (isOpenLoadSir()) mLoadService = createLoadSirBuilder()?.build()?.register(root, setOnReloadListener())
      // The title bar receives the activity only after setContentView, when its view is attached.
      titleBar?.onActivityCreated(this)
    }
    onInitStart()
  }

  /**
   * Reads the extras of the starting intent, before any view exists.
   */
  open fun getIntentData(intent: Intent?) {}

  /**
   * When true, ARouter fills the @Autowired fields from the intent.
   */
  open fun isOpenARouterInject(): Boolean = true

  /**
   * The screen's content view; null when the screen sets its own content.
   */
  open fun bindRootView(): View? = if (getRootViewResID() != 0) layoutInflater.inflate(getRootViewResID(), null) else null

  /**
   * The title bar placed above the content; null for none.
   */
  open fun bindSuperTitleBar(): ViewBindings2? = null

  /**
   * The LoadSir states (loading, error...) the content can switch to; null for none.
   */
  open fun createLoadSirBuilder(): LoadSir.Builder? = null

  /**
   * Whether the content is registered with LoadSir at all.
   */
  open fun isOpenLoadSir(): Boolean = true

  /**
   * What a tap on the LoadSir error page does; null for nothing.
   */
  open fun setOnReloadListener(): Callback.OnReloadListener? = null

  open fun setLoadingDialog(): LoadingDialogProvider? = null

  /**
   * The screen's own start, after its views exist.
   */
  abstract fun onInitStart()

  fun getActivity(): Activity = this

  open fun showLoading() {
    // Closing any earlier dialog first keeps at most one tracked; a null from setLoadingDialog
    // shows nothing.
    dismissLoading()
    val dialog = setLoadingDialog()
    mLoadingDialog = dialog
    dialog?.show(supportFragmentManager)
  }

  open fun dismissLoading() {
    mLoadingDialog?.dismiss()
    mLoadingDialog = null
  }

  /**
   * The layout of the screen's content when it has no bindRootView of its own; 0 for none.
   */
  open fun getRootViewResID(): Int = 0

  /**
   * Shows the fragment in the container with the given id, in place of what was there.
   */
  fun replaceFragment(containerId: Int, fragment: androidx.fragment.app.Fragment) {
    // commitAllowingStateLoss lets this run after state is saved, but the change is then lost if
    // the activity is restored.
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
  }
}
