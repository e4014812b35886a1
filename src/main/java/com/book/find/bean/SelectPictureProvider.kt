/*
 * Binds one cell of a picture grid from a SelectPictureData. An item with no media shows the add
 * button, and any other item shows its image with a delete icon. Every tap is passed to the
 * MediaSelectionListener, which holds the selection, so the provider keeps no selection state of
 * its own.
 */
package com.book.find.bean

import android.view.ViewGroup

import app.util.DimenUtils

import app.util3.ViewUtils
import viewext.click

import com.book.find.databinding.FindItemSelectPictureBinding
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R
import com.frame.plank.extend.loadImage
import com.frame.plank.widget.ui.ActivityCommon

import app.picture.MediaSelectionListener

import imagepicker.ImagePickerHelper


/**
 * 选择图片 item
 */
class SelectPictureProvider(
    private val activity: ActivityCommon,
    private val sendPicture: MediaSelectionListener
) : ItemViewBindingProvider<FindItemSelectPictureBinding, SelectPictureData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemSelectPictureBinding>?,
        viewBinding: FindItemSelectPictureBinding,
        item: SelectPictureData,
        position: Int
    ) {
        //改变item大小，按每行3列计算
        val itemSize = (DimenUtils.getScreenWidth() - DimenUtils.getDimenPx(R.dimen.px_20) * 2 - DimenUtils.getDimenPx(R.dimen.px_4) * 2) / 3
        // The side length works out like this: on a 1080px screen with px_20 of 30 and px_4 of 6,
        // (1080 - 60 - 12) / 3 = 336. It is written into the root's existing params in place.
        val layoutParams: ViewGroup.LayoutParams = viewBinding.root.layoutParams
        layoutParams.width = itemSize
        layoutParams.height = itemSize

        if (item.path == null) {
            ViewUtils.showViewOnMain(viewBinding.llAddPicture)
            ViewUtils.hideView(viewBinding.ivDel)
            ViewUtils.hideView(viewBinding.ivImg)

            viewBinding.llAddPicture.click {
                // The picker starts from the listener's current selection and limit, so media
                // already picked stay selected in the dialog.
                ImagePickerHelper().apply {
                    this.activity = this@SelectPictureProvider.activity
                    this.maxSelectNum = sendPicture.getMaxSelectNum()
                    setSelectedData(sendPicture.getSelectedMedia())
                    this.showCamera = true
                    this.cropEnabled = false
                }.showSelectDialog {
                    // The returned list replaces the whole selection, with null entries dropped.
                    sendPicture.setSelectedMedia(ArrayList(it.filterNotNull()))
                }
            }

        } else {
            ViewUtils.hideView(viewBinding.llAddPicture)
            ViewUtils.showViewOnMain(viewBinding.ivDel)
            ViewUtils.showViewOnMain(viewBinding.ivImg)
            viewBinding.ivImg.loadImage(item.path.path, options = ImageLoadOptions)

            // Hands this cell's media to the listener's addMedia.
            viewBinding.ivDel.click {
                sendPicture.addMedia(item.path)
            }
        }
    }
}
