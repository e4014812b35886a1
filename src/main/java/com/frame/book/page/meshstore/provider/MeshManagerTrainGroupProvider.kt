/*
 * Binds a group row on each bind: the group's first four books fill the cover slots, and the name
 * and count come from the item. The select mark reads the manager view model's selectGroupMap,
 * keyed by groupId. Taps toggle that map and redraw the list, and the action dialog reports
 * renames and deletions back through callbacks.
 */
package com.frame.book.page.meshstore.provider

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemMeshManagerTrainGroupBinding
import com.frame.book.page.meshstore.FragmentMeshBookStoreManager
import com.frame.book.page.meshstore.dialog.GroupActionDialogHelper
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.ItemViewBindingProviderV2
import viewext.click

/**
 * A group row of the shelf manager's list: up to four covers, the name and the book count with a
 * select mark; a tap selects or deselects the group, the more button (or a long press) renames or
 * disbands it.
 */
class MeshManagerTrainGroupProvider(val fragment: FragmentMeshBookStoreManager) :
    ItemViewBindingProviderV2<BookItemMeshManagerTrainGroupBinding, BookShelfData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshManagerTrainGroupBinding>?,
        binding: BookItemMeshManagerTrainGroupBinding,
        item: BookShelfData,
        position: Int
    ) {
        // getOrNull on the nullable list gives null for empty slots. For example, a group of two
        // books fills slots one and two and passes null to slots three and four.
        val books = item.groupBookList
        GroupCoverUpdater(binding.ivOneBookCover, binding.tvOneBookNew, books?.getOrNull(0))
        GroupCoverUpdater(binding.ivTwoBookCover, binding.tvTwoBookNew, books?.getOrNull(1))
        GroupCoverUpdater(binding.ivThreeBookCover, binding.tvThreeBookNew, books?.getOrNull(2))
        GroupCoverUpdater(binding.ivFourBookCover, binding.tvFourBookNew, books?.getOrNull(3))
        binding.tvGroupName.text = item.groupName
        binding.tvBookSize.text = i0_2.d("${item.groupBookCount}本")
        binding.givSelect.isSelected = fragment.viewModel.selectGroupMap.containsKey(item.groupId)
        binding.root.click {
            // The new state is the opposite of whether the id is in selectGroupMap right now.
            fragment.viewModel.setGroupSelected(item.groupId, !fragment.viewModel.selectGroupMap.containsKey(item.groupId))
            fragment.adapter.notifyDataSetChanged()
        }
        binding.ivMore.click {
            GroupActionDialogHelper(fragment).apply {
                // A rename only changes this row's label, while a deletion reloads the whole list
                // through the fragment's load helper. The qualified this names the provider's
                // fragment inside the helper's apply block.
                onRenamed = { binding.tvGroupName.text = it }
                onDeleted = { this@MeshManagerTrainGroupProvider.fragment.loadHelper.refresh(false) }
            }.showMoreActionDialog(item.groupId, item.groupName)
        }
        binding.root.setOnLongClickListener {
            binding.ivMore.callOnClick()
            true
        }
    }
}
