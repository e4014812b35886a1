/*
 * Drives a reading screen for a book taken from a selectable source. It passes layout and text
 * settings to the page view, keeps the chapter seek bar in step with chapter jumps, and shows or
 * hides the read menu, hiding the navigation bar after each menu change and on resume. The page
 * loader returned by getPageLoader supplies the chapter list and current position used for the
 * seek bar, the download start index and the table-of-contents order. Nested callback classes hold
 * the activity so dialogs and buttons can reach its private helpers, and the view model is
 * released in onDestroy.
 */
package com.frame.book.reader.mesh

import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.textview.RoundButton
import com.frame.book.R
import com.frame.book.reader.pageLoader.PageLoader
import com.frame.plank.datastore.DataStoreBook
import com.frame.plank.widget.dialog.ConfirmDialog
import com.frame.plank.widget.dialog.SingleTipDialogHelper
import com.frame.plank.widget.dialog.showSingleTipDialog
import com.brivotor.frame.data.entities.BookChapterData
import com.brivotor.frame.data.entities.MeshBook
import kotlinx.coroutines.launch
import app.util.ContextUtils
import app.util.ToastManager
import app.util3.ViewUtils

open class ActivityMeshReader : BaseActivity<ActivityReaderPageBinding>() {

    /**
     * Holds the book detail, book source, source URL and the chapter-order flag used throughout
     * this screen.
     */
    private val meshViewModel: ViewModelMeshReader by viewModels()
    override val viewBinding: ActivityReaderPageBinding by viewBindings()

    /**
     * Nullable, so reordering the table of contents only refreshes the list once an adapter has
     * been set.
     */
    var muluAdapter: AdapterChapterList? = null

    override fun initEvent() {
        // Runs the suspending guide check in lifecycleScope so it is cancelled along with the
        // activity.
        lifecycleScope.launch {
            guideDisplayCoroutine()
        }
    }

    // 如果没有可用源
    private fun noSourceDialogInit() {
        showSingleTipDialog(NoSourceDialogInit(this))
    }

    // 切换源
    private fun openSwitchSource() {
        hideReadMenu() // 先隐藏阅读器菜单

        val frag = SwitchSourceFragment()

        frag.showAllowingStateLoss(supportFragmentManager, "bookSwitchSource")
    }

    // 添加缓存任务，houxu 为 true 时从当前章节开始缓存
    private fun downloadBook(houxu: Boolean) {
        lifecycleScope.launch {
            val core = downloadCore
            val book = MeshBook(
                name = meshViewModel.bookDetail().bookName(),
                author = meshViewModel.bookDetail().bookAuthor(),
                bookSourceMainId = meshViewModel.bookSource().bookSourceMainId
            )
            // With houxu true while reading chapter position 11, the task starts at 11. Otherwise
            // it starts at 0 and covers the whole book.
            val startIndex = if (houxu) getPageLoader().getMCurChapterPos() else 0
            // addDownloadTask reports whether the task was accepted, and that result picks which
            // toast is shown.
            val added = core.addDownloadTask(book, startIndex)
            if (added) {
                ToastManager.getInstance().showToast(0, i0_2.d("已添加到缓存列表中"))
            } else {
                ToastManager.getInstance().showToast(0, i0_2.d("任务添加失败"))
            }
        }
    }

    override fun initViewClick() {
        // 目录正序、倒序切换
        ViewUtils.setDelayedClickListener(viewBinding.tvPaiXu) {
            lifecycleScope.launch {
                // The flag is flipped before the list is rebuilt, so the branch below reflects the
                // new order. The list is built from a copy of the loader's chapters, so the
                // loader's own order is untouched.
                meshViewModel.isChapterReverse = !meshViewModel.isChapterReverse
                val list = ArrayList<BookChapterData>()
                val chapters = getPageLoader().copyChapterList()
                if (meshViewModel.isChapterReverse) {
                    // The label shows the order a further tap would switch to, so in reversed mode
                    // it offers the normal order.
                    viewBinding.tvPaiXu.text = getString(R.string.book_zhengxu)
                    for (chapter in chapters.reversed()) {
                        list.add(chapter.bookChapterData)
                    }
                } else {
                    viewBinding.tvPaiXu.text = getString(R.string.book_daoxu)
                    for (chapter in chapters) {
                        list.add(chapter.bookChapterData)
                    }
                }
                muluAdapter?.setList(list)
                // Jumps back to the top so the first entry of the new order is visible.
                viewBinding.rvMulu.setSelection(0)
            }
        }
    }

    // 显示引导页面
    private suspend fun guideDisplayCoroutine() {
        // The guide appears only while the stored flag asks for it. Tapping removes the image and
        // stores the flag via setReaderGuide, so later openings skip it.
        if (DataStoreBook.isShowReaderGuide()) {
            viewBinding.ivGuide.setImageResource(R.drawable.book_yindao_reader_one)

            ViewUtils.showViewOnMain(viewBinding.ivGuide)

            ViewUtils.setDelayedClickListener(viewBinding.ivGuide) {
                viewBinding.root.removeView(viewBinding.ivGuide)
                lifecycleScope.mainScope { DataStoreBook.setReaderGuide() }
            }
        }
    }

    override fun onBackPressed() {
        // While the menu is open, back only closes it; it leaves the screen only when the menu is
        // hidden.
        if (viewBinding.llMenu.visibility == VISIBLE) {
            this.flipHidingReaderMenu()
        } else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // 隐藏NavigationBar
        hideNavigationBar()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        meshViewModel.destroy()
    }

