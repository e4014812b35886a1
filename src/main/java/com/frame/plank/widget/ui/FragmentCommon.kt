/*
 * Base fragment for pages hosted in ActivityCommon-derived activities, mirroring the activity's
 * LoadSir states and loading dialog but through loadService, loadingDialog and the child fragment
 * manager. setupViews runs the base setup, then onInitViewClick, then onInitEvent.
 * ActivityCommonBind reads the title-bar hooks here to configure its default TitleBar, and
 * setTitleBarText edits that bar through the host activity. Several framework overrides are final,
 * so every page gets the same LoadSir builder, loading dialog and dismissal rules.
 */
package com.frame.plank.widget.ui

import com.book.find.page.column.FragmentSendSubjectArticle
import com.dorvilin.base.frame.dialog.LoadingDialogProvider
import com.dorvilin.base.frame.fragment.FragmentBind
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import com.frame.plank.loadsir.ErrorCallback
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.widget.TitleBar
import com.frame.plank.widget.dialog.UglyLoadingDialog
import com.kingja.loadsir.core.LoadSir
import app.util.ContextUtils
import utils.ResUtils
import app.util.ToastManager

abstract class FragmentCommon : FragmentBind() {

    override fun setupViews() {
        super.setupViews()
        onInitViewClick()
        onInitEvent()
    }

    final override fun isOpenARouterInject(): Boolean {
        return true
    }

    final override fun createLoadSirBuilder(): LoadSir.Builder {
        // The loading and error callbacks are always registered first, then configureLoadSir may
        // add more.
        return LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .also { configureLoadSir(it) }
    }

    /** Adds the page's own LoadSir states (for example FragmentTestWebBook's) to the builder. */
    open fun configureLoadSir(builder: LoadSir.Builder?) {}

    final override fun setLoadingDialog(): LoadingDialogProvider? {
        val act = activity
        // Null when the host activity is gone; the owner set here is the activity that
        // dismissLoading checks before dismissing.
        return if (ContextUtils.isActivityAlive(act)) {
            UglyLoadingDialog(this.activity!!).apply {
                ownerActivity = mActivity
            }
        } else {
            null
        }
    }

    fun getCommonActivity(): ActivityCommon {
        // The cast throws ClassCastException if the host is not an ActivityCommon, so this and
        // commonActivity require such a host.
        return mActivity as ActivityCommon
    }

    @get:JvmName("commonActivityRef")
    val commonActivity: ActivityCommon
        get() = getCommonActivity()

    /** Leaves this page: the activity hosting it closes. */
    fun navigateBack() {
        activity?.finish()
    }

    open fun setupTitleBar(titleBar: TitleBar) {}
    open fun getTitleBarText(): String { return ""}
    open fun getTitleBarTextRes(): Int { return 0}

    /**
     * 默认标题栏显示/隐藏
     * 子类重写此方法选择是否显示默认标题栏
     */
    open fun isShowTitleBar(): Boolean {
        // By default only FragmentSendSubjectArticle shows the default title bar and its back
        // button; other pages must override.
        return this is FragmentSendSubjectArticle
    }

    /**
     * 默认标题栏返回按钮显示/隐藏
     * 子类重写此方法选择是否显示返回按钮
     */
    open fun isShowTitleBarBack(): Boolean {
        return this is FragmentSendSubjectArticle
    }

    fun setTitleBarText(text: String) {
        // No-op when the host's bar is not a TitleBar, such as a bar the fragment supplied itself.
        getCommonActivity().simpleTitleBar?.binding?.tvTitle?.text = text
    }

    /**
     * 初始化按钮点击事件
     */
    open fun onInitViewClick() {

    }

    /**
     * 初始化需要参与逻辑操作或事件处理
     */
    open fun onInitEvent() {

    }

    open fun showLoadSirEmptyDefault() {
        showLoadSirEmpty(ErrorConfig())
    }

    open fun showLoadSirEmpty(config: ErrorConfig) {
        loadService?.let {
            ErrorCallback.showError(it, config)
        }
    }

    open fun showLoadSirErrorDefault() {
        showLoadSirError(ErrorConfig())
    }

    fun showLoadSirError(config: ErrorConfig) {
        loadService?.let {
            // Same rule as the activity: offline, the message is replaced by the network-error
            // string.
            if (NetUtils.isConnected()) {
                ErrorCallback.showError(it, config)
            } else {
                val msg = getString(R.string.plank_network_error)
                ErrorCallback.showError(
                    it,
                    config.copyWithMsg(msg)
                )
            }
        }
    }

    open fun showLoadSirSuccess() {
        loadService?.let {
            it.showSuccess()
        }
    }

    fun showLoading(text: String) {
        // Any previous dialog is dismissed and cleared first, so at most one loading dialog is
        // tracked; a dead activity leaves loadingDialog null and shows nothing.
        dismissLoading()
        loadingDialog = setLoadingDialog()
        loadingDialog?.apply {
            setMessage(text)
            show(childFragmentManager)
        }

    }

    fun showLoadingCancelable(text: String, cancelable: Boolean) {
        dismissLoading()
        loadingDialog = setLoadingDialog()
        loadingDialog?.apply {
            cancelable(cancelable)
            setMessage(text)
            show(childFragmentManager)
        }

    }

    /** The loading dialog with no text; cancelable tells whether back closes it. */
    fun setLoading(cancelable: Boolean) {
        showLoadingCancelable("", cancelable)
    }

    final override fun dismissLoading() {
        loadingDialog?.apply {
            if (this is UglyLoadingDialog) {
                ownerActivity?.let {
                    if (!it.isFinishing) {
                        dismiss()
                    }
                }
            }
        }
        loadingDialog = null
    }

    companion object {
        fun showNetworkErrorToast() {
            // Shows the toast only when offline; calls made while connected do nothing.
            if (!NetUtils.isConnected()) {
                ToastManager.getInstance().showToast(0, ResUtils.getString(R.string.plank_network_error))
            }
        }
    }
}
