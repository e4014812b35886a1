/*
 * Binds one column-article row in a multi-type list. convert fills in the author header, the like
 * and favourite counters and up to three comment previews from a ColumnArticle. A tap on the row
 * opens the article by its id. Taps on the title and the body are passed to the row root, so they
 * reach the item click listener set in init. Like and favourite taps go through the user center's
 * login action and call FindApi. Only on a non-null result do they change the shared ColumnArticle
 * and redraw the counter, so a later rebind of the same item shows the new state.
 */
package com.book.find.page.column

import com.frame.plank.extend.normalize
import android.annotation.SuppressLint
import android.widget.TextView
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.book.find.R
import com.book.find.bean.ArticleComment
import com.book.find.bean.ColumnArticle
import com.book.find.databinding.FindItemBookFindSubjectArticleDetailBinding
import com.book.find.http.FindApi
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import text.StringUtils
import app.util3.ViewUtils
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.refresh.ItemViewBindingProviderV2
import com.frame.plank.widget.ui.ActivityCommon
import app.util2.AppServices
import errors.GlobalErrorHandler
import viewext.hide
import viewext.click
import viewext.show

/**
 * activity is passed to doLoginAction, and its lifecycleScope runs the like and favourite
 * requests.
 */
class SubjectArticleProvider(val activity: ActivityCommon) : ItemViewBindingProviderV2<FindItemBookFindSubjectArticleDetailBinding, ColumnArticle>() {
    init {
        // This listener is registered once per provider, and onArticleClick receives the bound
        // item for whichever row was tapped.
        setOnItemClickListener { _, item ->
            onArticleClick(item)
        }
    }

    /**
     * Row holders are recycled, so each setter sets or hides every view it touches in both
     * branches and no earlier article's state is left behind.
     */
    override fun convert(holder: MultiItemViewBindingHolder<FindItemBookFindSubjectArticleDetailBinding>, viewBinding: FindItemBookFindSubjectArticleDetailBinding, item: ColumnArticle, position: Int) {
        setBaseInfo(viewBinding, item)
        setLikeInfo(viewBinding, item)
        setComments(viewBinding, item)
    }

    /**
     * 基础数据
     */
    @SuppressLint("SetTextI18n")
    private fun setBaseInfo(binding: FindItemBookFindSubjectArticleDetailBinding, article: ColumnArticle) {
        // A null user gets the bundled round logo and a fixed name instead of a loaded avatar and
        // nickname.
        if (article.user == null) {
            binding.civHeader.setImageResource(R.mipmap.find_app_logo_round)
            binding.tvName.text = "示例官方"
        } else {
            binding.civHeader.loadPlaceholderImage(article.user?.avatar)
            binding.tvName.text = article.user?.nickname
        }

        // The listener is attached even when user is null; in that case the tap does nothing.
        binding.civHeader.click {
            article.user?.let {
                h0_2.o(it.uuid).navigate(null, null)
            }
        }

        binding.tvName.click {
            // A name tap reuses the avatar's listener, so both go to the same place.
            binding.civHeader.callOnClick()
        }

        //等级
        if (article.user?.level != null) {
            binding.ivUserLevel.show()
            // The null check is on level, but the icon is set from levelKey.
            binding.ivUserLevel.setLevel(article.user!!.levelKey)
        } else {
            binding.ivUserLevel.hide()
        }

        //vip
        if (article.user?.isOpenVip == true) {
            binding.ivUserVip.setImageResource(R.drawable.find_icon_vip_small_circle)
            binding.ivUserVip.show()
        } else {
            binding.ivUserVip.hide()
        }

        binding.tvTitle.text = article.articleName
        //title点击等同于root点击
        ViewUtils.setClickableText({
            binding.root.performClick()
        }, binding.tvTitle)
        binding.tvContent.setContent(article.articleContent.normalize())
        // 正文点击同样转给root
        binding.tvContent.setOnClickListener(ProviderClickListener(binding, 0))

    }

    companion object {
        /**
         * A tap on the article's text (ProviderClickListener's article role): the row's own tap.
         */
        @JvmStatic
        fun performRootClick(binding: FindItemBookFindSubjectArticleDetailBinding, view: android.view.View) {
            binding.root.performClick()
        }
    }

