/*
 * Handles the gallery entry of the action sheet: it builds a gallery request from the helper's
 * limit, preselection and crop flag, and returns picks through GalleryResultCallback.
 */
package imagepicker

import imagepicker.engine.ImageEngines

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.plank.widget.ui.ActivityCommon
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class GalleryOptionListener(
  private val activity: ActivityCommon,
  private val picker: ImagePickerHelper,
  private val listener: (List<LocalMedia>) -> Unit
) : ActionSheetDialog.OnItemClickListener {
  override fun onItemClick(item: ActionSheetDialog.Item) {
    // The helper's settings are read at tap time, so changes made after the sheet opens still
    // apply.
    val model = PictureSelector.create(activity)
      .openGallery(1)
      .setMaxSelectNum(picker.maxSelectNum)
      .setImageEngine(ImageEngines)
      .setSelectedData(picker.selectedItems)
    if (picker.cropEnabled) model.setCropEngine(ImageCropEngine())
    model.forResult(GalleryResultCallback(listener))
  }
}
