/*
 * Reacts to each change in the search box text. The text is posted to the view model's keyword,
 * and the pager jumps to its first page without animation. The clear button is shown only while
 * the text is non-empty, and a null sequence counts as empty text.
 */
package com.frame.book.page.search

import android.text.Editable
import android.text.TextWatcher
import viewext.setVisible

/**
 * 搜索框输入变化监听：
 * 更新ViewModel的keyword
 * 切换回第一页
 * 根据输入内容更改清空按钮显示状态
 */
class SearchTextWatcher(private val activity:ActivitySearch):TextWatcher{
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val keyword = s?.toString() ?: ""
        activity.viewModel.keyword.postValue(keyword)
        activity.viewBinding.viewPage2.setCurrentItem(0,false)
        activity.viewBinding.ivClearSearch.setVisible(keyword.isNotEmpty())
    }
}
