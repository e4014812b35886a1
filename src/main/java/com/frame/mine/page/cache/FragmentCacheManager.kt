/*
 * Shows a cache-management screen with a titled bar and back button, whose rows clear book caches,
 * clear listening caches, answer a system-cache tap, or open an app download recommendation. Each
 * clearing row asks for confirmation first. On confirm, a coroutine on the lifecycle scope shows
 * loading, does the clearing, then hides loading and shows a success toast. Errors take the same
 * exit, so they also dismiss loading and show the success message.
 */
package com.frame.mine.page.cache

import app.util2.AppServices
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AppChannel.isGoogleChannel
import dialogs.showConfirmDialog
import app.util.FileUtils
import app.util.ToastManager
import viewext.hide
import viewext.click
import viewext.show
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.mainScope
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentCacheManagerBinding
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.tts.engine.VoiceEngine
import download.ApplicationDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewbinding.viewBindings

@Route(path = "/mine/FragmentCacheManager")
class FragmentCacheManager : FragmentCommon() {

    /**
     * Reading binding forces this lazy value, so the first call to getRootView creates it if
     * nothing touched it earlier.
     */
    val viewBindingLazy = viewBindings<MineFragmentCacheManagerBinding>()

    val binding get() = viewBindingLazy.value

    override fun isShowTitleBar(): Boolean = true

    override fun getTitleBarTextRes(): Int = R.string.mine_huancunguanli

    override fun isShowTitleBarBack(): Boolean= true

    override fun getRootView(): View {
        return binding.root
    }

    override fun onInitViewClick() {
        binding.llBookCache.click {
            showConfirmDialog {

                message = getString(R.string.mine_clear_cache_message)
                confirmText = getString(R.string.mine_qingchuhuancun)

                // Runs only after the user confirms. The error lambda also dismisses loading, so a
                // failed deletion doesn't leave the loading state showing.
                onConfirmCallback = {

                    lifecycleScope.mainScope(error = {
                        ToastManager.getInstance().showToast(0, getString(R.string.mine_clear_cache_success))
                        dismissLoading()

                    }) {
                        setLoading(false)

                        // Recursive file deletion is blocking disk work, so it runs on IO. Each
                        // service's cache is checked for existence first, so a missing directory
                        // is skipped.
                        withContext(Dispatchers.IO) {

                            val imageCache = AppServices.getMeshBookService().cacheFile()
                            if (imageCache.exists()){
                                FileUtils.deleteRecursively(imageCache)
                            }

                            val coverCache = AppServices.getWebBookService().cacheFile()
                            if (coverCache.exists()){
                                FileUtils.deleteRecursively(coverCache)
                            }
                        }

                        // Runs back in the launching context after withContext returns, and only
                        // if both deletions finished without throwing.
                        dismissLoading()

                        ToastManager.getInstance().showToast(0, getString(R.string.mine_clear_cache_success))
                    }
                }
            }
        }

        // Deletes nothing and only shows the success toast.
        binding.llSystemCache.click {
            ToastManager.getInstance().showIconToast(getString(R.string.mine_clear_cache_success).toString())
        }

        // On the Google channel the download row is hidden and gets no click handler. Elsewhere it
        // is shown and opens the recommendation.
        if (isGoogleChannel()){
            binding.llDownloadApplication.hide()
        }else{
            binding.llDownloadApplication.show()
            binding.llDownloadApplication.click {
                ApplicationDownloader.recommendDownloadApplication(activity())
            }
        }

        binding.llListenCache.click {
            showConfirmDialog {

                message = getString(R.string.mine_clear_listen_cache_message)
                confirmText = getString(R.string.mine_qingchuhuancun)

                onConfirmCallback = {

                    lifecycleScope.mainScope(error = {
                        ToastManager.getInstance().showToast(0, getString(R.string.mine_clear_cache_success))
                        dismissLoading()

                    }) {
                        setLoading(false)

                        // Switches to the IO dispatcher itself
                        VoiceEngine.clearAllCache()

                        // Reached only if clearAllCache returns normally. A throw goes to the
                        // error lambda instead.
                        dismissLoading()

                        ToastManager.getInstance().showToast(0, getString(R.string.mine_clear_cache_success))
                    }
                }
            }
        }
    }
}
