/*
 * Binds the column detail header: image, clickable title, subtitle and intro, plus favourite,
 * article and read counts and a favourite toggle. The toggle runs through the user-center login
 * action. Then, on the fragment's lifecycle scope, it calls favColumn, updates data.fav in place
 * and redraws the adapter, so convert runs again with the new state.
 */
package com.book.find.page.column

import android.annotation.SuppressLint
import viewext.click
import com.book.find.R
import com.book.find.bean.ColumnData
import com.book.find.databinding.FindItemColumnDetailHeaderBinding
import com.book.find.http.FindApi
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.extend.formatCount
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.setClickableText
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import utils.ResUtils
import app.util.ToastManager

class SubjectDetailHeaderProvider(
    val fragment: FragmentCommon
) : ItemViewBindingProviderV2<FindItemColumnDetailHeaderBinding, ColumnData>() {

    /**
     * Sets the label from the current isFav and attaches a click handler that captures this item.
     * The handler is attached again on every bind.
     */
    private fun setFav(
        binding: FindItemColumnDetailHeaderBinding,
        data: ColumnData
    ) {
        val favText = if (data.isFav) {
            R.string.find_yishoucang
        } else {
            R.string.find_jia_shoucang
        }
        binding.rbFav.text = ResUtils.getString(favText)

        binding.rbFav.click {
            // Favouriting requires a logged-in user
            AppServices.getUserCenterService()
                .doLoginAction(fragment, false, null, {
                    fragment.lifecycleScope.tryLaunch {

                        fragment.showLoading("")
                        // isFav is captured before the request, so the toast and the new fav value
                        // follow the state the user toggled from, not the state after the await.
                        val isFav = data.isFav
                        val response = FindApi.favColumn(data.id.toString())
                            .await()
                        // A null response leaves the item unchanged and shows no toast, but
                        // loading is still dismissed below.
                        if (response != null) {
                            if (isFav) {
                                ToastManager.getInstance()
                                    .showIconToast("取消收藏成功")
                                // Unfavouriting clears fav to null. Favouriting stores a
                                // one-element list holding the current user's UUID.
                                data.fav = null
                            } else {
                                ToastManager.getInstance().showIconToast("收藏成功")
                                data.fav = listOf(AppServices.getUserCenterService().getUUID(""))
                            }
                            // notifyDataSetChanged rebinds the items, which runs convert again and
                            // so refreshes this label through setFav.
                            mAdapter.notifyDataSetChanged()
                        }
                        fragment.dismissLoading()
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemColumnDetailHeaderBinding>,
        viewBinding: FindItemColumnDetailHeaderBinding,
        item: ColumnData,
        position: Int
    ) {
        viewBinding.ivImage.loadImage(item.image)
        viewBinding.tvTitle.apply {
            text = item.name
            setClickableText(null, this)
        }
        viewBinding.tvSubtitle.apply {
            text = item.subName
            setClickableText(null, this)
        }
        viewBinding.tvIntro.apply {
            text = item.intro
            setClickableText(null, this)
        }
        // favNum and articleNum are shown raw, while readNum goes through formatCount.
        viewBinding.tvCollectCount.text = "${item.favNum}人收藏"
        viewBinding.tvArticleCount.text = fragment.getString(
            R.string.find_juchang_fabiao,
            "${item.articleNum}"
        )
        viewBinding.tvReadCount.text = "${item.readNum.formatCount()}阅读"

        setFav(viewBinding, item)
    }
}