    // 切换到上一章
    override fun preChapter(): Boolean {
        val isSkipSuccess = super.preChapter()
        // 是否跳转成功
        if (isSkipSuccess) {
            // The seek bar counts from 1, so chapter position 0 maps to progress 1.
            setSeekBarProgress(getPageLoader().getMCurChapterPos() + 1)
        }
        return isSkipSuccess
    }

    // 切换到下一章
    override fun nextChapter(): Boolean {
        val isSkipSuccess = super.nextChapter()
        // 是否跳转成功
        if (isSkipSuccess) {
            setSeekBarProgress(getPageLoader().getMCurChapterPos() + 1)
        }
        return isSkipSuccess
    }

    // 显示或隐藏菜单
    override fun flipHidingReaderMenu() {
        if (viewBinding.llMenu.visibility == VISIBLE) {
            this.hideReadMenu()
        } else {
            this.showReadMenu()
        }
    }

    // seekBar设置进度
    override fun setSeekBarProgress(progress: Int) {
        // 阅读进度合理
        if (progress <= getPageLoader().getMChapterList().size) {
            super.setSeekBarProgress(progress)
        }
    }

    override fun showReadMenu() {
        super.showReadMenu()
        // The settings row is hidden when the loader reports a chapter error, so settings are only
        // offered for a chapter that loaded.
        if (getPageLoader().chapterError()) {
            viewBinding.llReadSetting.setViewGone()
        } else {
            viewBinding.llReadSetting.setViewVisible()
        }
        // 隐藏NavigationBar
        hideNavigationBar()
    }

    // 隐藏菜单栏
    override fun hideReadMenu() {
        super.hideReadMenu()
        hideNavigationBar()
    }

    override fun setSystemBrightness(brightness: Int) {
        // Stores the brightness through SystemUtils instead of calling the base implementation.
        SystemUtils.saveBrightnessJin(brightness)
    }

    // 更新上下左右间隔
    override fun updatePixelInterval(titleMode: Int, paddingTop: Int, paddingBottom: Int, paddingRight: Int, paddingLeft: Int) {
        viewBinding.pvReadPage.updatePixelInterval(titleMode, paddingTop, paddingBottom, paddingRight, paddingLeft)
    }

    // 更新上下间隔
    override fun updatePixelLineSpace(titleMode: Int, paddingTop: Int, paddingBottom: Int) {
        viewBinding.pvReadPage.updatePixelLineSpace(titleMode, paddingTop, paddingBottom)
    }

    // 更新文本储存后缀
    override fun updateTextStoreExtension(extension: String) {
        viewBinding.pvReadPage.updateTextStoreExtension(extension)
    }

    // 更新中文简繁转换
    override fun updateChineseConvert(convert: Int) {
        viewBinding.pvReadPage.updateChineseConvert(convert)
    }

    override fun getPageLoader(): PageLoader {
        // The !! throws if the page view has no loader yet, so every caller depends on the loader
        // being set first.
        return viewBinding.pvReadPage.pageLoader!!
    }

    override fun flipHidingBookMark() {
    }

    override fun setIvReadDayImage() {
        if (isNightTheme == NIGHT_THEME) {
            viewBinding.ivReadDay.setImageResource(R.drawable.book_read_menu_night)
        } else {
            viewBinding.ivReadDay.setImageResource(R.drawable.book_read_menu_day)
        }
    }

    // 是否保存为当前源
    open fun sourceSetCur(): Boolean {
        // Open so subclasses can choose to keep the source as current; this class answers false.
        return false
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Fills a confirm dialog whose message places the source URL between the tip strings. Cancel
     * hides the navigation bar again, and confirm hides the read menu before opening the URL in a
     * browser.
     */
    class OriginalPageDialogInit(private val activityMeshReader: ActivityMeshReader) : ((ConfirmDialog) -> Unit) {
        override fun invoke(confirmDialog: ConfirmDialog) {
            confirmDialog.title = "温馨提示"

            val sb = StringBuilder()
            sb.append(activityMeshReader.getString(R.string.book_skip_to_tips_one))
                .append(activityMeshReader.meshViewModel.sourceUrl)
                .append(activityMeshReader.getString(R.string.book_skip_to_tips_two))
                .append(activityMeshReader.getString(R.string.book_skip_to_tips_three))

            confirmDialog.message = sb.toString()

            confirmDialog.confirmText = "查看原网页"

            confirmDialog.onCancelCallback = {
                activityMeshReader.hideNavigationBar()
            }

            confirmDialog.onConfirmCallback = {
                activityMeshReader.hideReadMenu()

                // 跳转原网页
                ContextUtils.openBrowser(activityMeshReader, activityMeshReader.meshViewModel.sourceUrl)
            }
        }
    }

    /**
     * Button callback that opens the source switcher through the activity's private helper.
     */
    class ReaderButtonCallback(val aty: ActivityMeshReader) : (RoundButton.() -> Unit) {
        override fun invoke(v: RoundButton) {
            aty.openSwitchSource()
        }
    }

    class ChapterListButtonCallback(val aty: ActivityMeshReader) : (RoundButton.() -> Unit) {
        override fun invoke(v: RoundButton) {
            // Triggers the table-of-contents row's own click handler, so this button behaves
            // exactly like tapping that row.
            aty.viewBinding.llReadMulu.callOnClick()
        }
    }

    class ExitButtonCallback(val aty: ActivityMeshReader) : (RoundButton.() -> Unit) {
        override fun invoke(v: RoundButton) {
            // Closes the reader by finishing the activity.
            aty.finish()
        }
    }
}
