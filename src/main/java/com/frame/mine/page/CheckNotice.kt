package com.frame.mine.page

import com.frame.mine.http.MineApi
import text.StringUtils
import views.ViewUtils

suspend fun FragmentMine.checkNotice() {
    val notice = MineApi.getNotice()
    // Without notice text, the divider and notice row are both hidden.
    if (StringUtils.isNotBlank(notice)) {
        ViewUtils.visible(viewBinding.noticeLine)
        ViewUtils.visible(viewBinding.llNotice)
        viewBinding.tvNotice.text = notice
    } else {
        ViewUtils.gone(viewBinding.noticeLine)
        ViewUtils.gone(viewBinding.llNotice)
    }
}
