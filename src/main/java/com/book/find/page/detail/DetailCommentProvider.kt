/*
 * Fills one top-level comment row of a post's detail list, and its nested replies, into view
 * bindings supplied by the list framework. convert sets the comment's avatar, name, time, content
 * and author badge. It then inflates one child row per reply into llComment. Reply and report taps
 * pass through the user-center checkUserCondition before they reach the fragment or a
 * ReportReplayAction. When the award flag allows it, a "best" button leads to awardComment, which
 * confirms, calls FindApi.awardComment and asks the fragment to refresh. The fragment is the
 * shared state throughout: it supplies the activity, reply handlers, loading state, the say item
 * and the refresh.
 */
package com.book.find.page.detail

import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.android.billingclient.api.i0_2
import com.book.find.R
import com.book.find.bean.BookPostCommentData
import com.book.find.databinding.FindItemDetailCommentBinding
import com.book.find.databinding.FindItemDetailCommentChildBinding
import com.book.find.http.FindApi
import com.book.find.page.forum.ReportReplayAction
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.awaitResult
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.plank.R as PlankR
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.extend.setClickableText
import com.frame.plank.refresh.ItemViewBindingProviderV2
import dialogs.showConfirmDialog
import app.util2.AppServices
import span.ContentSpan
import app.util3.ViewUtils
import app.util.DimenUtils
import app.util.ToastManager

/**
 * The fragment is held for the provider's whole life. award defaults to false, so the best-comment
 * button can only appear where the provider is built with true.
 */
