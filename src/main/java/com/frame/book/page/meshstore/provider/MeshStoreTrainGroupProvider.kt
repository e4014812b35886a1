/*
 * Binds one group row: up to four cover thumbnails, a new-chapter badge, the group name, the book
 * count and the row's actions. In convert, data flows from the item's BookShelfData into the view
 * binding. A tap opens the group's detail route. The more button and a long press open
 * GroupActionDialogHelper, whose rename and delete callbacks refresh the mesh book service.
 */
package com.frame.book.page.meshstore.provider

import app.util2.AppServices
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.databinding.BookItemMeshStoreTrainGroupBinding
import com.frame.book.page.meshstore.dialog.GroupActionDialogHelper
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import com.frame.plank.widget.ui.FragmentCommon
import viewext.hide
import viewext.setVisible
import viewext.show
import viewext.click

class MeshStoreTrainGroupProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<BookItemMeshStoreTrainGroupBinding, MeshStoreTrainGroupItem>() {
    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreTrainGroupBinding>?,
        binding: BookItemMeshStoreTrainGroupBinding,
        item: MeshStoreTrainGroupItem,
        position: Int,
    ) {
        // The slot layout follows the reported group count rather than the list length, and a
        // missing group yields 0.
        val size = item.book?.groupBookCount ?: 0
        // Counts listed books that have a new chapter; a missing list counts as 0, which hides the
        // badge.
        val hasNewBook = item.book?.groupBookList?.count { it.hasNewChapter() } ?: 0
        binding.tvBookNew.setVisible(hasNewBook > 0)
        // Shows the cover of the given book, or hides the slot when there is none
        fun bindCover(iv: BookCoverView, data: BookShelfData?) {
            if (data != null) {
                iv.show()
                iv.loadCover(BookCoverUrl(data.cover))
            } else {
                iv.hide()
            }
        }

        when {
            // Counts above four still fill only four slots. getOrNull hides a slot when the list
            // is shorter than the count: a count of 5 with two listed books shows two covers and
            // hides slots three and four.
            size >= 4 -> {
                bindCover(binding.ivOneBookCover, item.book?.groupBookList?.getOrNull(0))
                bindCover(binding.ivTwoBookCover, item.book?.groupBookList?.getOrNull(1))
                bindCover(binding.ivThreeBookCover, item.book?.groupBookList?.getOrNull(2))
                bindCover(binding.ivFourBookCover, item.book?.groupBookList?.getOrNull(3))
            }

            size == 3 -> {
                bindCover(binding.ivOneBookCover, item.book?.groupBookList?.getOrNull(0))
                bindCover(binding.ivTwoBookCover, item.book?.groupBookList?.getOrNull(1))
                bindCover(binding.ivThreeBookCover, item.book?.groupBookList?.getOrNull(2))
                bindCover(binding.ivFourBookCover, null)
            }

            size == 2 -> {
                bindCover(binding.ivOneBookCover, item.book?.groupBookList?.getOrNull(0))
                bindCover(binding.ivTwoBookCover, item.book?.groupBookList?.getOrNull(1))
                bindCover(binding.ivThreeBookCover, null)
                bindCover(binding.ivFourBookCover, null)
            }

            size == 1 -> {
                bindCover(binding.ivOneBookCover, item.book?.groupBookList?.getOrNull(0))
                bindCover(binding.ivTwoBookCover, null)
                bindCover(binding.ivThreeBookCover, null)
                bindCover(binding.ivFourBookCover, null)
            }
        }
        binding.tvGroupName.text = item.book?.groupName
        // The count is combined with a fixed suffix before being passed through i0_2.d.
        binding.tvBookSize.text = i0_2.d("${size}本")
        // A new helper is built on each tap, and it receives the label's current text, so a name
        // changed through onRenamed is what the dialog shows next time.
        binding.ivMore.click { _ ->
            GroupActionDialogHelper(fragment).apply {
                // Updates the label at once, then asks the mesh book service to refresh so the
                // shelf reloads the renamed group.
                onRenamed = { name ->
                    binding.tvGroupName.text = name
                    AppServices.getMeshBookService().refresh()
                }
                onDeleted = {
                    AppServices.getMeshBookService().refresh()
                }
            }.showMoreActionDialog(item.book?.groupId, binding.tvGroupName.text.toString())
        }
        // Opens the detail screen for this group using its name and id, either of which may be
        // null.
        binding.root.click {
            AppServices.buildMeshStoreGroupDetailRoute(item.book?.groupName, item.book?.groupId).navigate(null, null)
        }
        // A long press fires the same action as the more button. Returning true consumes the
        // event, so no tap navigation follows.
        binding.root.setOnLongClickListener {
            binding.ivMore.callOnClick()
            true
        }
    }
}