    /**
     * 点赞，收藏
     */
    @SuppressLint("SetTextI18n")
    private fun setLikeInfo(binding: FindItemBookFindSubjectArticleDetailBinding, article: ColumnArticle) {
        //评论
        binding.tvComment.text = article.commentNum.toString()

        //点赞
        binding.tvZan.text = article.zanNum.toString()
        binding.tvZan.isSelected = article.isZan
        binding.tvZan.click {
            // The request starts inside the callback handed to doLoginAction rather than directly
            // on tap.
            AppServices.getUserCenterService().doLoginAction(activity, false, null, {
                activity.lifecycleScope.tryLaunch {
                    // On failure the error goes to the global handler and result is null, so the
                    // counter and the article stay unchanged.
                    val result = FindApi.zanArticle(article.id.toString()).await {
                        GlobalErrorHandler.errorHandler?.invoke(it)
                    }
                    if (result != null) {
                        // If the article is liked, zan is cleared and the count drops, for example
                        // 5 to 4. If not, zan becomes a one-element list with the current user's
                        // UUID and the count rises from 5 to 6. isSelected is read back from isZan
                        // after the change.
                        if (article.isZan) {
                            article.zan = null
                            article.zanNum -= 1
                        } else {
                            article.zan = listOf(AppServices.getUserCenterService().getUUID(""))
                            article.zanNum += 1
                        }
                        binding.tvZan.text = article.zanNum.toString()
                        binding.tvZan.isSelected = article.isZan
                    }
                }
            })
        }

        //收藏
        binding.tvFav.text = article.favNum.toString()
        binding.tvFav.isSelected = article.isFav
        binding.tvFav.click {
            AppServices.getUserCenterService().doLoginAction(activity, false, null, {
                activity.lifecycleScope.tryLaunch {
                    val result = FindApi.favArticle(article.id.toString()).await {
                        GlobalErrorHandler.errorHandler?.invoke(it)
                    }
                    if (result != null) {
                        // This works like the like toggle, using fav and favNum: when favourited,
                        // fav is cleared and favNum drops by one, for example 3 to 2. Otherwise
                        // fav holds the current user's UUID and favNum rises from 3 to 4.
                        if (article.isFav) {
                            article.fav = null
                            article.favNum -= 1
                        } else {
                            article.fav = listOf(AppServices.getUserCenterService().getUUID(""))
                            article.favNum += 1
                        }
                        binding.tvFav.text = article.favNum.toString()
                        binding.tvFav.isSelected = article.isFav
                    }
                }
            })
        }
    }

    /**
     * 评论
     */
    private fun setComments(binding: FindItemBookFindSubjectArticleDetailBinding, article: ColumnArticle) {
        // The TextView is shown whether or not the comment is null; only a non-null comment has
        // its getSingleList() result passed to f0_2.g.
        val bindComment = { comment: ArticleComment?, tvComment: TextView ->
            if (comment != null) {
                comment.getSingleList().let {
                    f0_2.g(tvComment, it)
                }
            }
            tvComment.show()
        }
        // A null comment list counts as 0 and hides the whole block. A list of size 5 falls to
        // else, and only its first three entries are bound.
        when (article.comment?.size ?: 0) {
            0 -> {
                binding.llComment.hide()
            }

            1 -> {
                bindComment.invoke(article.comment?.getOrNull(0), binding.tvOneComment)
                binding.tvTwoComment.hide()
                binding.tvThreeComment.hide()
                binding.llComment.show()
            }

            2 -> {
                bindComment.invoke(article.comment?.getOrNull(0), binding.tvOneComment)
                bindComment.invoke(article.comment?.getOrNull(1), binding.tvTwoComment)
                binding.tvThreeComment.hide()
                binding.llComment.show()
            }

            else -> {
                bindComment.invoke(article.comment?.getOrNull(0), binding.tvOneComment)
                bindComment.invoke(article.comment?.getOrNull(1), binding.tvTwoComment)
                bindComment.invoke(article.comment?.getOrNull(2), binding.tvThreeComment)
                binding.llComment.show()
            }
        }
    }

    /**
     * item点击
     */
    private fun onArticleClick(article: ColumnArticle) {
        // Navigation is keyed only by the article id, turned into a string.
        h0_2.a(article.id.toString()).navigate(null, null)
    }

}
