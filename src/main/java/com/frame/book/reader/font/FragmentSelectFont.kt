/*
 * Hosts two font tabs in a ViewPager2 and writes each picked font into ReadSettingManager. The
 * starting font id is put into the activity-scoped view model in parseArguments, before the views
 * are set up. After that, every fontState change copies selectedFont into the reader settings. The
 * tab strip drives the pager, and ViewPager2Delegate ties the two together.
 */
package com.frame.book.reader.font

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.frame.book.databinding.BookFragmentSelectFontBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.plank.widget.TabTextAdder
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import utils.ResUtils
import viewbinding.FragmentBindingLazy

/**
 * Font picker host: an online tab and a "my fonts" tab sharing one SelectFontViewModel. The font
 * in use (the "fontId" argument) starts selected; each font picked in either tab becomes the
 * reader's font at once.
 */
@Route(path = "/book/FragmentSelectFont")
class FragmentSelectFont : FragmentCommon() {

  private val viewBindingLazy =
    FragmentBindingLazy(BookFragmentSelectFontBinding::class) { layoutInflater }
  private val viewBinding get() = viewBindingLazy.value

  /**
   * Scoped to the activity, so any fragment of the same activity that asks for this view model
   * gets this instance.
   */
  private val selectFontViewModel: SelectFontViewModel by activityViewModels()

  private val tabHelper by lazy { TabTextAdder(viewBinding.tabLayout) }

  private val tabs: List<Pair<String, Class<out Fragment>>> = listOf(
    Pair("在线字体", FragmentSelectFontFromOnline::class.java),
    Pair("我的字体", FragmentSelectFontFromMy::class.java),
  )

  override fun isShowTitleBar() = true
  override fun isShowTitleBarBack() = true
  override fun getTitleBarText(): String = ResUtils.getString("选择字体")

  override fun parseArguments(bundle: Bundle?) {
    super.parseArguments(bundle)
    // Falls back to the stored font's id when there is no fontId argument, and to empty when no
    // font is stored.
    selectFontViewModel.selectedFontId =
      bundle?.getString("fontId") ?: ReadSettingManager.font?.font_id ?: ""
  }

  override fun setupViews() {
    super.setupViews()
    selectFontViewModel.fontState.observe(this) {
      // Only a non-null selectedFont is written; the value fontState emits is not read here.
      selectFontViewModel.selectedFont?.let { ReadSettingManager.font = it }
    }
    // The strip is cleared before one text tab is added per page, so tab i matches page i.
    viewBinding.tabLayout.removeAllViews()
    tabs.forEach { tabHelper.addText(it.first) }
    viewBinding.tabLayout.configTabLayoutConfig {
      onSelectIndexChange = { _, _, _, _ ->
        viewBinding.viewPage2.setCurrentItem(viewBinding.tabLayout.currentItemIndex, false)
      }
    }
    viewBinding.viewPage2.apply {
      // Swiping is turned off, so pages change only through the tab strip.
      isUserInputEnabled = false
      // Keeps both pages alive, so switching tabs does not recreate them.
      offscreenPageLimit = tabs.size
      FragmentViewPage2.Builder(this@FragmentSelectFont)
        .apply { tabs.forEach { addPage(it.second, null) } }
        .attach(this)
    }
    ViewPager2Delegate(viewBinding.viewPage2, tabHelper.tabLayout)
  }

  override fun getRootView(): View = viewBinding.root
}
