/*
 * Meets the picker's CropFileEngine without opening any screen. onStartCrop finishes the crop
 * inline and reports back through the fragment's onActivityResult, using the request code it was
 * given.
 */
package imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/**
 * The picker's crop step: cuts the picked picture to its centred square, writes it to the picker's
 * output and hands that back as the crop result. (The picker's own cropper, uCrop, is not served.)
 */
class ImageCropEngine : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        // Decodes the whole picture at full size. A stream that cannot be opened or decoded gives
        // null and reports a crop error.
        val source = resolver.openInputStream(srcUri)?.use { BitmapFactory.decodeStream(it) }
        if (source == null) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
            return
        }
        val side = minOf(source.width, source.height)
        // Centre crop: for a 1200 by 800 picture, the square is 800 wide and starts at x 200, y 0.
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        resolver.openOutputStream(destinationUri)?.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The width and height extras both carry side, the edge of the square.
        val result = Intent().putExtra("output", destinationUri)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side).putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
    }
}
