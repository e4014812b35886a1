/*
 * Shows one help entry per list row with a 1-based number and its title, and opens that entry's
 * detail page when the row is tapped. A tap shows the host fragment's loading state, requests the
 * entry's detail by id, and routes to the shared fragment host with the detail's title and
 * content. Loading is dismissed on both the error path and the success path.
 */
package com.frame.mine.page.help

import utils.ResUtils
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.awaitOrNull
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.mine.databinding.MineItemUseHelpBinding
import com.frame.mine.http.MineApi
import com.frame.plank.bean.HelpData
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.FragmentCommon
import errors.GlobalErrorHandler
import app.router.RouteRequest

class UseHelpProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<MineItemUseHelpBinding, HelpData>() {

    init {
        setOnItemClickListener { _, item ->
            mainScope {
                fragment.setLoading(false)
                // On failure the error goes to the global handler and loading is dismissed there,
                // because a null result skips the success branch entirely.
                val result = MineApi.helpDetail(item.id).awaitOrNull(onError = {
                    GlobalErrorHandler.errorHandler?.invoke(it)
                    fragment.dismissLoading()
                })
                if (result != null) {
                    fragment.dismissLoading()
                    // Title and content are passed on even when null, which happens when the
                    // response has no detail.
                    val title = result.detail?.title
                    val content = result.detail?.content
                    // Opens the help detail page inside the shared fragment host
                    val request = RouteRequest.fromUri("/plank/bind_fragment")
                    request.withString("KEY_FRAGMENT", "/mine/FragmentUseHelpDetail")
                    request.withInt(Int.MIN_VALUE, "KEY_EXTRA")
                    request.withString("title", title)
                    request.withString("content", content)
                    request.navigate(null, null)
                }
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemUseHelpBinding>?,
        viewBinding: MineItemUseHelpBinding,
        item: HelpData,
        position: Int
    ) {
        // Position 0 shows "1", position 4 shows "5".
        viewBinding.tvIndex.text = (position + 1).toString()
        // A null title becomes an empty string before it is looked up.
        viewBinding.tvTitle.text = ResUtils.getString(item.title.orEmpty())
    }

}
