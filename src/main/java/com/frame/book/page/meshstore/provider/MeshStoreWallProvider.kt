/*
 * Binds one row of a shelf-style wall that holds up to three shelf entries, each drawn into its
 * own FrameLayout slot. convert hands each slot to createView, which clears it and then inflates
 * one of three child layouts: an add tile, a group tile with up to four cover thumbnails, or a
 * single book tile. Each tile wires its own click and long-press handlers, so child views are
 * rebuilt on every bind instead of being reused. Group and book long-presses open action dialogs
 * hosted by the fragment given to the constructor.
 */
package com.frame.book.page.meshstore.provider

import android.widget.FrameLayout

import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemMeshStoreWallAddBinding
import com.frame.book.databinding.BookItemMeshStoreWallBinding
import com.frame.book.databinding.BookItemMeshStoreWallBookBinding
import com.frame.book.databinding.BookItemMeshStoreWallGroupBinding
import com.frame.book.page.meshstore.dialog.GroupActionDialogHelper
import com.frame.book.page.meshstore.dialog.MeshBookMoreActionDialog
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.TabType
import com.frame.plank.bean.isPlaceholderBook
import com.frame.plank.bean.toOpenBookInstructions
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import com.frame.plank.widget.ui.FragmentCommon
import viewext.hide
import viewext.click
import viewext.setVisible
import viewext.show
import app.util2.AppServices
import coroutine.CoroutineUtils

/**
 * The fragment supplies the activity for opening placeholder books and hosts both action dialogs.
 */
