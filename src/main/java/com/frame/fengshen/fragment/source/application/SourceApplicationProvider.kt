/*
 * Binds each RecommendSourceBean to a market row and routes the import tap to whichever listener
 * the list owner set. The fee label and the imported icon are worked out on every bind: the label
 * from the bean's fee checks, the icon from the shared view model's importedSourceIds. Refreshing
 * that map and rebinding the rows therefore updates the icons.
 */
package com.frame.fengshen.fragment.source.application

import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.fengshen.R
import com.frame.fengshen.bean.RecommendSourceBean
import com.frame.fengshen.databinding.FengshenItemSourceApplicationBinding
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import viewext.click
import viewext.setVisible

/**
 * One row of the source market: the source, who shared it, its fee type and whether the device
 * already holds it; the import button hands the row to the listener.
 */
class SourceApplicationProvider(private val fragment: FragmentSourceApplicationBase) :
    ItemViewBindingProviderV2<FengshenItemSourceApplicationBinding, RecommendSourceBean>() {

    /**
     * Null until setOnItemClickListener is called; taps do nothing until then.
     */
    private var importListener: ((RecommendSourceBean) -> Unit)? = null

    /**
     * The import action of a row.
     */
    fun setOnItemClickListener(listener: (RecommendSourceBean) -> Unit): SourceApplicationProvider {
        importListener = listener
        // Returns the provider so registration can be chained.
        return this
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<FengshenItemSourceApplicationBinding>?,
        viewBinding: FengshenItemSourceApplicationBinding,
        item: RecommendSourceBean,
        position: Int
    ) {
        viewBinding.tvSourceName.text = item.sourceName
        viewBinding.tvSourceUrl.text = item.sourceUrl
        viewBinding.tvSourceCreateTime.text = item.createDate
        viewBinding.tvNickName.text = item.creatorNickName
        // The creator block is hidden when the nickname is null or empty.
        viewBinding.llUserInfo.setVisible(!item.creatorNickName.isNullOrEmpty())
        viewBinding.civHeader.loadPlaceholderImage(item.creatorAvatar.orEmpty())
        // Free sources show no fee label.
        viewBinding.llChargeType.setVisible(!item.isMianFei())
        viewBinding.tvChargeType.text = when {
            item.isHuiYuanMianFei() -> fragment.getString(R.string.fengshen_huiyuanmianfei)
            // Member-free is tested first. A paid row shows the price followed by the unit string,
            // for example "30" and then the unit, and a missing price leaves only the unit.
            item.isJingPinFuFei() -> item.chargeMiDou.orEmpty() + fragment.getString(R.string.fengshen_midou)
            else -> fragment.getString(R.string.fengshen_mianfei)
        }
        // Only an entry valued "1" counts; an id absent from the map shows the enabled icon.
        val imported = fragment.viewModel.importedSourceIds[item.sourceId] == "1"
        viewBinding.ivImport.setImageResource(
            if (imported) R.drawable.fengshen_icon_import_disable else R.drawable.fengshen_icon_import_enable
        )
        // Set again on every bind so a reused row imports its current item; the listener is read
        // at tap time, so one set after binding still applies.
        viewBinding.ivImport.click {
            importListener?.invoke(item)
        }
    }
}
