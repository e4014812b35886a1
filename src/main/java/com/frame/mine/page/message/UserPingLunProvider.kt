/*
 * Binds one row of the comments-to-me list and opens the reply dialog for it. convert fills the
 * writer, comment and post views and sets every click listener on each bind, so a recycled row
 * always acts on the item it now shows. The reply button calls showReplyDialog, which sends the
 * reply in the owning fragment's lifecycleScope.
 */
package com.frame.mine.page.message

import android.support.v4.media.f_2
import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.http.FindApi
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.ItemViewBindingProvider
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.mine.bean.UserPingLunData
import com.frame.mine.databinding.MineDialogHuifuBinding
import com.frame.mine.databinding.MineItemUserPinglunAtMeBinding
import com.frame.mine.page.userinfo.MarginConfigLambda
import com.frame.plank.extend.loadPlaceholderImage
import viewext.click
import viewext.hide
import viewext.show

/**
 * One comment that answers the user or names them, on the "comments to me" page: who wrote it, when,
 * what, and the post it is under. The avatar and name open the writer's home page, the post opens
 * the post, and the reply button answers the comment in a small input dialog (FindApi.reply).
 */
class UserPingLunProvider(private val fragment: FragmentPingLunAtMe) :
    ItemViewBindingProvider<MineItemUserPinglunAtMeBinding, UserPingLunData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<MineItemUserPinglunAtMeBinding>,
        viewBinding: MineItemUserPinglunAtMeBinding,
        item: UserPingLunData,
        position: Int
    ) {
        viewBinding.civHeader.click { h0_2.o(item.user_info?.uuid).navigate(null, null) }
        viewBinding.tvName.click { h0_2.o(item.user_info?.uuid).navigate(null, null) }
        viewBinding.civHeader.loadPlaceholderImage(item.user_info?.avatar)
        viewBinding.tvName.text = item.user_info?.nickname
        viewBinding.tvTime.text = item.create_time
        viewBinding.tvContent.text = item.content

        // The post image is shown only when the post has a non-empty image list, and then only its
        // first image. A null post hides it.
        val post = item.says_info
        if (!post?.images.isNullOrEmpty()) {
            viewBinding.ivPostImg.loadPlaceholderImage(post?.images?.let { safeGet(0, it) })
            viewBinding.ivPostImg.show()
        } else {
            viewBinding.ivPostImg.hide()
        }
        f_2.e("@", post?.userInfo?.nickName, viewBinding.tvPostName)
        viewBinding.tvPostContent.text = post?.content
        // The post opens the page its type belongs to, as the likes page's rows do.
        viewBinding.rlPost.click {
            // A null post, or a type other than "1", "2" or "3", makes the tap do nothing.
            when (post?.type) {
                "1" -> h0_2.b(post.saysId).navigate(null, null)
                "2" -> h0_2.f(post.saysId).navigate(null, null)
                "3" -> h0_2.k(post.saysId).navigate(null, null)
                else -> {}
            }
        }
        viewBinding.rbReply.click { showReplyDialog(item) }
    }

    private fun showReplyDialog(item: UserPingLunData) {
        NiceDialogFragment<MineDialogHuifuBinding>().also { dialog ->
            dialog.bindingClass = MineDialogHuifuBinding::class.java
            dialog.bindingClassName = MineDialogHuifuBinding::class.java.name
            dialog.configure(MarginConfigLambda)
            // Runs once the dialog's binding exists. The hint ends with the writer's nickname, or
            // with nothing when the nickname is missing.
            dialog.bindingCallback = { binding, niceDialog ->
                binding.etInput.hint = i0_2.d("回复") + (item.user_info?.nickname ?: "")
                binding.tvCancel.click { niceDialog.dismiss() }
                binding.tvSure.click {
                    // The text is trimmed first, so input of only spaces counts as empty.
                    val content = binding.etInput.text.toString().trim()
                    // An empty reply keeps the dialog open and sends nothing.
                    if (content.isNotEmpty()) {
                        // The dialog closes before the request, so the typed text is gone whatever
                        // the outcome.
                        niceDialog.dismiss()
                        // Launched in the fragment's scope because the dialog is already
                        // dismissed. item.id names the comment being answered.
                        fragment.lifecycleScope.mainScope {
                            // The success toast appears only for a non-null result.
                            if (FindApi.reply(item.id, content).await() != null) {
                                ToastManager.getInstance().showToast(0, i0_2.d("回复成功"))
                            }
                        }
                    }
                }
            }
        }.showInFragment(fragment)
    }
}
