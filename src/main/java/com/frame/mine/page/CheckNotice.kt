/*
 * Shows the notice row and its divider with the fetched text when that text is not blank;
 * otherwise hides both.
 */
package com.frame.mine.page

import com.frame.mine.http.MineApi
import text.StringUtils
import app.util3.ViewUtils

suspend fun FragmentMine.checkNotice() {
    val notice = MineApi.getNotice()
    if (StringUtils.isNotBlank(notice)) {
        ViewUtils.showViewOnMain(viewBinding.noticeLine)
        ViewUtils.showViewOnMain(viewBinding.llNotice)
        viewBinding.tvNotice.text = notice
    } else {
        // Empty or blank notice ends here.
        ViewUtils.goneView(viewBinding.noticeLine)
        ViewUtils.goneView(viewBinding.llNotice)
    }
}
