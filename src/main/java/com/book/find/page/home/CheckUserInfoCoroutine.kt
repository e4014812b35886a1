/*
 * Loads a user's home profile and binds it into the ActivityUserHomePage views. The uuid comes
 * from the owner's viewModel.queryText. The user center service also checks that value to decide
 * whether the page is the current user's own, which changes the pager pages, the tab bar and the
 * follow controls. Follow taps read the owner's shared followState at tap time and update it only
 * through the success callbacks of the follow and unfollow coroutines.
 */
package com.book.find.page.home

import androidx.lifecycle.lifecycleScope
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.book.find.bean.UserHomeInfoWrapper
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.rxhttp.await.await
import com.dorvilin.base.rxhttp.parse.asSimpleClass
import com.frame.plank.datastore.ApiConfig
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.ui.FragmentViewPage2
import app.util2.AppServices
import imagepicker.ImagePickerHelper
import http.request.HttpMethod
import http.request.PostRequest
import viewext.click
import viewext.hide
import viewext.invisible
import viewext.setVisible
import viewext.show
import text.StringUtils.UUID

class CheckUserInfoCoroutine(private val owner: ActivityUserHomePage) {
    suspend operator fun invoke() {
        val rxHttpRequest = PostRequest("${ApiConfig.baseUrl()}v1/my/user_home", HttpMethod.POST).apply {
            tag = UUID()
            // A null queryText is sent as an empty uuid rather than skipping the request.
            addParam("uuid", owner.viewModel.queryText ?: "", false)
        }
        val userInfo = rxHttpRequest.asSimpleClass<UserHomeInfoWrapper>().await()
        // A null response leaves every view, the pager and the follow controls untouched.
        userInfo?.apply {
            val userInfo = user_info
            owner.viewModel.pageTitle = userInfo.avatar.orEmpty()
            owner.viewModel.sortOrder = userInfo.nickname ?: ""
            // The avatar is added to the preview only when it is non-null and non-empty; otherwise
            // showPreview runs with no item added.
            owner.viewBinding.civHeader.click {
                val imagePickerHelper = ImagePickerHelper()
                userInfo.avatar?.also {
                    if (it.isNotEmpty()) {
                        imagePickerHelper.mediaItems.addAll(arrayOf(it).asList())
                    }
                }
                imagePickerHelper.currentPosition = 0
                imagePickerHelper.anchorView = it
                imagePickerHelper.showPreview(null)
            }
            owner.viewBinding.civHeader.loadPlaceholderImage(userInfo.avatar)
            owner.viewBinding.tvNickName.text = userInfo.nickname
            owner.viewBinding.tvUserIntro.text = userInfo.intro
            owner.viewBinding.tvUserId.text = "ID：${userInfo.uuid}"
            owner.viewBinding.tvReadDay.text = userInfo.read_day
            owner.viewBinding.tvReadBookCount.text = userInfo.read_done
            owner.viewBinding.tvPostNumber.text = userInfo.says_count
            owner.viewBinding.tvZanNumber.text = userInfo.be_like_count
            owner.viewBinding.ivLevel.setLevel(userInfo.level_detail?.key)
            owner.viewBinding.ivVip.setVisible(userInfo.isOpenVip())
            val builder = FragmentViewPage2.Builder(owner)
            // The posts page is always first. The collections page is added only for the user's
            // own profile, and the tab bar is shown only then, so another user's profile has a
            // single page.
            builder.addPage(FragmentMySendPost::class.java, null)
            if (AppServices.getUserCenterService().isMe(owner.viewModel.queryText)) {
                builder.addPage(FragmentMyCollectPost::class.java, null)
                owner.viewBinding.llTabLayout.show()
            } else {
                owner.viewBinding.llTabLayout.hide()
            }
            builder.attach(owner.viewBinding.viewPage2)
            val viewPage2 = owner.viewBinding.viewPage2
            viewPage2.isUserInputEnabled = true
            val tabLayout = owner.viewBinding.tabLayout
            // Links the pager to the tab layout so tab and page selection follow each other.
            ViewPager2Delegate(viewPage2, tabLayout)
            if (AppServices.getUserCenterService().isMe(owner.viewModel.queryText)) {
                owner.viewBinding.tvAddFriend.hide()
                owner.viewBinding.ivActionMore.invisible()
            } else {
                owner.viewBinding.ivActionMore.show()
                // Seeds the shared follow state from the response; this also fires the state's
                // follow or unfollow callback.
                owner.followState.value.setFollowing(isAttention())
                owner.viewBinding.tvAddFriend.click {
                    val wrapper = owner.followState.value
                    val target = owner.viewModel.queryText!!
                    // The branch is chosen from the state at tap time: when following, it sends
                    // unfollow, and otherwise it sends follow. The flag flips only when the
                    // request returns a non-null result.
                    if (wrapper.following) {
                        owner.lifecycleScope.tryLaunch {
                            CancelFollowActivityCoroutine(owner, target) {
                                wrapper.setFollowing(false)
                            }()
                        }
                    } else {
                        owner.lifecycleScope.tryLaunch {
                            FollowActivityCoroutine(owner, target) {
                                wrapper.setFollowing(true)
                            }()
                        }
                    }
                }
            }
        }
    }
}
