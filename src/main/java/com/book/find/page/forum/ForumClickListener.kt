package com.book.find.page.forum

import android.view.View
import com.book.find.databinding.FindItemForumPostBinding
import com.book.find.page.recommend.FragmentFindRecommendDetail
/* The camera view's role: PictureSelector's camerax module is not in the build:
import com.luck.lib.camerax.CustomCameraView
*/
import app.util2.AppServices

/**
 * 功能描述：按类型分发的点击监听类
 */
class ForumClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Type 0 forwards the click to the post item's root view, so it runs the root's own
            // click handling.
            0 -> {
                // 将点击转发给帖子根布局
                target as FindItemForumPostBinding
                target.root.performClick()
            }

            // Type 1 requires a login check before the detail fragment's callback runs.
            1 -> {
                target as FragmentFindRecommendDetail
                // The login check as the service writes it (the same as the base's like).
                AppServices.getUserCenterService().doLoginAction(
                    target, false, null, FragmentFindRecommendDetail.LoginCallback(target)
                )
            }

            /* The camera view's click, see the imports above:
            else -> {
                // Any other type expects a camera view as the target.
                target as CustomCameraView
                CustomCameraView.a(target, v)
            }
            */
        }
    }

}
