package com.dorvilin.base.frame.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvilin.base.frame.dialog.LoadingDialogProvider
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Fragment whose view is bindRootView (a view binding's root), registered with LoadSir; once the
 * view exists setupViews runs, which starts the fragment through onInitStart.
 */
abstract class FragmentBind : FragmentFrame() {

  var loadService: LoadService<*>? = null
  var loadingDialog: LoadingDialogProvider? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    if (isOpenARouterInject()) {
      ARouter.getInstance().inject(this)
    }
    val root = bindRootView() ?: return null
    val service = createLoadSirBuilder()?.build()?.register(root)
    loadService = service
    return service?.loadLayout ?: root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  abstract fun bindRootView(): View?

  open fun isOpenARouterInject(): Boolean = false

  open fun createLoadSirBuilder(): LoadSir.Builder? = null

  open fun setLoadingDialog(): LoadingDialogProvider? = null

  open fun setupViews() {
    onInitStart()
  }

  open fun onInitStart() {}

  override fun dismissLoading() {
    loadingDialog?.dismiss()
    loadingDialog = null
  }
}
