/*
 * Base activity that gives subclasses a configurable default TitleBar, LoadSir loading and error
 * states, and an UglyLoadingDialog for blocking work. Subclasses answer the open title-bar
 * queries, which bindSuperTitleBar reads to configure the bar. They also fill initViewClick and
 * initEvent, which onInitStart calls in that order. The loading dialog lives in mLoadingDialog:
 * showLoading dismisses and clears the previous one before making a new one, and dismissLoading
 * always clears the field. Activity results are also passed on to every fragment in the support
 * fragment manager.
 */
package com.frame.plank.widget.ui

import android.content.Intent
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.dialog.LoadingDialogProvider
import com.dorvilin.base.utils.NetUtils
import com.frame.plank.R
import com.frame.plank.loadsir.ErrorCallback
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.loadsir.LoadingCallback
import com.frame.plank.widget.TitleBar
import viewbinding.ViewBindings2
import com.frame.plank.widget.dialog.UglyLoadingDialog
import com.kingja.loadsir.core.LoadSir
import viewext.click
import app.util.ContextUtils
import utils.ResUtils

abstract class ActivityCommon : ActivityFrame() {

    override fun isOpenARouterInject(): Boolean {
        return false
    }

    override fun onInitStart() {
        initViewClick()
        initEvent()
    }

    override fun setLoadingDialog(): LoadingDialogProvider? {
        // Returns null for a dead activity, so callers must treat a missing dialog as nothing to
        // show; the owner activity set here is what dismissLoading later checks.
        return if (ContextUtils.isActivityAlive(this)) {
            UglyLoadingDialog(this).apply {
                ownerActivity = this@ActivityCommon
            }
        } else {
            null
        }
    }

    /**
     * 默认标题栏显示/隐藏
     * 子类重写此方法选择是否显示默认标题栏
     */
    open fun isShowTitleBar(): Boolean {
        return false
    }

    /**
     * 默认标题栏返回按钮显示/隐藏
     * 子类重写此方法选择是否显示返回按钮
     */
    open fun isShowTitleBarBack(): Boolean {
        return false
    }

    open fun bindTitleBarText(): String {
        return ""
    }

    open fun bindTitleBarTextRes(): Int {
        return 0
    }

    /**
     * 获取自定义标题栏
     */
    override fun bindSuperTitleBar(): ViewBindings2 {
        // The init listener routes the ready bar to bindSuperTitleBarSuccess; the four open
        // queries are read at the moment this runs, not afterwards.
        return TitleBar(initListener = {
            bindSuperTitleBarSuccess(it)
        }).also {
            it.titleBarEnabled = isShowTitleBar()
            it.backVisible = isShowTitleBarBack()
            it.titleText = bindTitleBarText()
            it.titleRes = bindTitleBarTextRes()
        }
    }

    open fun bindSuperTitleBarSuccess(titleBar: TitleBar) {
        // Subclasses overriding this should call super to keep the back icon wired to
        // onBackPressed.
        titleBar.binding.ivBack.click {
            onBackPressed()
        }
    }

    /**
     * 获取自定义标题栏
     */
    @get:JvmName("simpleTitleBarOrNull")
    val simpleTitleBar: TitleBar?
        get() = mSuperTitleBar as? TitleBar

    /**
     * The JvmName on the property getter keeps it from clashing with this function on the JVM;
     * both return null when the built bar is not a TitleBar.
     */
    fun getSimpleTitleBar(): TitleBar? = simpleTitleBar

    override fun createLoadSirBuilder(): LoadSir.Builder {
        return LoadSir.Builder().addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
    }

    override fun dismissLoading() {
        // Only an UglyLoadingDialog whose owner activity is not finishing is dismissed; the field
        // is cleared in every case, so a dialog of another type is just dropped.
        mLoadingDialog?.apply {
            if (this is UglyLoadingDialog) {
                ownerActivity?.let {
                    if (!it.isFinishing) {
                        dismiss()
                    }
                }
            }
        }
        mLoadingDialog = null
    }

    /**
     * 初始化按钮点击事件
     */
    open fun initViewClick() {}

    /**
     * 初始化需要参与逻辑操作或事件处理
     */
    open fun initEvent() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun setTitleBarText(text: String?) {
        simpleTitleBar?.binding?.tvTitle?.text = text
    }

    open fun showLoadSirEmpty(config: ErrorConfig = ErrorConfig()) {
        mLoadService?.let {
            ErrorCallback.showError(it, config)
        }
    }

    open fun showLoadSirError(config: ErrorConfig = ErrorConfig()) {
        mLoadService?.let {
            // Offline, the caller's config is replaced by copyWithMsg with the network-error
            // string; online, the config is shown as given. Without a load service nothing
            // happens.
            if (NetUtils.isConnected()) {
                ErrorCallback.showError(it, config)
            } else {
                val msg = ResUtils.getString(R.string.plank_network_error)
                ErrorCallback.showError(
                    it,
                    config.copyWithMsg(msg)
                )
            }
        }
    }

    open fun showLoadSirLoading() {
        showLoadSirLoading("")
    }

    open fun showLoadSirLoading(msg: String = getString(R.string.plank_loadsir_loading_text)) {
        mLoadService?.let {
            LoadingCallback.showLoading(it, msg)
        }
    }

    open fun showLoadSirLoading(msgRes: Int = R.string.plank_loadsir_loading_text) {
        showLoadSirLoading(getString(msgRes))
    }

    open fun showLoadSirSuccess() {
        mLoadService?.showSuccess()
    }

    open fun showLoading(text: String) {
        dismissLoading()
        val dialog = setLoadingDialog()
        mLoadingDialog = dialog
        dialog?.let {
            it.setMessage(text).show(supportFragmentManager)
        }
    }

    open fun showLoading(text: String, cancelable: Boolean) {
        dismissLoading()
        val dialog = setLoadingDialog()
        mLoadingDialog = dialog
        dialog?.let {
            it.cancelable(cancelable).setMessage(text).show(supportFragmentManager)
        }
    }
}
