/*
 * Binds web film entries into the same item layout as web books and handles their clicks. In edit
 * mode, handleItemClick toggles a film in the fragment's selectedFilms map, keyed by filmUrl.
 * Otherwise it builds a film detail route that carries filmUrl and sourceMainId, then navigates.
 * convert always hides the downloaded badge and the read percent, and shows the name, cover and
 * selection state.
 */
package com.frame.book.page.webstore

import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemWebBookStoreBinding
import com.frame.plank.bean.ServerWebFilmBean
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import app.util2.AppServices
import com.book.find.page.forum.ForumSwitchListener
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import app.util3.ViewUtils
import viewext.hide

class WebFilmStoreProvider(private val fragment: FragmentWebFilmStore) :
    ItemViewBindingProvider<BookItemWebBookStoreBinding, ServerWebFilmBean>() {

    /**
     * No long-press menu is attached here, so isEdit only drives checkbox visibility and click
     * behavior.
     */
    var isEdit: Boolean = false

    init {
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ForumSwitchListener(this, 0) as OnItemClickListener<ServerWebFilmBean>)
    }

    companion object {
        // 处理点击事件：编辑模式下切换选择状态；非编辑模式下携带影视链接跳转
        fun handleItemClick(provider: WebFilmStoreProvider, position: Int, data: ServerWebFilmBean): Unit = provider.run {
            if (isEdit) {
                if (fragment.selectedFilms.containsKey(data.filmUrl)) {
                    fragment.selectedFilms.remove(data.filmUrl)
                } else {
                    fragment.selectedFilms[data.filmUrl ?: ""] = data
                }
                // Rebinds every row so the checkboxes match selectedFilms.
                mAdapter.notifyDataSetChanged()
            } else {
                AppServices.buildFilmDetailRoute().apply {
                    putString("filmUrl", data.filmUrl)
                    putString("sourceMainId", data.sourceMainId)
                }.navigate(null, null)
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemWebBookStoreBinding>?,
        viewBinding: BookItemWebBookStoreBinding,
        item: ServerWebFilmBean,
        position: Int
    ) {


        // Hidden on every bind, so a film row never shows the downloaded badge.
        viewBinding.tvHadDownload.hide()

        // 选择状态及复选框显示
        viewBinding.givSelect.isSelected = fragment.selectedFilms.containsKey(item.filmUrl)
        ViewUtils.setViewVisible(viewBinding.givSelect, isEdit)

        // 基本信息显示
        viewBinding.tvBookName.text = item.name
        viewBinding.ivBookCover.loadCover(BookCoverUrl(item.cover), BookCoverName(item.name))
        viewBinding.tvPercent.hide()
    }
}
