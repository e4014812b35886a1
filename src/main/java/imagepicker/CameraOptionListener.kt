/*
 * Handles the camera entry of the action sheet: it opens the camera, adds cropping when the helper
 * allows it and returns captures through CameraResultCallback.
 */
package imagepicker

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.plank.widget.ui.ActivityCommon
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

class CameraOptionListener(
  private val activity: ActivityCommon,
  private val picker: ImagePickerHelper,
  private val listener: (List<LocalMedia>) -> Unit
) : ActionSheetDialog.OnItemClickListener {
  override fun onItemClick(item: ActionSheetDialog.Item) {
    val model = PictureSelector.create(activity).openCamera(1)
    if (picker.cropEnabled) model.setCropEngine(ImageCropEngine())
    model.forResult(CameraResultCallback(listener))
  }
}
