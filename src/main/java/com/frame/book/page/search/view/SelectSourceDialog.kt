/*
 * Fills a select-source dialog's binding with source-type tabs, search-mode tabs and cancel and
 * confirm buttons. As a Function2 over the binding and the NiceDialogFragment, it can serve as the
 * dialog's view callback. Choosing a source tab hands the binding to the controller's
 * switchSource. Confirm reads the selected tag from both tab helpers, adds the controller's
 * sourceProvider.selectionSourceIds, passes all three to callBack and dismisses the dialog.
 */
package com.frame.book.page.search.view

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogSelectSourceBinding
import com.frame.book.page.search.SearchMode
import com.frame.book.page.search.SearchSourceType
import com.frame.plank.widget.ClassifyTabHelper
import viewext.click
import ext.hideScrollBar
import app.util.DimenUtils

class SelectSourceDialog(
    private val searchSourceTab: SearchSourceType,
    private val searchMode: SearchMode,
    private val controller: SelectSourceController,
    private val callBack: (SearchMode, SearchSourceType, List<String>) -> Unit
) : Function2<BookDialogSelectSourceBinding, NiceDialogFragment<BookDialogSelectSourceBinding>, Unit> {

    override fun invoke(binding: BookDialogSelectSourceBinding, dialog: NiceDialogFragment<BookDialogSelectSourceBinding>) {
        binding.tvTitle.setText(R.string.book_xuanzesousuofanwei)
        val sourceTabHelper = ClassifyTabHelper<SearchSourceType>(binding.llTabs).apply {
            addTab(
                ClassifyTabHelper.TabItem(
                    title = SearchSourceType.Txt.tabName, tag = SearchSourceType.Txt,
                    onSelected = { controller.switchSource(binding, SearchSourceType.Txt) })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = SearchSourceType.Image.tabName, tag = SearchSourceType.Image,
                    onSelected = { controller.switchSource(binding, SearchSourceType.Image) })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = SearchSourceType.Audio.tabName, tag = SearchSourceType.Audio,
                    onSelected = { controller.switchSource(binding, SearchSourceType.Audio) })
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = SearchSourceType.Film.tabName, tag = SearchSourceType.Film,
                    onSelected = { controller.switchSource(binding, SearchSourceType.Film) })
            )
        }
        // Sets the dialog to 80% of screen height before the tabs render, so a 2000 px screen
        // gives 1600 px.
        binding.root.layoutParams.height = (DimenUtils.getScreenHeight() * 0.8f).toInt()
        sourceTabHelper.renderTabs()
        // The enum ordinal is used as the tab index, so the four addTab calls must stay in
        // SearchSourceType's declaration order or the wrong tab is preselected.
        sourceTabHelper.selectTabAt(searchSourceTab.ordinal, true)

        val modeTabHelper = ClassifyTabHelper<SearchMode>(binding.llTypeTabs).apply {
            addTab(
                ClassifyTabHelper.TabItem(
                    title = SearchMode.Fuzzy.tabName, tag = SearchMode.Fuzzy
                )
            )
            addTab(
                ClassifyTabHelper.TabItem(
                    title = SearchMode.Accurate.tabName, tag = SearchMode.Accurate
                )
            )
        }
        binding.hsvType.hideScrollBar()
        modeTabHelper.renderTabs()
        // The same ordinal-to-index rule applies here: Fuzzy and Accurate must be added in
        // SearchMode's declaration order.
        modeTabHelper.selectTabAt(searchMode.ordinal, true)

        binding.tvCancel.click { dialog.dismiss() }
        // If either helper has no selected tab, the click returns early and the dialog stays open.
        binding.btnSure.click {
            // 获取模式
            val mode = modeTabHelper.selectedTab?.tag ?: return@click
            // 获取检索源
            val source = sourceTabHelper.selectedTab?.tag ?: return@click
            callBack(mode, source, controller.sourceProvider.selectionSourceIds)
            dialog.dismiss()
        }
    }
}
