/*
 * Shows a settings screen for how many books download at the same time (1 to 5) and how many times
 * a failed download is retried (0 to 5). Both values are read from PlankCacheConfig when the
 * fragment is created and kept in fields. Each row opens a SingleChoiceDialog with the current
 * value already selected, and a choice updates only that field and its label. Nothing is saved
 * until onStop, which writes changed values back to PlankCacheConfig and, for the concurrent
 * count, also passes the stored value to ReaderLazyHolder.downloadCore.
 */
package com.frame.book.page.download

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import utils.ResUtils
import com.frame.book.R
import com.frame.book.databinding.BookFragmentBookDownloadSettingBinding
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.dialog.SingleChoiceDialog
import com.frame.plank.widget.dialog.SingleItemData
import com.frame.plank.widget.ui.FragmentCommon
import book.reader.toolbar.ReaderLazyHolder
import viewbinding.FragmentBindingLazy
import viewext.click

@Route(path = "/book/FragmentBookDownloadSetting")
class FragmentBookDownloadSetting : FragmentCommon() {
    /**
     * The binding is inflated lazily from the fragment's layoutInflater, and viewBinding and
     * getContentView expose it.
     */
    private val binding: BookFragmentBookDownloadSettingBinding by FragmentBindingLazy(
        BookFragmentBookDownloadSettingBinding::class
    ) { layoutInflater }

    /**
     * These are working copies: the dialogs edit them, and onStop compares them with the stored
     * config.
     */
    private var downloadCount = PlankCacheConfig.getDownloadCount()
    private var retryTimes = PlankCacheConfig.getDownloadErrorRetry()

    override fun getTitleBarText(): String = ResUtils.getString("缓存设置")

    override fun onInitViewClick() {
        // The label is the number followed by 本, so a count of 3 shows as "3本".
        viewBinding.tvDownloadCount.text = "${downloadCount}本"

        viewBinding.llDownloadCount.click() {
            val dialog = SingleChoiceDialog(
                listOf(
                    SingleItemData("1", "1本"),
                    SingleItemData("2", "2本"),
                    SingleItemData("3", "3本"),
                    SingleItemData("4", "4本"),
                    SingleItemData("5", "5本")
                )
            ).apply {
                title = getString(R.string.book_tongshihuancun)
                // The key uses the same string form as the item keys, so the current value is
                // selected, e.g. 3 selects key "3".
                selectedKey = downloadCount.toString()
            }
            dialog.show(this) {
                // Every item key is a digit string, so toInt always succeeds for a chosen item.
                downloadCount = it.key!!.toInt()
                viewBinding.tvDownloadCount.text = "${downloadCount}本"
            }
        }

        viewBinding.tvDownloadRetry.text = "${retryTimes}次"
        viewBinding.llDownloadRetry.click() {
            // This follows the same pattern as the count dialog, with keys 0 to 5, so 0 means no
            // retries.
            val dialog = SingleChoiceDialog(
                listOf(
                    SingleItemData("0", "0次"),
                    SingleItemData("1", "1次"),
                    SingleItemData("2", "2次"),
                    SingleItemData("3", "3次"),
                    SingleItemData("4", "4次"),
                    SingleItemData("5", "5次")
                )
            ).apply {
                title = getString(R.string.book_download_book_retry_times)
                selectedKey = retryTimes.toString()
            }
            dialog.show(this) {
                retryTimes = it.key!!.toInt()
                viewBinding.tvDownloadRetry.text = "${retryTimes}次"
            }
        }

    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    val viewBinding: BookFragmentBookDownloadSettingBinding
        get() = binding

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun onStop() {
        super.onStop()
        // The count is saved and passed to the download core only when it differs from the stored
        // one, so leaving the screen without changing it does nothing.
        if(downloadCount!= com.frame.plank.datastore.PlankCacheConfig.getDownloadCount()){
            if (downloadCount != com.frame.plank.datastore.PlankCacheConfig.getDownloadCount()) {
                // The setter stores the value as well.
                com.frame.plank.datastore.PlankCacheConfig.setDownloadCount(downloadCount)
            }
            // The value is read back from config, so the core receives exactly what was stored.
            ReaderLazyHolder.downloadCore.setMaxDownloads(com.frame.plank.datastore.PlankCacheConfig.getDownloadCount())
        }

        // The retry count is only saved here, and no running download component is told about it.
        if ((com.frame.plank.datastore.PlankCacheConfig.getDownloadErrorRetry() != retryTimes) && retryTimes != com.frame.plank.datastore.PlankCacheConfig.getDownloadErrorRetry()) {
            com.frame.plank.datastore.PlankCacheConfig.setDownloadErrorRetry(retryTimes)
        }
    }
}
