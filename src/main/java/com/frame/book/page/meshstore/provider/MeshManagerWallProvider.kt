/*
 * Binds the rows of the mesh store manager wall, where each row has up to three cells and each
 * cell shows either a group tile or a single-book tile. convert hands each cell's data to
 * createView, which clears the cell, inflates the matching layout into it and wires that layout to
 * the fragment's view model. Selection lives in the view model: selectGroupMap holds groups and
 * hasBook answers for books. Taps flip the selection and redraw the whole adapter, so every
 * indicator is read back from that state. Long presses open the group or book action dialogs
 * instead.
 */
package com.frame.book.page.meshstore.provider

import android.widget.FrameLayout
import com.dorvilin.base.ext.safeGet
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.R
import com.frame.book.databinding.BookItemManagerWallGroupBinding
import com.frame.book.databinding.BookItemMeshManagerWallBookBinding
import com.frame.book.databinding.BookItemMeshStoreWallBinding
import com.frame.book.page.meshstore.FragmentMeshBookStoreManager
import com.frame.book.page.meshstore.dialog.GroupActionDialogHelper
import com.frame.book.page.meshstore.dialog.MeshBookMoreActionDialog
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.bean.BookShelfData
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.BookCoverUrl
import app.util.DimenUtils.getString
import viewext.click
import viewext.setVisible

