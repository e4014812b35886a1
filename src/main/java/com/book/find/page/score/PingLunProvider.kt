/*
 * Binds one comment row in a detail list: poster info, content, an inline list of child replies,
 * and the reply and award actions. Each bind rebuilds the child reply views from scratch inside
 * llComment, inflating one child binding per reply through the holder's inflater. Reply taps on
 * both the comment and its children pass through the user center check before the hosting fragment
 * receives the target id and a prompt text. When the provider is built with award on, a matching
 * viewer can mark a comment as best, which asks for confirmation, calls the award API and then
 * asks the fragment to refresh.
 */
package com.book.find.page.score

import app.util2.AppServices.getUserCenterService
import text.StringUtils
import app.util.DimenUtils
import app.util.ToastManager
import viewext.hide
import viewext.click
import viewext.show
import viewext.setVisible
import com.android.billingclient.api.i0_2
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindItemPostCommentBinding
import com.book.find.databinding.FindItemPostCommentChildBinding
import com.book.find.http.FindApi
import com.book.find.page.detail.FragmentBaseFindDetail
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import span.ContentSpan
import dialogs.showConfirmDialog
import com.dorvilin.base.ext.tryLaunch

/**
 * The fragment supplies reply handling, loading state and the say item; award only enables the
 * "set as best" button and is off by default.
 */
class PingLunProvider(
    val fragment: FragmentBaseFindDetail,
    private val award: Boolean = false,
) : ItemViewBindingProviderV2<FindItemPostCommentBinding, BookPostCommentData>() {

    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemPostCommentBinding>?,
        viewBinding: FindItemPostCommentBinding,
        item: BookPostCommentData,
        position: Int
    ) {
        // The badge needs a non-empty saysUuid equal to the commenter's uuid, so a null or empty
        // saysUuid keeps it hidden whatever isEqual returns for those values.
        viewBinding.rbZuoZhe.setVisible(
            StringUtils.isEqual(item.saysUuid, item.userInfo?.uuid) && !item.saysUuid.isNullOrEmpty()
        )
        viewBinding.civHeader.click {
            h0_2.o(item.userInfo?.uuid).navigate(null, null)
        }
        // Tapping the name reuses the avatar's click handler, so both lead to the same place.
        viewBinding.tvName.click {
            viewBinding.civHeader.callOnClick()
        }
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickName
        viewBinding.tvTime.text = item.createTime
        f0_2.g(viewBinding.tvContent, item.getContentSpanList())
        // The child list is hidden when there are no replies or no inflater.
        if (item.childCommentList.isNullOrEmpty() || holder?.mInflater == null) {
            viewBinding.llComment.hide()
        } else {
            viewBinding.llComment.show()
            // Rows are recycled, so without clearing, child views from a previously bound comment
            // would pile up under this one.
            viewBinding.llComment.removeAllViews()
            item.childCommentList?.forEach { data ->
                holder?.let {
                    FindItemPostCommentChildBinding.inflate(
                        holder.mInflater,
                        viewBinding.llComment,
                        false
                    ).apply {
                        data.userInfo?.let {
                            civHeader.loadPlaceholderImage(it.avatar)
                            tvName.text = it.nickName
                        }
                        if (data.toUserInfo != null) {
                            // With a target user, the content is built from three spans in order:
                            // a plain label, the colored "@nickname：" mention, then the reply
                            // text.
                            f0_2.h(tvContent,
                                false,
                                *arrayOf(
                                    ContentSpan().apply {
                                        text = "回复"
                                    },
                                    ContentSpan().apply {
                                        text = "@${data.toUserInfo.nickName}："
                                        color =
                                            DimenUtils.getColor(R.color.plank_app_common_color)
                                    },
                                    ContentSpan().apply {
                                        text = data.content
                                    }
                                )
                            )
                        } else {
                            tvContent.text = data.content
                        }
                        rbZuoZhe.setVisible(
                            StringUtils.isEqual(data.saysUuid, data.userInfo?.uuid) && !data.saysUuid.isNullOrEmpty()
                        )
                        tvTime.text = data.createTime
                        root.click {
                            // The reply only starts if the user check passes; it targets the
                            // child's own id, not the parent comment's.
                            getUserCenterService().checkUserCondition(fragment) {
                                fragment.replyChildComment(
                                    data.id,
                                    "回复：${data.userInfo?.nickName}"
                                )
                            }
                        }
                    }.apply {
                        // Child rows are appended in list order, so the display order follows
                        // childCommentList.
                        viewBinding.llComment.addView(root)
                    }
                }
            }
        }
        // A top-level reply uses the comment's id; the prompt embeds the commenter's nickname,
        // which may read "null" when userInfo is missing.
        viewBinding.tvHuiFu.click {
            getUserCenterService().checkUserCondition(fragment) {
                fragment.replyComment(
                    item.id,
                    "回复：${item.userInfo?.nickName}"
                )
            }
        }


        // All five conditions must hold: award on, the viewer matches saysUuid, a say item exists,
        // its had_award is not 1, and this comment's be_award is 0 or less. For example, had_award
        // = 1 hides the button on every comment.
        if (award && getUserCenterService().isMe(item.saysUuid) && fragment.getSayItem() != null
            && fragment.getSayItem()!!.had_award != 1 && item.be_award <= 0
        ) {
            viewBinding.tvBest.show()
            viewBinding.tvBest.text = "设为最佳"
            viewBinding.tvBest.click {
                awardComment(item)
            }
        } else {
            viewBinding.tvBest.hide()
        }
    }

    private fun awardComment(data: BookPostCommentData){
        fragment.showConfirmDialog {
            message = i0_2.d("确定要将该评论设为最佳吗？")
            onConfirmCallback = {
                mainScope.tryLaunch {
                    fragment.showLoading(true)
                    // Only a non-null result shows the toast and refreshes; a null result just
                    // skips those two steps before loading is dismissed.
                    if (FindApi.awardComment(data.id ?: "").await() != null) {
                        ToastManager.getInstance().showToast(0, "操作成功")
                        fragment.refreshData()
                    }
                    fragment.dismissLoading()
                }
            }
        }
    }
}