class DetailCommentProvider(
    val fragment: FragmentBaseFindDetail,
    private val award: Boolean = false
) : ItemViewBindingProviderV2<FindItemDetailCommentBinding, BookPostCommentData>() {

    /**
     * Runs on every bind, including recycled rows. For that reason each visibility (badge, reply
     * list, best button) is set in both directions, so a reused row never keeps the previous
     * item's state.
     */
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemDetailCommentBinding>?,
        viewBinding: FindItemDetailCommentBinding,
        item: BookPostCommentData,
        position: Int
    ) {
        // The badge needs a non-empty saysUuid equal to the commenter's uuid. For example, when
        // saysUuid is null and userInfo is null, both sides are null and compare equal, but the
        // emptiness check still keeps the badge hidden.
        ViewUtils.setViewVisible(viewBinding.rbZuoZhe, item.saysUuid == item?.userInfo?.uuid && !item.saysUuid.isNullOrEmpty())
        ViewUtils.setDelayedClickListener(viewBinding.civHeader) {
            h0_2.o(item?.userInfo?.uuid).navigate(null, null)
        }
        ViewUtils.setDelayedClickListener(viewBinding.ivJuBao) {
            val activity = fragment.activity()
            // Reporting is not started directly: the ReportReplayAction for this comment's id goes
            // to checkUserCondition together with the activity.
            AppServices.getUserCenterService().checkUserCondition(activity, ReportReplayAction(activity, item.id))
        }
        ViewUtils.setDelayedClickListener(viewBinding.tvName) {
            // Tapping the name reuses the header's listener, so both lead to the same navigation.
            viewBinding.civHeader.callOnClick()
        }
        viewBinding.civHeader.loadPlaceholderImage(item.userInfo?.avatar)
        viewBinding.tvName.text = item.userInfo?.nickName
        viewBinding.tvTime.text = item.createTime
        f0_2.g(viewBinding.tvContent, item.getContentSpanList())
        setClickableText(null, viewBinding.tvContent)
        // The list is hidden when there are no child comments or no inflater; otherwise it is
        // shown and rebuilt.
        if (item?.childCommentList.isNullOrEmpty() || holder?.mInflater == null) {
            ViewUtils.hideView(viewBinding.llComment)
        } else {
            ViewUtils.showViewOnMain(viewBinding.llComment)
            // Rows are recycled, so the replies of the previously bound item must be cleared
            // first; without this, new reply rows would be appended after the old ones.
            viewBinding.llComment.removeAllViews()
            item?.childCommentList?.run {
                forEach { data ->
                    holder?.run {
                        // Inflated unattached because the row is added explicitly once it is fully
                        // bound; attaching here as well would add it to a parent twice.
                        val childBinding =
                            FindItemDetailCommentChildBinding.inflate(
                                mInflater, viewBinding.llComment, false
                            )

                        data.userInfo?.run {
                            childBinding.civHeader.loadPlaceholderImage(this.avatar)
                            childBinding.tvName.text = this.nickName
                        }
                        // Two span layouts are used. A reply to a named user shows the reply
                        // label, then "@nickname：" in the common colour, the content, a spacer and
                        // the report icon. A plain reply shows only the content and the icon.
                        // Every text span forwards its tap to the row root, so tapping the text
                        // acts as replying; only the icon span reports.
                        if (data.toUserInfo != null) {
                            f0_2.h(
                                childBinding.tvContent,
                                true, ContentSpan().apply {
                                    text = "回复"
                                    onClick = { span ->
                                        childBinding.root.callOnClick()
                                    }
                                },
                                ContentSpan().apply {
                                    text = "@${data.toUserInfo?.nickName}："
                                    color = DimenUtils.getColor(PlankR.color.plank_app_common_color)
                                    onClick = { span ->
                                        childBinding.root.callOnClick()
                                    }

                                },
                                ContentSpan().apply {
                                    text = data.content
                                    onClick = { span ->
                                        childBinding.root.callOnClick()
                                    }
                                },
                                ContentSpan().apply {
                                    text = "  "
                                    onClick = { span ->
                                        childBinding.root.callOnClick()
                                    }

                                },
                                ContentSpan().apply {
                                    // The icon span reports this reply's own id, not the parent
                                    // comment's id.
                                    drawableRes = R.drawable.find_icon_jubao_replay
                                    onClick = { span ->
                                        val activity = fragment.activity()
                                        AppServices.getUserCenterService()
                                            .checkUserCondition(
                                                activity,
                                                ReportReplayAction(
                                                    activity,
                                                    data.id
                                                )
                                            )
                                    }
                                },
                            )
                        } else {
                            f0_2.h(
                                childBinding.tvContent,
                                true, ContentSpan().apply {
                                    text = data.content
                                    onClick = { span ->
                                        childBinding.root.callOnClick()
                                    }
                                },
                                ContentSpan().apply {
                                    drawableRes = R.drawable.find_icon_jubao_replay
                                    onClick = { span ->
                                        val activity = fragment.activity()
                                        AppServices.getUserCenterService()
                                            .checkUserCondition(
                                                activity,
                                                ReportReplayAction(
                                                    activity,
                                                    data.id
                                                )
                                            )
                                    }
                                },
                            )
                        }
                        // The same author-badge rule as the parent row, applied to each reply.
                        ViewUtils.setViewVisible(childBinding.rbZuoZhe, data.saysUuid == data?.userInfo?.uuid && !data.saysUuid.isNullOrEmpty())
                        childBinding.tvTime.text = data.createTime
                        // This root listener is the target that every text span calls. It passes
                        // the reply's id and a hint built from the replier's nickname to
                        // replyChildComment.
                        ViewUtils.setDelayedClickListener(childBinding.root) {
                            AppServices.getUserCenterService().checkUserCondition(fragment) {
                                fragment.replyChildComment(data.id, "回复：${data.userInfo?.nickName}")
                            }
                        }
                        viewBinding.llComment.addView(childBinding.root)
                    }
                }
            }
        }
        // Replying to the top-level comment uses the same user check, with the comment's id and
        // its author's nickname as the hint.
        ViewUtils.setDelayedClickListener(viewBinding.tvHuiFu) {
            AppServices.getUserCenterService().checkUserCondition(fragment) {
                fragment.replyComment(item.id, "回复：${item.userInfo?.nickName}")
            }
        }
        // The post's author may mark one comment as the best, as long as none has been marked yet.
        if (award && AppServices.getUserCenterService()
                .isMe(item.saysUuid) && fragment.getSayItem() != null && !(fragment.getSayItem()!!.had_award == 1 || item.be_award > 0)
        ) {
            // The button shows only if all of these hold: award is true, the current user matches
            // saysUuid, the fragment has a say item, had_award is not 1 and be_award is 0 or less.
            // For example, had_award 0 with be_award 0 shows it, while had_award 1 hides it on
            // every row.
            ViewUtils.showViewOnMain(viewBinding.tvBest)
            viewBinding.tvBest.text = "设为最佳"
            ViewUtils.setDelayedClickListener(viewBinding.tvBest) {
                awardComment(item)
            }
        } else {
            ViewUtils.hideView(viewBinding.tvBest)
        }
    }

    /**
     * Nothing is sent until the dialog is confirmed. The request runs in the fragment's
     * lifecycleScope, so it is bound to the fragment's lifecycle.
     */
    private fun awardComment(item: BookPostCommentData) {
        fragment.showConfirmDialog {
            message = i0_2.d("确定要将该评论设为最佳吗?")
            onConfirmCallback = {
                fragment.lifecycleScope.tryLaunch {
                    fragment.showLoading(true)
                    val result =
                        FindApi.awardComment(item?.id ?: "").awaitResult()
                    // A null result skips both the toast and the refresh, so the rows keep their
                    // current state, including the best button.
                    if (result != null) {
                        ToastManager.getInstance().showToast(0, "操作成功")
                        fragment.refreshData()
                    }
                    // The loading ends once the call has returned, whatever it returned.
                    fragment.dismissLoading()
                }
            }
        }
    }

}
