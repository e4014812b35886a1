/*
 * A button for a feed item that shows one of three states: delete for the current user's own item,
 * unfollow, or follow. update chooses the state from item.uuid and item.isAttention(), sets the
 * selected flag over the whole inflated view tree, sets the label, and wires the matching click
 * action on root. After a follow or unfollow succeeds, the item's attention flag is changed and
 * update runs again on the same item, so the button redraws itself.
 */
package com.book.find.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.i0_2
import com.book.find.databinding.FindButtonFindDetailAddFriendBinding
import com.book.find.page.home.cancelFollowUser
import com.book.find.page.home.followUser
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import app.util2.AppServices
import dialogs.showConfirmDialog
import http.request.HttpMethod
import http.request.PostRequest
import app.util.ToastManager
import text.StringUtils
import viewext.click
import viewext.show

class FindDetailAddFriendButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this layout as parent and attached during construction, so the views exist
     * before update is first called.
     */
    val viewBinding = FindButtonFindDetailAddFriendBinding
        .inflate(LayoutInflater.from(context), this, true)

    // 递归设置整个视图树的 selected 状态
    private fun setSelectedRecursively(view: View, selected: Boolean) {
        // The view is set before its children, so a ViewGroup and all of its descendants end with
        // the same value; a leaf view ends the recursion.
        view.isSelected = selected
        if (view is ViewGroup) {
            // 遍历所有子视图并递归设置
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setSelectedRecursively(child, selected)
            }
        }
    }

    /**
     * Each call sets root's click handler again from the current item, so it must be called again
     * whenever the item's ownership or attention changes.
     */
    fun update(fragment : FragmentCommon, item: BookSayItemData) {
        // Ownership decides the branch first, so the current user's own item only gets the delete
        // action, never follow or unfollow.
        val isMe = AppServices.getUserCenterService().isMe(item.uuid)
        viewBinding.apply {
            if (isMe) {
                root.show()
                setSelectedRecursively(root, true)
                tvAddFriend.text = i0_2.d("删除")
                root.click {
                    fragment.showConfirmDialog {
                        message = "确定要删除吗？"
                        onConfirmCallback = {
                            fragment.lifecycleScope.tryLaunch {
                                val saysId = item.saysId
                                // The delete request sends only says_id; a null saysId is sent as
                                // an empty string rather than skipping the call.
                                val url = "${ApiConfig.baseUrl}v1/says/delete_says"
                                val request = PostRequest(url, HttpMethod.POST)
                                request.tag = StringUtils.UUID()
                                request.addParam("says_id", saysId ?: "", false)
                                val result = HttpClient.toAwait(request).await()
                                // The toast shows only for a non-null result. The button and item
                                // are left as they are after deletion.
                                result?.apply {
                                    ToastManager.getInstance().showIconToast("已成功删除")
                                }
                            }
                        }
                    }
                }
            } else {
                root.show()
                // Both follow branches go through doLoginAction first, and they send no request
                // when uuid is null or empty.
                if (item.isAttention()) {
                    setSelectedRecursively(root, true)
                    tvAddFriend.text = i0_2.d("取消关注")
                    root.click {
                        AppServices.getUserCenterService().doLoginAction(fragment, false, null, {
                            val uuid = item.uuid ?: ""
                            if (uuid.isNotEmpty()) {
                                cancelFollowUser(fragment, uuid) {
                                    item.cancelAttention()
                                    // Running update on the changed item lets the branch be chosen
                                    // again from isAttention(), which swaps the label and the
                                    // click action.
                                    update(fragment, item)
                                }
                            }
                        })
                    }
                } else {
                    // This is the only state that clears the selected flag; the delete and
                    // unfollow states both set it to true.
                    setSelectedRecursively(root, false)
                    tvAddFriend.text = i0_2.d("去关注")
                    root.click { _ ->
                        AppServices.getUserCenterService().doLoginAction(fragment, false, null, {
                            val uuid = item.uuid ?: ""
                            if (uuid.isNotEmpty()) {
                                followUser(fragment, uuid) {
                                    item.setAttention()
                                    update(fragment, item)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
}
