/*
 * Passes camera results to a plain listener as a List copy; a null result or a cancel calls
 * nothing.
 */
package imagepicker

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

    class CameraResultCallback(private val listener: (List<LocalMedia>) -> Unit) :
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
