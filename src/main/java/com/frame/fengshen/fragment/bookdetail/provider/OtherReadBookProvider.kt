/*
 * Binds a book row. The cover is loaded from the item's cover, name and author, and the name and
 * author labels are filled through i0_2.d. Tapping the row opens the book search route with the
 * book's name as its keyword.
 */
package com.frame.fengshen.fragment.bookdetail.provider

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.fengshen.bean.BookDetailData
import com.frame.fengshen.databinding.FengshenItemOtherReadBookBinding
import com.frame.plank.widget.BookCoverAuthor
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import app.util2.AppServices
import viewext.click

class OtherReadBookProvider : ItemViewBindingProvider<FengshenItemOtherReadBookBinding, BookDetailData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemOtherReadBookBinding>?,
        viewBinding: FengshenItemOtherReadBookBinding,
        item: BookDetailData,
        position: Int
    ) {
        viewBinding.ivBookPic.loadCover(
            BookCoverUrl(item.cover),
            BookCoverName(item.name),
            BookCoverAuthor(item.author)
        )

        // A null name or author is passed as an empty string, so i0_2.d is never called with null
        // here.
        viewBinding.tvBookName.text = i0_2.d(item.name ?: "")
        viewBinding.tvBookAuthor.text = i0_2.d(item.author ?: "")

        viewBinding.root.click {
            val searchRoute = AppServices.buildBookSearchRoute()
            // A book with a null name searches with an empty keyword.
            searchRoute.putString("keyword", item.name ?: "")
            searchRoute.navigate(null, null)
        }
    }
}
