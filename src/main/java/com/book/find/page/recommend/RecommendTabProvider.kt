/*
 * Binds a RecommendTabData row by inflating one tab view per tag into llTabs and marking the tab
 * whose id equals the view model's selectedTagId. Clicking a tab moves the selection to it, stores
 * its id on the view model, and launches selectTagCoroutine in viewModelScope for that tag.
 */
package com.book.find.page.recommend

import androidx.lifecycle.viewModelScope
import com.book.find.databinding.FindItemBestRecommendTabBinding
import com.book.find.databinding.FindTabBestRecommendBookBinding
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.refresh.ItemViewBindingProviderV2
import viewext.click

class RecommendTabProvider(val viewModel: FindRecommendListViewModel) :
    ItemViewBindingProviderV2<FindItemBestRecommendTabBinding, RecommendTabData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemBestRecommendTabBinding>?,
        viewBinding: FindItemBestRecommendTabBinding,
        item: RecommendTabData,
        position: Int
    ) {
        // Rows can be rebound, so old tabs are cleared first; without this, tabs would pile up on
        // every bind.
        viewBinding.llTabs.removeAllViews()
        // A null tags list leaves llTabs empty.
        item.tags?.forEach {
            // holder must be non-null or the !! throws, and attachToParent true adds the tab
            // straight into llTabs.
            val tabBinding = FindTabBestRecommendBookBinding.inflate(
                holder!!.mInflater,
                viewBinding.llTabs,
                true
            )
            tabBinding.root.text = it.tag
            tabBinding.root.isSelected = it.id == viewModel.selectedTagId
            tabBinding.root.click { ele ->
                for (i in 0..viewBinding.llTabs.childCount - 1) {
                    val child = viewBinding.llTabs.getChildAt(i)
                    child.isSelected = child === ele
                }
                // The id is stored before launching, so later binds of this row highlight the same
                // tab.
                viewModel.selectedTagId = it.id
                viewModel.viewModelScope.tryLaunch { viewModel.selectTagCoroutine(it.id) }
            }
        }
    }

}
