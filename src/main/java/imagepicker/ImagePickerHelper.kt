/*
 * Holds picker and preview settings that callers set as properties before calling one of two entry
 * points. showSelectDialog builds an action sheet whose listeners receive this helper and read
 * cropEnabled, maxSelectNum and selectedItems when tapped. showPreview opens an
 * ImageViewerPopupView over mediaItems, choosing one of four setups by item count and by whether
 * anchorView is an ImageView.
 */
package imagepicker

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.plank.R
import com.frame.plank.widget.ui.ActivityCommon
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.i_2

import popup.PopupOptions

/**
 * 图片选择 & 预览工具类
 */
class ImagePickerHelper {

	// 选择器相关配置
	var activity: ActivityCommon? = null
	/**
	 * Read by both option listeners; when true, an ImageCropEngine is attached to the request.
	 */
	var cropEnabled = true
	var maxSelectNum = 9
	var showCamera = false
	/**
	 * setSelectedData replaces its contents, and the gallery request passes it as the
	 * preselection.
	 */
	val selectedItems = ArrayList<LocalMedia>()

	// 预览相关配置
	val mediaItems = ArrayList<Any>()
	/**
	 * Starting page for previews of more than one item; a single item always opens at 0.
	 */
	var currentPosition: Int = 0
	/**
	 * Supplies a context when showPreview gets none, and is handed to the viewer when it is an
	 * ImageView.
	 */
	var anchorView: View? = null

	init {
		Pair(0, 0)
	}

	fun showSelectDialog(listener: (List<LocalMedia>) -> Unit) {
		// With no activity set, no sheet is shown.
		activity?.let { activity ->
			val options = ArrayList<ActionSheetDialog.Item>()

			// The camera entry, when enabled, comes before the gallery entry, which is always
			// present.
			if (showCamera) {
				options.add(ActionSheetDialog.Item("拍照").apply {
					clickListener = CameraOptionListener(activity, this@ImagePickerHelper, listener)
				})
			}

			options.add(ActionSheetDialog.Item("选择图片").apply {
				clickListener = GalleryOptionListener(activity, this@ImagePickerHelper, listener)
			})

			ActionSheetDialog(activity.supportFragmentManager).apply {
				options.forEach { option -> items.add(option) }
				title = null
			}.show()
		}
	}

	/**
	 * Null and empty input both just clear the selection; items are copied in, so later changes to
	 * the caller's list are not seen.
	 */
	fun setSelectedData(items: List<LocalMedia>?) {
		selectedItems.clear()
		if (!items.isNullOrEmpty()) {
			selectedItems.addAll(items)
		}
	}

	fun showPreview(context: Context? = null) {
		// With neither an argument nor an anchor, the method returns without showing anything.
		val ctx = context ?: anchorView?.context ?: return

		// An empty mediaItems matches no branch, so nothing opens.
		when {
			mediaItems.size == 1 -> {
				if (anchorView is ImageView) {
					val options = PopupOptions()
					val srcView = anchorView as ImageView
					val item = mediaItems[0]
					val imageLoader = i_2()
					ImageViewerPopupView(ctx).apply {
						if (z == null) z = ArrayList<Any>()
						z.clear()
						z.add(item)
						z(srcView, 0)
						A = imageLoader
						a_4 = options
					}.v()
				} else {
					val options = PopupOptions()
					val item = mediaItems[0]
					val imageLoader = i_2()
					ImageViewerPopupView(ctx).apply {
						if (z == null) z = ArrayList<Any>()
						z.clear()
						z.add(item)
						z(null, 0)
						A = imageLoader
						a_4 = options
					}.v()
				}
			}

			mediaItems.size > 1 -> {
				if (anchorView is ImageView) {
					val options = PopupOptions()
					val srcView = anchorView as ImageView
					val position = currentPosition
					// The viewer gets a copy, so edits to mediaItems after this call do not change
					// an open preview.
					val images = ArrayList(mediaItems)
					// Keeps the viewer's source view on the anchor as the pages change.
					val updateListener = { popup: ImageViewerPopupView, page: Int -> popup.z(srcView, page); Unit }
					val imageLoader = i_2()
					// Fixed background rgb(32, 36, 46), which is 0xFF20242E with full alpha.
					val backgroundRGB = Color.rgb(32, 36, 46)
					ImageViewerPopupView(ctx).apply {
						z(srcView, position)
						z = images
						M = false
						G = true
						H = -1
						I = -1
						J = -1
						K = true
						O = backgroundRGB
						B = updateListener
						A = imageLoader
						a_4 = options
					}.v()
				} else {
					val options = PopupOptions()
					val position = currentPosition
					val images = ArrayList(mediaItems)
					// Without an anchor, the background comes from a color resource rather than a
					// fixed RGB value.
					val backgroundRGB = ctx.resources.getColor(R.color.plank_app_text_h3_color)
					val imageLoader = i_2()
					ImageViewerPopupView(ctx).apply {
						z(null, position)
						z = images
						M = true
						G = false
						H = R.color.plank_app_text_h3_color
						I = -1
						J = -1
						K = true
						O = backgroundRGB
						B = null
						A = imageLoader
						a_4 = options
					}.v()
				}
			}
		}
	}
}
