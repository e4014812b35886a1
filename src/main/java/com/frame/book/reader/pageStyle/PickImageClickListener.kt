/*
 * Opens a picker for one image from the edit fragment's activity, with cropping on and the camera
 * hidden. The chosen image goes to ImagePickCallback, which makes it the edited style's picture
 * background.
 */
package com.frame.book.reader.pageStyle

import com.dorvilin.base.frame.dialog.action.ActionHolder
import com.dorvilin.base.frame.dialog.action.OnActionClickListener
import imagepicker.ImagePickerHelper

class PickImageClickListener(private val fragment: FragmentEditPageStyle) : OnActionClickListener {
    override fun onActionClick(holder: ActionHolder) {
        with(fragment) {
            ImagePickerHelper().apply {
                activity = this@with.commonActivity
                cropEnabled = true
                showCamera = false
                maxSelectNum = 1
                Pair(1, 2)
                showSelectDialog(ImagePickCallback(fragment))
            }
        }
    }
}
