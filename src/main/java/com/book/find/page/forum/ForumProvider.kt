/*
 * Binds one forum post row in a list from a BookSayItemData onto a shared
 * FindItemForumPostBinding. convert runs six setters for each bind, each owning its own group of
 * views. The setters that switch visibility set it on both branches, because a row's views can
 * still hold the previous item's state. The like and favourite buttons change the item and the
 * views before the network call and undo the change in the error lambda passed to await. Taps on
 * the row, its content and its comment spans end in toDetail, whose result writes the comment
 * count and like state back into the item and redraws the adapter.
 */
package com.book.find.page.forum

import com.frame.plank.extend.normalize
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.DimenUtils

import com.book.find.R
import com.book.find.databinding.FindItemForumPostBinding
import com.book.find.http.FindApi

import com.dorvilin.base.ext.safeGet
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder

import com.frame.plank.R as PlankR
import com.frame.plank.bean.BookSayComment
import com.frame.plank.bean.BookSayItemData
import com.frame.plank.datastore.ApiConfig
import text.StringUtils
import app.util3.ViewUtils
import com.frame.plank.extend.loadImage
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.http.HttpClient
import com.frame.plank.refresh.ItemViewBindingProviderV2
import app.util2.AppServices.getUserCenterService
import com.frame.plank.widget.BookCoverUrl
import com.frame.plank.widget.ui.ActivityCommon

import errors.GlobalErrorHandler

import http.request.HttpMethod
import http.request.PostRequest

import imagepicker.ImagePickerHelper

import app.util2.AppServices

import span.ContentSpan

import app.router.ResultListener

import viewext.hide
import viewext.click
import viewext.show
import viewext.setVisible

/**
 * Provider for one post row type. The activity passed in is the host used later by click handlers
 * and result callbacks for navigation, login checks and dialogs.
 */
