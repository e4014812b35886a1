/*
 * Binds a wrapper holding a list of store groups, appending one card per group into llGroup. Each
 * card gets a background color picked from its group name's hash, the name, a book count, an
 * optional update line and up to three cover thumbnails. Tapping a card navigates to the group
 * detail route. A long press opens a rename/delete helper whose callbacks refresh the mesh book
 * service.
 */
package com.frame.book.page.meshstore.provider

import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemMeshStoreGroupBinding
import com.frame.book.databinding.BookItemMeshStoreGroupBookBinding
import com.frame.book.page.meshstore.dialog.GroupActionDialogHelper
import com.frame.plank.bean.BookStoreGroupData
import com.frame.plank.bean.BookStoreGroupWrapper
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import com.frame.plank.widget.ui.FragmentCommon
import kotlin.math.abs
import app.util2.AppServices
import app.util3.ViewUtils

class MeshStoreGroupProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<BookItemMeshStoreGroupBinding, BookStoreGroupWrapper>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreGroupBinding?>?,
        viewBinding: BookItemMeshStoreGroupBinding,
        item: BookStoreGroupWrapper,
        i: Int,
    ) {
        // Cards are appended on each bind, so the container must be emptied first or a recycled
        // row would accumulate cards from earlier binds.
        viewBinding.llGroup.removeAllViews()
        for (data in item.list) {
            // A null holder produces no cards, leaving the container empty.
            holder?.let { createView(it, viewBinding, data) }
        }
    }

    private fun createView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreGroupBinding?>,
        fl: BookItemMeshStoreGroupBinding,
        data: BookStoreGroupData?,
    ) {
        // Null groups are skipped, so the row can hold fewer cards than the list has entries.
        if (data == null) return
        val binding: BookItemMeshStoreGroupBookBinding =
            BookItemMeshStoreGroupBookBinding.inflate(holder.mInflater, fl.llGroup, true)
        val colorS = AppServices.listOfElements(
            "#2B9F78",
            "#6CA3C8",
            "#7586DB",
            "#CD7742",
            "#667A57",
        )
        // The index is abs(hashCode) % 5, so a given name always maps to the same color. For
        // example, a hash of 12 gives index 2, which is "#7586DB". A null name is treated as
        // empty.
        binding.root.setCardBackgroundColor(android.graphics.Color.parseColor(
            colorS[(abs((data.groupName ?: "").hashCode()) % colorS.size)] as String))
        binding.tvGroupName.text = data.groupName
        // The count is shown followed by the 本 suffix.
        binding.tvBookCount.text = i0_2.d("${data.bookCount}本")
        // The update line appears only when updateBook is set, and it quotes that book's name.
        if (data.updateBook != null) {
            ViewUtils.showViewOnMain(binding.tvUpdateInfo)
            binding.tvUpdateInfo.text = i0_2.d("《${data.updateBook?.name}》更新")
        } else {
            ViewUtils.hideView(binding.tvUpdateInfo)
        }

        // The three thumbnails come from the first three entries of bookList. Missing entries, or
        // a null list, hide the matching image, so a group with two books hides ivThree.
        val one = data.bookList?.getOrNull(0)
        if (one != null) {
            ViewUtils.showViewOnMain(binding.ivOne)
            binding.ivOne.loadCover(BookCoverUrl(one.cover))
        } else {
            ViewUtils.hideView(binding.ivOne)
        }
        val two = data.bookList?.getOrNull(1)
        if (two != null) {
            ViewUtils.showViewOnMain(binding.ivTwo)
            binding.ivTwo.loadCover(BookCoverUrl(two.cover))
        } else {
            ViewUtils.hideView(binding.ivTwo)
        }
        val three = data.bookList?.getOrNull(2)
        if (three != null) {
            ViewUtils.showViewOnMain(binding.ivThree)
            binding.ivThree.loadCover(BookCoverUrl(three.cover))
        } else {
            ViewUtils.hideView(binding.ivThree)
        }
        ViewUtils.setDelayedClickListener(binding.root) {
            // The route is built from the group's name and id.
            AppServices.buildMeshStoreGroupDetailRoute(data.groupName, data.groupId).navigate(null, null)
        }

        binding.root.setOnLongClickListener {
            // A new helper is built on each long press. A rename updates the visible name at once
            // and then refreshes, while a delete only refreshes.
            val helper = GroupActionDialogHelper(fragment);
            helper.onRenamed = { name: String ->
                binding.tvGroupName.text = name
                AppServices.getMeshBookService().refresh()
            }
            helper.onDeleted = { AppServices.getMeshBookService().refresh() }
            helper.showMoreActionDialog(data.groupId, data.groupName)
           // Returning true consumes the long press so the tap navigation does not also fire.
           true
        }
    }
}
