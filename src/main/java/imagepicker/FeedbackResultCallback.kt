/*
 * Forwards picker results to a PickVideoCallback as a List copy; a null result or a cancel leaves
 * the callback uncalled.
 */
package imagepicker

import com.frame.mine.page.feedback.PickVideoCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class FeedbackResultCallback(private val callback: PickVideoCallback) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.toList()?.let {
            callback.invoke(it)
        }
    }

    override fun onCancel() {
        // 不做任何更改
    }
}