class ForumProvider(activity: ActivityCommon) :
    ItemViewBindingProviderV2<FindItemForumPostBinding, BookSayItemData>() {
    /**
     * Kept as a field because the handlers that use it run after construction, when the user taps.
     */
    private val activity = activity

    /**
     * Registered once per provider, not per bind. The adapter passes the tapped row's item, so the
     * one listener serves every row.
     */
    init {
        // listener item click
        setOnItemClickListener { _, data -> toDetail(data) }
    }

    /**
     * Opens the post by saysId and listens for a result. The item is changed only when the result
     * carries both extras, so a result without them leaves the row untouched.
     */
    private fun toDetail(data: BookSayItemData) {
        com.android.billingclient.api.h0_2.f(data.saysId)
            .navigateAsync(activity, ResultListener { result ->
                if (result.hasAllExtras("commentNum", "hadLike")) {
                    val intent = result.data
                    // The returned comment count replaces the item's value as-is, including null
                    // if the extra holds no string.
                    data.commentNum = intent.getStringExtra("commentNum")
                    // isHadLiked
                    if (!data.isAddLike() && intent.getStringExtra("hadLike") == "1") {
                        data.addLikeNum()
                    }
                    // Redraws every row, since this callback has no position for the changed item.
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Base info: avatar, name, content
     */
    private fun setBaseInfo(binding: FindItemForumPostBinding, data: BookSayItemData) {
        binding.run {
            root.requestFocus() //get focus
            // get user data
            if (data.userInfo == null) {
                civHeader.setImageResource(R.mipmap.find_app_logo_round)
                tvName.text = "青柚官方"
                civHeader.setOnClickListener(null)
                tvName.setOnClickListener(null)
                ivUserLevel.hide()
                ivUserVip.hide()
            } else {
                civHeader.loadPlaceholderImage(data.userInfo?.avatar)
                tvName.text = data.userInfo?.nickName

                // Avatar and name run the same navigation call, keyed by the author's uuid.
                civHeader.click {
                    // 打开用户页面
                    com.android.billingclient.api.h0_2.o(data.userInfo?.uuid).navigate(null, null)
                }
                tvName.click {
                    com.android.billingclient.api.h0_2.o(data.userInfo?.uuid).navigate(null, null)
                }
                ivUserLevel.setLevel(data.userInfo?.getLevelKey())
                if (data.userInfo?.isOpenVip() == true) {
                    ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
                    ivUserVip.show()
                } else {
                    // vip image
                    ivUserVip.hide()
                }
            }
            tvTime.text = data.createTime
            // award 悬赏
            tvReward.setVisible(data.award_midou > 0 || data.award_ticket > 0)
            if (data.award_midou > 0) {
                // 觅豆奖励
                tvReward.text = "悬赏${data.award_midou}青柚"
            } else if (data.award_ticket > 0) {
                //书票奖励
                tvReward.text = "悬赏${data.award_ticket}书票"
            }

            // content
            tvContent.text = data.content.normalize()
            // Taps on the content text are forwarded as a click on the row root, which reaches the
            // item click listener and so toDetail.
            ViewUtils.setClickableText({ root.performClick() }, tvContent)
            // jing hua
            ivJingHua.setVisible(data.isGoodPost())
            // The more button and the good-post icon are never visible together.
            ivMore.setVisible(!data.isGoodPost())
            ivMore.click {
                // Missing author fields are passed as empty strings so the dialog always gets
                // non-null values.
                ForumDialogs.showCircleDetailMoreDialog(
                    activity,
                    saysId = data.saysId ?: "",
                    uuid = data.userInfo?.uuid ?: "",
                    nickname = data.userInfo?.nickName ?: "",
                    avatar = data.userInfo?.avatar ?: "",
                    reportFromType = 2,
                )
            }
        }
    }

    /**
     * 圈子关联书籍
     */
    private fun setBookInfo(binding: FindItemForumPostBinding, data: BookSayItemData) {
        binding.run {
            // Only the first linked book is shown; any further entries in bookList are ignored.
            val book = data.bookList?.firstOrNull()
            if (book != null) {
                llBook.show()
                ivBookCover.loadCover(BookCoverUrl(book.cover))
                tvBookName.text = book.name
                tvBookAuthor.text = book.author

                // The share route is built from the post author's name and avatar plus the book's
                // fields, read when the click happens.
                llBook.click {
                    AppServices.buildPreviewShareBookRoute(
                        data.userInfo?.nickName ?: "",
                        data.userInfo?.avatar ?: "",
                        book.name,
                        book.author,
                        book.cover,
                        book.intro
                    ).navigate(null, null)
                }
            } else {
                llBook.hide()
            }
        }
    }

    /**
     * comments
     */
    private fun setComments(binding: FindItemForumPostBinding, data: BookSayItemData) {
        // fills one comment line; the line is shown even when the comment is missing
        val bindComment: (BookSayComment?, TextView) -> Unit = { comment, tvComment ->
            if (comment != null) {
                // Every span except the report icon calls toDetail, so tapping any part of a
                // comment opens the post like tapping the row.
                val openDetail = { toDetail(data) }
                val spans = ArrayList<ContentSpan>()
                // With a reply target the line reads writer, the reply word, then target followed
                // by a colon; without one it is just writer and colon before the content.
                if (comment.toUserInfo != null) {
                    spans.add(ContentSpan().apply {
                        text = comment.userInfo?.nickName.toString()
                        bold = true
                        onClick = { openDetail() }
                    })
                    spans.add(ContentSpan().apply {
                        text = "回复"
                        onClick = { openDetail() }
                    })
                    spans.add(ContentSpan().apply {
                        text = "${comment.toUserInfo?.nickName}："
                        bold = true
                        onClick = { openDetail() }
                    })
                } else {
                    spans.add(ContentSpan().apply {
                        text = "${comment.userInfo?.nickName}："
                        bold = true
                        onClick = { openDetail() }
                    })
                }
                spans.add(ContentSpan().apply {
                    text = comment.content
                    onClick = { openDetail() }
                })
                // best comment badge
                if (comment.be_award > 0) {
                    spans.add(ContentSpan().apply {
                        text = " "
                        onClick = { openDetail() }
                    })
                    spans.add(ContentSpan().apply {
                        drawableRes = R.drawable.find_icon_best_comment
                        onClick = { openDetail() }
                    })
                    spans.add(ContentSpan().apply {
                        text = " "
                        onClick = { openDetail() }
                    })
                }
                // Two spaces separate the content, or the badge, from the report icon.
                spans.add(ContentSpan().apply {
                    text = "  "
                    onClick = { openDetail() }
                })
                // report
                spans.add(ContentSpan().apply {
                    drawableRes = R.drawable.find_icon_jubao_replay
                    // Reporting is wrapped in doLoginAction with a ReportReplayAction carrying
                    // this comment's id, unlike the other spans, which go to the detail screen.
                    onClick = { getUserCenterService().doLoginAction(activity, false, null, ReportReplayAction(activity, comment.id)) }
                })
                com.android.billingclient.api.f0_2.h(tvComment, true, *spans.toTypedArray())
            }
            ViewUtils.setClickableText({ binding.root.performClick() }, tvComment)
            tvComment.show()
        }
        binding.run {
            // A null list counts as zero comments.
            val size = data.commentList?.size ?: 0
            // At most three comment lines exist. Any size above two falls into else, so a list of
            // 5 fills three lines and ignores the rest.
            when (size) {
                0 -> {
                    // Only the container is hidden; the three lines inside keep whatever
                    // visibility they had and show again from the other branches.
                    llComment.hide()
                }

                1 -> {
                    bindComment(data.commentList?.let { safeGet(0, it) }, tvOneComment)
                    tvTwoComment.hide()
                    tvThreeComment.hide()
                    llComment.show()
                }

                2 -> {
                    bindComment(data.commentList?.let { safeGet(0, it) }, tvOneComment)
                    bindComment(data.commentList?.let { safeGet(1, it) }, tvTwoComment)
                    tvThreeComment.hide()
                    llComment.show()
                }

                else -> {
                    bindComment(data.commentList?.let { safeGet(0, it) }, tvOneComment)
                    bindComment(data.commentList?.let { safeGet(1, it) }, tvTwoComment)
                    bindComment(data.commentList?.let { safeGet(2, it) }, tvThreeComment)
                    llComment.show()
                }
            }
        }
    }

    private fun setImageInfo(binding: FindItemForumPostBinding, data: BookSayItemData) {
        binding.run {
            if (data.images.isNullOrEmpty()) {
                flImage.hide()
            } else {
                // One gap size is used both for the divider and in the image size formula below,
                // so the two stay consistent.
                val space = DimenUtils.getDimenPx(PlankR.dimen.px_4)
                flImage.show()
                // 设置分割线
                flImage.setDividerDrawable(GradientDrawable().apply {
                    setSize(space, space)
                })
                // Clears the ImageViews added on an earlier bind, so a reused row does not pile up
                // images.
                flImage.removeAllViews()
                val screenWidth = DimenUtils.getScreenWidth()
                val padding = DimenUtils.getDimenPx(PlankR.dimen.px_27)
                // Three squares per row: the width less the padding on both sides and two gaps,
                // split by three. For example, with a screen width of 1080, padding 81 and space
                // 12, (1080 - 162 - 24) / 3 = 298 px per image.
                val imageSize = (screenWidth - 2 * padding - 2 * space) / 3
                data.images?.forEachIndexed { index, s ->
                    ImageView(flImage.context).apply imageView@{
                        layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        flImage.addView(this)
                        loadImage(s)
                        setOnClickListener {
                            // The preview gets every image of the post and starts at the tapped
                            // index. It anchors on the tapped view, reached through the imageView
                            // label because this inside apply is the helper.
                            ImagePickerHelper()
                                .apply {
                                    data.images?.run {
                                        mediaItems.addAll(this)
                                    }
                                    anchorView = this@imageView
                                    currentPosition = index
                                    showPreview(null)
                                }
                        }
                    }

                }
            }
        }
    }

    /**
     * like info: comment, collect, zan
     */
    private fun setLikeInfo(
        binding: FindItemForumPostBinding,
        data: BookSayItemData
    ) {
        binding.run {
            // Counts are shown as the strings stored on the item; the add and delete methods
            // return the new text, which is assigned straight back.
            tvCommentNumber.text = data.commentNum
            // 收藏
            tvCollect.text = data.favNum
            givCollect.isSelected = data.isAddFav()
            llCollect.click {
                // The toggle runs only through doLoginAction. The work is launched with tryLaunch
                // on mainScope, so the view updates and the await happen inside that coroutine.
                getUserCenterService().doLoginAction(activity, false, null, {
                    mainScope.tryLaunch {
                        // The state is read from the item when the tap happens, not at bind time,
                        // so repeated taps alternate between adding and removing.
                        if (!data.isAddFav()) {
                            tvCollect.text = data.addFavNum()
                            givCollect.isSelected = true
                            FindApi
                                .addFav(data.saysId)
                                .await {
                                    // The error lambda reports to the global handler, if one is
                                    // set, and reverses the count and selection made just before
                                    // the request.
                                    GlobalErrorHandler.errorHandler?.invoke(it)
                                    tvCollect.text = data.deleteFav()
                                    givCollect.isSelected = false
                                }
                        } else {
                            tvCollect.text = data.deleteFav()
                            givCollect.isSelected = false
                            FindApi
                                .deleteFav(data.saysId)
                                .await {
                                    GlobalErrorHandler.errorHandler?.invoke(it)
                                    tvCollect.text = data.addFavNum()
                                    givCollect.isSelected = true
                                }
                        }
                    }
                })
            }

            // 点赞
            tvZan.text = data.likeNum
            givZan.isSelected = data.isAddLike()
            llZan.click {
                getUserCenterService().doLoginAction(activity, false, null, {
                    mainScope.tryLaunch {
                        // The like toggle follows the same optimistic pattern as the favourite
                        // toggle above.
                        if (!data.isAddLike()) {
                            tvZan.text = data.addLikeNum()
                            givZan.isSelected = true
                            FindApi
                                .likeSay(data.saysId)
                                .await {
                                    GlobalErrorHandler.errorHandler?.invoke(it)
                                    tvZan.text = data.deleteLikeNum()
                                    givZan.isSelected = false
                                }
                        } else {
                            tvZan.text = data.deleteLikeNum()
                            givZan.isSelected = false
                            val saysId = data.saysId
                            // Unliking builds its POST request by hand against the base URL. It
                            // sends a fixed type of 2 and the saysId, which becomes an empty
                            // string when null.
                            val request = PostRequest(ApiConfig.baseUrl() + "v1/says/delete_like_says", HttpMethod.POST)
                            // Each request gets its own tag from StringUtils.UUID().
                            request.tag = StringUtils.UUID()
                            request.addParam("type", 2, false)
                            HttpClient.toAwait(request.addParam("says_id", saysId ?: "", false))
                                .await {
                                    GlobalErrorHandler.errorHandler?.invoke(it)
                                    tvZan.text = data.addLikeNum()
                                    givZan.isSelected = true
                                }
                        }
                    }
                })
            }
        }
    }

    /**
     * @Description: 设置话题
     */
    private fun setTopicInfo(binding: FindItemForumPostBinding, data: BookSayItemData) {
        binding.run {
            if (data.topicInfo != null) {
                tvTopic.visibility = View.VISIBLE
                // The topic name is wrapped in hash marks; a null name inside a non-null topicInfo
                // is rendered as the text null.
                tvTopic.text = "#${data.topicInfo?.topicName}#"
                tvTopic.click {
                    com.android.billingclient.api.h0_2.n(data.topicInfo?.topicId).navigate(null, null)
                }
            } else {
                tvTopic.visibility = View.GONE
            }
        }
    }

    /**
     * Called on every bind, including when a reused row gets a new item. Each setter writes only
     * its own views, and the shared row root is only clicked, never changed.
     */
    override fun convert(
        holder: MultiItemViewBindingHolder<FindItemForumPostBinding>,
        viewBinding: FindItemForumPostBinding,
        item: BookSayItemData,
        position: Int
    ) {
        // base info
        setBaseInfo(viewBinding, item)
        // Topic
        setTopicInfo(viewBinding, item)
        // images
        setImageInfo(viewBinding, item)
        // like info
        setLikeInfo(viewBinding, item)
        // comments
        setComments(viewBinding, item)
        // book
        setBookInfo(viewBinding, item)
    }
}