class MeshManagerWallProvider(
    val fragment: FragmentMeshBookStoreManager
): ItemViewBindingProviderV2<BookItemMeshStoreWallBinding, MeshStoreWallItem>() {

    private fun createView(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>,
        parent: FrameLayout,
        data: BookShelfData?
    ) {
        // The cell is cleared first because recycled holders keep their earlier children; without
        // this, each rebind would stack another inflated layout. A null cell stays empty.
        parent.removeAllViews()
        if (data == null) {
            return
        }
        if (data.isGroup) {
            val binding = BookItemManagerWallGroupBinding.inflate(holder.mInflater, parent, true)
            val groupBookCount = data.groupBookCount
            // Slots fill in order from the group list, and unused slots are hidden. With a count
            // of 2, slots one and two get list items 0 and 1, and slots three and four are passed
            // null. A count above 4 still shows only the first four books. A count of zero or less
            // matches no branch, so the slots keep their inflated state.
            when {
                groupBookCount >= 4 -> {
                    // A null group list makes every lookup null, which hides that slot through
                    // GroupCoverUpdater.
                    GroupCoverUpdater(
                        binding.ivOneBookCover,
                        binding.tvOneBookNew,
                        data.groupBookList?.let { safeGet(0, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivTwoBookCover,
                        binding.tvTwoBookNew,
                        data.groupBookList?.let { safeGet(1, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivThreeBookCover,
                        binding.tvThreeBookNew,
                        data.groupBookList?.let { safeGet(2, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivFourBookCover,
                        binding.tvFourBookNew,
                        data.groupBookList?.let { safeGet(3, it) }
                    )
                }
                groupBookCount == 3 -> {
                    GroupCoverUpdater(
                        binding.ivOneBookCover,
                        binding.tvOneBookNew,
                        data.groupBookList?.let { safeGet(0, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivTwoBookCover,
                        binding.tvTwoBookNew,
                        data.groupBookList?.let { safeGet(1, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivThreeBookCover,
                        binding.tvThreeBookNew,
                        data.groupBookList?.let { safeGet(2, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivFourBookCover,
                        binding.tvFourBookNew,
                        null
                    )
                }
                groupBookCount == 2 -> {
                    GroupCoverUpdater(
                        binding.ivOneBookCover,
                        binding.tvOneBookNew,
                        data.groupBookList?.let { safeGet(0, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivTwoBookCover,
                        binding.tvTwoBookNew,
                        data.groupBookList?.let { safeGet(1, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivThreeBookCover,
                        binding.tvThreeBookNew,
                        null
                    )
                    GroupCoverUpdater(
                        binding.ivFourBookCover,
                        binding.tvFourBookNew,
                        null
                    )
                }
                groupBookCount == 1 -> {
                    GroupCoverUpdater(
                        binding.ivOneBookCover,
                        binding.tvOneBookNew,
                        data.groupBookList?.let { safeGet(0, it) }
                    )
                    GroupCoverUpdater(
                        binding.ivTwoBookCover,
                        binding.tvTwoBookNew,
                        null
                    )
                    GroupCoverUpdater(
                        binding.ivThreeBookCover,
                        binding.tvThreeBookNew,
                        null
                    )
                    GroupCoverUpdater(
                        binding.ivFourBookCover,
                        binding.tvFourBookNew,
                        null
                    )
                }
            }
            // Group selection is keyed by groupId, so the indicator reflects the view model rather
            // than any state held by the view.
            binding.givSelect.isSelected = fragment.viewModel.selectGroupMap.containsKey(data.groupId)
            binding.tvGroupName.text = data.groupName
            // Shows the group's book count followed by a fixed suffix character.
            binding.tvBookSize.text = "${groupBookCount}\u672C"
            binding.root.click {
                // Toggles the group's membership and then redraws every row, because a row's
                // select state is read only during binding.
                fragment.viewModel.setGroupSelected(data.groupId,!fragment.viewModel.selectGroupMap.containsKey(data.groupId))
                mAdapter.notifyDataSetChanged()
            }
            binding.root.setOnLongClickListener {
                GroupActionDialogHelper(fragment).apply {
                    // A rename writes the new name straight into this tile's binding, while a
                    // delete reloads the fragment's list through GroupRefresher.
                    onRenamed = GroupNameSetter(binding)
                    onDeleted = GroupRefresher(this@MeshManagerWallProvider)
                }.showMoreActionDialog(data.groupId,data.groupName)
                // Returning true consumes the long press, so the tap handler does not also fire.
                true
            }
        } else {
            val binding =
                BookItemMeshManagerWallBookBinding.inflate(holder.mInflater, parent, true)
            binding.ivBookPic.loadCover(BookCoverUrl(data.cover))
            binding.tvBookNew.setVisible(data.hasNewChapter())
            // A missing name is shown as empty text instead of null.
            binding.tvBookName.setBookName(data.name ?: "")
            binding.tvBookName.setBookType(data.bookType)
            // The download badge is looked up by bookUUID in the shared download core on each
            // bind.
            binding.tvBookDownloadState.setVisible(BookMeshManager.downloadCore.hasDownload(data.bookUUID))
            val format = getString(R.string.book_has_read_format)
            // Fills the read-progress resource format with readPercent, using the default locale.
            val format1 = java.lang.String.format(format, data.readPercent)
            binding.tvReadProgress.text = format1
            // Book selection is read by bookUUID through hasBook, while setBookSelected receives
            // the whole item.
            binding.givSelect.isSelected = fragment.viewModel.hasBook(data.bookUUID)
            binding.root.click {
                //改变这里的selected!!!!!
                fragment.viewModel.setBookSelected(data,!fragment.viewModel.hasBook(data.bookUUID))
                mAdapter.notifyDataSetChanged()
            }
            binding.root.setOnLongClickListener {
                // Opens the book actions dialog with a fixed source tag; returning true again
                // consumes the press.
                MeshBookMoreActionDialog("MeshBookStoreManager",fragment).showMoreActions(data)
                true
            }
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemMeshStoreWallBinding>?,
        viewBinding: BookItemMeshStoreWallBinding,
        item: MeshStoreWallItem,
        position: Int
    ) {
        // createView needs the holder's inflater, so without a holder the row is left unbound.
        holder ?: return
        // Each row has three fixed cells filled from item.one, item.two and item.three; a null
        // entry leaves its cell cleared.
        createView(holder, viewBinding.flOne, item.one)
        createView(holder, viewBinding.flTwo, item.two)
        createView(holder, viewBinding.flThree, item.three)
    }
}
