/*
 * Binds a ColumnData into a column card with a background image, title, article count, last-post
 * date, favourite count and toggle, plus one nested row per article. Tapping the card goes through
 * ColumnClickDispatcher(0); per the companion's comment, that reaches onColumnItemClick, which
 * navigates with the column id. The favourite toggle calls FindApi.favColumn and changes the item
 * and views only after the call succeeds.
 */
package com.book.find.page.column

import android.view.LayoutInflater
import androidx.room.p_2
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.bean.ColumnData
import com.book.find.databinding.FindItemFindColumnBinding
import com.book.find.databinding.FindItemFindSubjectArticleBinding
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import app.util3.ViewUtils
import com.frame.plank.extend.dateTimeFullFormat
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.shortDateFormat
import com.frame.plank.refresh.ItemViewBindingProviderV2
import errors.GlobalErrorHandler
import java.util.Date
import viewext.click

class ColumnProvider : ItemViewBindingProviderV2<FindItemFindColumnBinding, ColumnData>() {

    init {
        // The dispatcher's own type is cast to the ColumnData listener type, which the compiler
        // cannot check.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ColumnClickDispatcher(0) as OnItemClickListener<ColumnData>)
    }

    companion object {
        /** A column row's tap (ColumnClickDispatcher's type 0): the column's page. */
        @JvmStatic
        fun onColumnItemClick(position: Int, data: ColumnData) {
            // The numeric id is sent as the "id" string extra.
            val id = data.id.toString()
            p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentColumnDetail", Int.MIN_VALUE, "KEY_EXTRA")
                .withString("id", id)
                .navigate(null, null)
        }
    }


    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemFindColumnBinding>,
        viewBinding: FindItemFindColumnBinding,
        item: ColumnData,
        position: Int
    ) {
        viewBinding.ivBg.loadImage(item.image)
        viewBinding.ivFav.isSelected = item.isFav
        viewBinding.flFav.click {
            mainScope {
                // The same call is made whether favouriting or unfavouriting; on failure the error
                // goes to the global handler, await yields null, and nothing below runs, so local
                // state never flips.
                FindApi.favColumn(item.id.toString()).await(onError = {
                    GlobalErrorHandler.errorHandler?.invoke(it)
                }) ?: return@mainScope

                // The favourite state flips and the count moves by one; e.g. favNum 10 while
                // unfavourited becomes 11.
                if (item.isFav) {
                    item.setFav(false)
                    item.favNum -= 1
                } else {
                    item.setFav(true)
                    item.favNum += 1
                }
                viewBinding.ivFav.isSelected = item.isFav
                // The views are updated directly because the row is not rebound after the toggle.
                viewBinding.tvCollectCount.text = "${item.favNum}人"
            }
        }
        viewBinding.tvTitle.text = item.name
        // Title taps call performClick on the root so the item click listener still fires.
        ViewUtils.setClickableText({ viewBinding.root.performClick() }, viewBinding.tvTitle)
        viewBinding.tvArticleCount.text = "${item.articleNum}人发表"
        // A null lastPostTime shows an empty string. An unparsable one falls back to 0L, which
        // formats as the epoch date.
        viewBinding.tvDate.text = item.lastPostTime?.let {
            val time = try {
                dateTimeFullFormat.parse(it).time
            } catch (e: Exception) {
                0L
            }
            shortDateFormat.format(Date(time))
        } ?: ""
        viewBinding.tvCollectCount.text = "${item.favNum}人"
        // Recycled cards keep the previous item's article rows, so without this they would pile
        // up.
        viewBinding.llArticles.removeAllViews()
        item.articleList.forEach { article ->
            val itemVB = FindItemFindSubjectArticleBinding.inflate(
                LayoutInflater.from(viewBinding.root.context),
                viewBinding.llArticles,
                true
            )
            itemVB.tvTitle.text = article.articleName
            // An article without a user gets the app logo and a fixed nickname.
            if (article.user == null) {
                itemVB.ivHead.setImageResource(R.mipmap.find_app_logo_round)
                itemVB.tvNickname.text = "示例书城"
            } else {
                itemVB.ivHead.loadPlaceholderImage(article.user?.avatar)
                itemVB.tvNickname.text = article.user?.nickname
            }
            itemVB.tvTime.text = article.lastPostTime
            // Each nested row passes its own article id to h0_2.a, separately from the card's own
            // click.
            itemVB.root.click {
                h0_2.a(article.id.toString()).navigate(null, null)
            }
        }
    }
}