class MeshStoreWallProvider(val fragment: FragmentCommon) :
    ItemViewBindingProviderV2<BookItemMeshStoreWallBinding, MeshStoreWallItem>() {

    private fun createAddView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>,
        layout: FrameLayout
    ) {
        // Inflated with attach set to true, so the tile is added straight into the cleared slot;
        // tapping it switches the home screen to the City tab at index 0.
        BookItemMeshStoreWallAddBinding.inflate(holder.mInflater, layout, true).apply {
            root.click {
                CoroutineUtils.getHomeService().toHome(TabType.City, 0)
            }
        }
    }

    private fun createBookView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>,
        layout: FrameLayout, data: BookShelfData
    ) {
        BookItemMeshStoreWallBookBinding.inflate(holder.mInflater, layout, true).apply {
            ivBookPic.loadCover(BookCoverUrl(data.cover))
            tvBookNew.setVisible(data.hasNewChapter())
            tvBookName.setBookName(i0_2.d(data.name ?: ""))
            tvBookName.setBookType(data.bookType)
            tvBookDownloadState.setVisible(
                BookMeshManager.downloadCore.hasDownload(data.bookUUID)
            )
            // Placeholder entries only hide the progress label; its text is still set below, so
            // the label is always filled whether shown or not.
            if (data.isPlaceholderBook) {
                tvReadProgress.hide()
            } else {
                tvReadProgress.show()
            }
            tvReadProgress.text =
                i0_2.d(
                    String.format(
                        root.context.getString(R.string.book_has_read_format),
                        data.readPercent
                    )
                )
            if (data.isTopMarked) {
                tvTop.text = root.context.getString(R.string.book_zhiding)
                tvTop.show()
            } else {
                tvTop.hide()
            }
            // Placeholder entries open through toOpenBookInstructions; other entries first report
            // the click through clickNewBook and then call readBook, with null fields passed as
            // empty strings and the fixed arguments false and 1.
            root.click {
                if (data.isPlaceholderBook) {
                    data.toOpenBookInstructions(fragment.getCommonActivity())
                } else {
                    AppServices.getMeshBookService().clickNewBook(
                        data.bookUUID ?: "", data.bookSourceMainId ?: ""
                    )
                    AppServices.getMeshBookService().readBook(
                        data.name ?: "", data.author ?: "", data.bookSourceMainId ?: "", data.cover ?: "",
                        false, data.lastReadChapter ?: "", 1, data.bookType
                    )
                }
            }
            // Long press opens the action dialog with a copy of the shelf entry
            root.setOnLongClickListener {
                MeshBookMoreActionDialog("MeshBookStore", fragment).showMoreActions(data.copy())
                // Returning true consumes the long press, so the click handler above does not also
                // fire.
                true
            }
        }
    }

    private fun createGroupView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>,
        layout: FrameLayout, data: BookShelfData
    ) {
        BookItemMeshStoreWallGroupBinding.inflate(holder.mInflater, layout, true).apply binding@{
            // The group count, not the list length, decides how many cover slots are filled and
            // what the size label shows.
            val size = data.groupBookCount

            fun bindCover(iv: BookCoverView, b: BookShelfData?) {
                if (b != null) {
                    iv.show()
                    iv.loadCover(BookCoverUrl(b.cover))
                } else {
                    iv.hide()
                }
            }
            tvBookNew.setVisible(data.groupUpdateBook != null)
            // For example, a size of 3 binds list entries 0 to 2 to the first three covers and
            // hides the fourth, and a size of 6 still binds only entries 0 to 3. A size of 0 or
            // less matches no branch, so the covers keep the visibility they get from the freshly
            // inflated layout.
            if (size >= 4) {
                bindCover(ivOneBookCover, data.groupBookList?.let { safeGet(0, it) })
                bindCover(ivTwoBookCover, data.groupBookList?.let { safeGet(1, it) })
                bindCover(ivThreeBookCover, data.groupBookList?.let { safeGet(2, it) })
                bindCover(ivFourBookCover, data.groupBookList?.let { safeGet(3, it) })
            } else if (size == 3) {
                bindCover(ivOneBookCover, data.groupBookList?.let { safeGet(0, it) })
                bindCover(ivTwoBookCover, data.groupBookList?.let { safeGet(1, it) })
                bindCover(ivThreeBookCover, data.groupBookList?.let { safeGet(2, it) })
                bindCover(ivFourBookCover, null)
            } else if (size == 2) {
                bindCover(ivOneBookCover, data.groupBookList?.let { safeGet(0, it) })
                bindCover(ivTwoBookCover, data.groupBookList?.let { safeGet(1, it) })
                bindCover(ivThreeBookCover, null)
                bindCover(ivFourBookCover, null)
            } else if (size == 1) {
                bindCover(ivOneBookCover, data.groupBookList?.let { safeGet(0, it) })
                bindCover(ivTwoBookCover, null)
                bindCover(ivThreeBookCover, null)
                bindCover(ivFourBookCover, null)
            }

            tvGroupName.text = data.groupName
            tvBookSize.text = i0_2.d("${size}本")
            root.click {
                // The route takes the name currently shown in tvGroupName, so after a rename
                // through the long-press dialog the detail page receives the new name.
                AppServices.buildMeshStoreGroupDetailRoute(
                    tvGroupName.text.toString(),
                    data.groupId
                ).navigate(null, null)
            }
            root.setOnLongClickListener {
                GroupActionDialogHelper(fragment).apply {
                    // A rename updates the label in place before refreshing, while a delete only
                    // triggers a refresh.
                    onRenamed = { newName ->
                        this@binding.tvGroupName.text = newName
                        AppServices.getMeshBookService().refresh()
                    }
                    onDeleted = {
                        AppServices.getMeshBookService().refresh()
                    }
                }.showMoreActionDialog(data.groupId, data.groupName)
                true
            }
        }
    }

    private fun createView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>,
        layout: FrameLayout, data: BookShelfData?
    ) {
        // Holders are recycled, and without clearing first each bind would stack a new tile on top
        // of the old one; a null entry leaves the slot empty.
        layout.removeAllViews()
        if (data == null) {
            return
        }
        // isAddBook is checked before isGroup, so an entry flagged as both is drawn as the add
        // tile.
        if (data.isAddBook) {
            createAddView(holder, layout)
        } else if (data.isGroup) {
            createGroupView(holder, layout, data)
        } else {
            createBookView(holder, layout, data)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>?,
        viewBinding: BookItemMeshStoreWallBinding,
        item: MeshStoreWallItem,
        position: Int
    ) {
        // A null holder skips binding entirely, leaving all three slots with whatever they held
        // before.
        if (holder == null) {
            return
        }
        createView(holder, viewBinding.flOne, item.one)
        createView(holder, viewBinding.flTwo, item.two)
        createView(holder, viewBinding.flThree, item.three)
    }
}
