/*
 * Passes gallery picks to the listener as a List copy; nothing happens when the result is null or
 * the user cancels.
 */
package imagepicker

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

// 图库选择回调
class GalleryResultCallback(private val listener: (List<LocalMedia>) -> Unit) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            listener.invoke(it.toList())
        }
    }

    override fun onCancel() {
        // 不做任何更改
    }
}
