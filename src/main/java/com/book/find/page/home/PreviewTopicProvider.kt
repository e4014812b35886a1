/*
 * Binds a preview row that shows a user's topics as bordered "#name" chips in a flexbox, and each
 * chip opens its own topic when tapped. A tap on the row itself goes through PreviewTopicListener
 * to the companion onItemClick, which navigates with the uuid given at construction and the item's
 * isFav flag.
 */
package com.book.find.page.home

import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.databinding.FindItemMyPostPreviewTopicBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R
import com.google.android.flexbox.FlexboxLayout
import app.util.DimenUtils
import viewext.click

class PreviewTopicProvider(val uuid: String) :
    ItemViewBindingProvider<FindItemMyPostPreviewTopicBinding, PreviewTopicItem>() {
    init {
        // Only the generic argument is unchecked here, so PreviewTopicListener must still
        // implement OnItemClickListener or construction throws a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(PreviewTopicListener(this) as OnItemClickListener<PreviewTopicItem>)
    }

    companion object {
        /**
         * A tap on the preview (PreviewTopicListener's row role): the user's topics open.
         */
        @JvmStatic
        fun onItemClick(provider: PreviewTopicProvider, position: Int, item: PreviewTopicItem) {
            val uuid = provider.uuid
            // The builder returned for this uuid gets the tapped item's isFav flag added before
            // navigating.
            h0_2.p(uuid, "4", i0_2.d("话题")).also { it.putBoolean("isFav", item.isFav) }.navigate(null, null)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemMyPostPreviewTopicBinding>,
        viewBinding: FindItemMyPostPreviewTopicBinding,
        item: PreviewTopicItem,
        position: Int
    ) {
        viewBinding.flTopic.apply {
            // Bound views are reused across items, so old chips must be cleared first or chips
            // from earlier items would pile up. An empty list leaves the flexbox empty.
            removeAllViews()
            item.list.forEach {
                addView(RoundButton(context).apply {
                    text = "#${it.topicName}"
                    setNormalTextColor(resources.getColor(R.color.plank_app_text_h1_color))
                    setPadding(
                        DimenUtils.getDimenPx(R.dimen.px_10),
                        DimenUtils.getDimenPx(R.dimen.px_5),
                        DimenUtils.getDimenPx(R.dimen.px_10),
                        DimenUtils.getDimenPx(R.dimen.px_5)
                    )
                    setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_10))
                    setStrokeColor(resources.getColor(R.color.plank_line))
                    setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))

                    // The lambda captures this chip's topic, so each chip opens its own topicId
                    // rather than the row's target.
                    click { _ ->
                        h0_2.n(it.topicId).navigate(null, null)
                    }
                }, FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only left and top margins are set, so each chip, including the first on a
                    // line, is spaced from its neighbor and from the line above.
                    setMargins(DimenUtils.getDimenPx(R.dimen.px_10), DimenUtils.getDimenPx(R.dimen.px_10), 0, 0)
                })
            }
        }
    }
}
