/*
 * Binds one row of a group's book wall, filling three frame slots with book cells or leaving them
 * empty. Each bind clears a slot and inflates a fresh cell, so nothing carries over from a
 * recycled row. What a cell does depends on fragment.viewModel.isFirstTab(). On the first tab,
 * tapping toggles selection in the caller's map, keyed by bookUUID. On any other tab, tapping
 * opens or reads the book and a long press opens the more-actions dialog.
 */
package com.frame.book.page.meshstore.provider

import android.widget.FrameLayout
import androidx.collection.SimpleArrayMap
import com.android.billingclient.api.i0_2
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemMeshStoreGroupWallBinding
import com.frame.book.databinding.BookItemMeshStoreGroupWallBookBinding
import com.frame.book.page.meshstore.FragmentMeshStoreGroupDetail
import com.frame.book.page.meshstore.dialog.MeshBookMoreActionDialog
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.bean.isPlaceholderBook
import com.frame.plank.bean.toOpenBookInstructions
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.BookCoverView
import app.util2.AppServices
import utils.ResUtils
import app.util3.ViewUtils

/**
 * The map is selection state shared with the caller and changed in place here. When it is null, a
 * tap on a book with a non-null bookUUID still shows the checkmark, but nothing is stored, so the
 * next bind clears it.
 */
class MeshStoreGroupDetailWallProvider(val fragment: FragmentMeshStoreGroupDetail, val map: SimpleArrayMap<String, BookShelfData>? = null) :
    ItemViewBindingProviderV2<BookItemMeshStoreGroupWallBinding, MeshStoreGroupDetailWallItem>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreGroupWallBinding?>?,
        viewBinding: BookItemMeshStoreGroupWallBinding,
        item: MeshStoreGroupDetailWallItem,
        i: Int,
    ) {
        // With a null holder nothing is rebuilt, and the slots keep whatever children they already
        // had.
        holder?.let {
            createView(it, viewBinding.flOne, item.one)
            createView(it, viewBinding.flTwo, item.two)
            createView(it, viewBinding.flThree, item.three)
        }
    }

    private fun createView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreGroupWallBinding?>,
        fl: FrameLayout,
        data: BookShelfData?,
    ) {
        // Clearing first stops a recycled row from stacking cells. A null slot stays blank, for
        // example the third slot of a final row that has only two books.
        fl.removeAllViews()
        if (data == null) return
        val binding: BookItemMeshStoreGroupWallBookBinding =
            BookItemMeshStoreGroupWallBookBinding.inflate(holder.mInflater, fl, true)
        binding.ivBookPic.loadCover(BookCoverUrl(data.cover))
        ViewUtils.setViewVisible(binding.tvBookNew, data.hasNewChapter())
        binding.tvBookName.setBookName(i0_2.d(data.name ?: ""))
        binding.tvBookName.setBookType(data.bookType)
        ViewUtils.setViewVisible(binding.tvBookDownloadState, BookMeshManager.downloadCore.hasDownload(data.bookUUID))
        // readPercent is formatted into the book_has_read_format resource to build the progress
        // text.
        binding.tvReadProgress.text = i0_2.d(String.format(ResUtils.getString(R.string.book_has_read_format), data.readPercent))
        // The first tab never shows the top badge. Other tabs show it only for books where
        // isTopMarked is set.
        if (fragment.viewModel.isFirstTab()) {
            ViewUtils.hideView(binding.tvTop)
        } else if (data.isTopMarked) {
            binding.tvTop.text = binding.root.context.getText(R.string.book_zhiding)
            ViewUtils.showViewOnMain(binding.tvTop)
        } else {
            ViewUtils.goneView(binding.tvTop)
        }

        // Returning true consumes the long press on every tab, so a click does not fire after it.
        // The dialog only opens outside the first tab.
        binding.root.setOnLongClickListener {
            if (!fragment.viewModel.isFirstTab()){
                MeshBookMoreActionDialog("MeshBookStoreGroupDetail", fragment).showMoreActions(data)
            }
            true
        }

        ViewUtils.setDelayedClickListener(binding.root) {
            if (!fragment.viewModel.isFirstTab()) {
                // Placeholder books go through toOpenBookInstructions instead of the read path.
                if (data.isPlaceholderBook) {
                    data.toOpenBookInstructions(fragment.commonActivity)
                } else {
                    // The new-chapter badge is hidden straight away and the click is reported to
                    // the mesh service before reading starts. Null fields are passed as empty
                    // strings.
                    ViewUtils.goneView(binding.tvBookNew)
                    AppServices.getMeshBookService().clickNewBook(data.bookUUID ?: "", data.bookSourceMainId ?: "")
                    AppServices.getMeshBookService()
                        .readBook(
                            data.name?:"",
                            data.author?:"" ,
                            data.bookSourceMainId?:"",
                            data.cover?:"",
                            false,
                            data.lastReadChapter ?: "",
                            1,data.bookType
                        )
                }
            } else {
                // A book counts as selected only when the stored entry's bookUUID matches this
                // one. A tap removes a selected book or stores an unselected one, and the
                // checkmark flips to match.
                val too = map?.get(data.bookUUID)
                if (too?.bookUUID == data.bookUUID) {// selected
                    binding.givSelect.isSelected = false
                    map?.remove(data.bookUUID)
                } else {
                    binding.givSelect.isSelected = true
                    map?.put(data.bookUUID, data)
                }
            }
        }


        // The selection mark is recomputed from the map on every bind, so recycled cells show the
        // current selection.
        if (fragment.viewModel.isFirstTab()) {
            ViewUtils.showViewOnMain(binding.givSelect)
            binding.givSelect.isSelected = map?.get(data.bookUUID)?.bookUUID == data.bookUUID
        } else {
            ViewUtils.goneView(binding.givSelect)
        }
    }
}
