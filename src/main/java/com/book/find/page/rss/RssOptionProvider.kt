/*
 * Binds RssEntryOption items into the same row binding used for RSS sources. The icon resource is
 * loaded with Glide and the name is set as text. Clicks go to the listener registered in init.
 * onOptionClick ignores the position and only invokes the option's onClick.
 */
package com.book.find.page.rss

import android.app.Activity
import com.book.find.databinding.FindItemRssEntryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.plank.R
import com.frame.plank.refresh.ItemViewBindingProviderV2

class RssOptionProvider :
    ItemViewBindingProviderV2<FindItemRssEntryBinding, RssEntryOption>() {
    companion object {
        private fun handleOptionClick(i: Int, option: RssEntryOption) {
            option.onClick.invoke()
        }

        /**
         * A tap on an option row (RssIdCursorMapper's row role).
         */
        @JvmStatic
        fun onOptionClick(i: Int, option: RssEntryOption) = handleOptionClick(i, option)
    }

    init {
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(RssIdCursorMapper() as OnItemClickListener<RssEntryOption>)
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemRssEntryBinding>,
        viewBinding: FindItemRssEntryBinding,
        item: RssEntryOption,
        i: Int
    ) {
        val ivRssIcon = viewBinding.ivRssIcon
        val icon = item.icon
        // Both placeholder and error use the same plank drawable, so a bad icon resource still
        // shows an image.
        val builder: RequestOptions.() -> Unit = {
            placeholder(R.drawable.plank_morentouxiang)
            error(R.drawable.plank_morentouxiang)
        }
        // Skip loading when the hosting activity is already destroyed
        val context = ivRssIcon.context
        // Glide.with throws on a destroyed Activity, so loading is skipped in that case. A context
        // that is not an Activity always loads. The name is set either way.
        if (context !is Activity || !context.isDestroyed) {
            val options = RequestOptions()
            builder.invoke(options)
            Glide.with(ivRssIcon.context).load(icon).apply(options).into(ivRssIcon)
        }

        viewBinding.tvRssName.setText(item.name)
    }
}
