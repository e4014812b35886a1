/*
 * Drives a fragment's setup in a fixed order. onCreate reads arguments through three hooks, and
 * onCreateView builds the view and lets LoadSir wrap it. onViewCreated then switches refresh and
 * runs setupViews and onViewReady, and the first onResume runs onFirstUserVisible. Subclasses
 * override the open hooks, which by default do nothing or return null.
 */
package com.dorvilin.base.frame.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import viewbinding.ViewBindings2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dorvilin.base.frame.dialog.LoadingDialogProvider
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Fragment whose view is bindRootView (a view binding's root), registered with LoadSir; once the
 * view exists setupViews runs, which starts the fragment through onInitStart.
 */
abstract class FragmentBind : FragmentFrame() {

  /**
   * Stays null unless createLoadSirBuilder returns a builder and bindRootView returns a view; set
   * in onCreateView.
   */
  var loadService: LoadService<*>? = null
  var loadingDialog: LoadingDialogProvider? = null

  /**
   * Set on the first onResume and never reset, so onFirstUserVisible runs once per instance even
   * when the view is built again.
   */
  private var userVisibleOnce = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The three argument hooks run in this order with the same bundle, which may be null.
    parseArguments(arguments)
    readArguments(arguments)
    onInitArguments(arguments)
  }

  override fun onResume() {
    super.onResume()
    if (!userVisibleOnce) {
      userVisibleOnce = true
      onFirstUserVisible()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Injection runs before the view is built, so injected fields are ready inside bindRootView.
    if (isOpenARouterInject()) {
      ARouter.getInstance().inject(this)
    }
    // Without a root view the fragment shows nothing and LoadSir is not set up.
    val root = bindRootView() ?: return null
    // LoadSir covers getLoadSirView first, then the refresh layout, else the root; an object that
    // is not a View falls back to the root.
    val target = (getLoadSirView() ?: getRefreshLayoutObject()) as? View ?: root
    val service = createLoadSirBuilder()?.build()?.register(target, getReloadListener())
    loadService = service
    // When LoadSir covers the root, its loadLayout becomes the fragment's view; otherwise root is
    // returned as it is.
    return if (target === root) service?.loadLayout ?: root else root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (getRefreshLayoutObject() as? RefreshLayout)?.setEnableRefresh(isRefreshEnabled())
    // setupViews runs before onViewReady; an override of setupViews that skips super never reaches
    // onInitStart.
    setupViews()
    onViewReady()
  }

  /**
   * The fragment's content; by default the view of getRootView or getContentView, the spellings
   * the screens use.
   */
  open fun bindRootView(): View? = getRootView() ?: getContentView() as? View

  open fun getRootView(): View? = null

  /**
   * Used only when getRootView gives null, and only if what it returns is a View.
   */
  open fun getContentView(): Any? = null

  open fun isOpenARouterInject(): Boolean = false

  open fun createLoadSirBuilder(): LoadSir.Builder? = null

  open fun setLoadingDialog(): LoadingDialogProvider? = null

  open fun setupViews() {
    onInitStart()
  }

  open fun onInitStart() {}

  /**
   * Dismisses and drops the provider, so a second call does nothing.
   */
  override fun dismissLoading() {
    loadingDialog?.dismiss()
    loadingDialog = null
  }

  /**
   * Runs once the view exists and setupViews is done.
   */
  open fun onViewReady() {}

  /**
   * The view LoadSir covers with its states (and, when it is a refresh layout, the one
   * isRefreshEnabled switches); null for the whole content.
   */
  open fun getRefreshLayoutObject(): Any? = null

  /**
   * Preferred over getRefreshLayoutObject as the view LoadSir covers; null or a non-View falls
   * through to the next choice.
   */
  open fun getLoadSirView(): Any? = null

  open fun isRefreshEnabled(): Boolean = false

  /**
   * Called when the user taps a LoadSir state to load again; null for no action.
   */
  open fun getReloadListener(): Callback.OnReloadListener? = null

  /**
   * The title bar the hosting activity shows for this fragment (a TitleBar or the fragment's own
   * bar); null leaves the host's own.
   */
  open fun getTitleBar(): ViewBindings2? = null

  /**
   * A key press the hosting activity passes on first; true when the fragment used it.
   */
  open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

  /**
   * Reads the fragment's arguments (its route extras) when it is created, before any view.
   */
  open fun parseArguments(bundle: Bundle?) {}

  /**
   * Runs right after parseArguments with the same bundle.
   */
  open fun readArguments(bundle: Bundle?) {}

  /**
   * Runs last of the three argument hooks, still before any view exists.
   */
  open fun onInitArguments(bundle: Bundle?) {}

  /**
   * Runs the first time the fragment is resumed, once per instance.
   */
  open fun onFirstUserVisible() {}
}
