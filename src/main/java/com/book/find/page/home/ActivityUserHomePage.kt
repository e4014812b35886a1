/*
 * Shows a user's home page for the uuid passed in the launching intent, keeping that uuid in
 * UserHomePageViewModel as queryText. Post loading runs in the view model's scope, while the
 * user-info check runs in the activity's lifecycle scope. The app bar offset listener is attached
 * only between onResume and onPause.
 */
package com.book.find.page.home

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.R
import com.book.find.databinding.FindActivityUserHomePageBinding
import com.book.find.page.forum.ForumDialogs
import kotlinx.coroutines.launch
import com.frame.plank.widget.ui.ActivityCommon
import app.util2.AppServices
import viewext.click
import viewbinding.viewBindings

/**
 * 个人首页
 */
@Route(path = "/find/userHomePage")
class ActivityUserHomePage : ActivityCommon() {
    val viewBinding by viewBindings<FindActivityUserHomePageBinding>()

    val viewModel by viewModels<UserHomePageViewModel>()

    /**
     * This is created on first access, and its callbacks only swap the add-friend button text
     * between the followed and follow labels.
     */
    val followState = lazy {
        AttentionState(
            onFollow = { viewBinding.tvAddFriend.text = getString(R.string.find_yiguanzhu) },
            onUnfollow = { viewBinding.tvAddFriend.text = getString(R.string.find_guanzhu_plus) },
        )
    }

    override fun bindRootView(): View {
        return viewBinding.root
    }

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        viewModel.apply {
            // A missing extra leaves queryText empty rather than null, so the isMe check and the
            // loaders always get a string.
            queryText = intent?.getStringExtra("uuid").orEmpty()
        }
    }

    override fun onInitStart() {
        super.onInitStart()
        viewBinding.rlTitle.post(TitleInsetsRunnable(this))
        viewModel.apply {
            viewModelScope.launch { MySendPostCoroutine(this@apply).load() }
            // Collected posts are loaded only when the viewed uuid belongs to the signed-in user.
            if (AppServices.getUserCenterService().isMe(queryText)) {
                viewModelScope.launch { MyCollectPostCoroutine(this@apply).load() }
            }
            // Inside apply, lifecycleScope still resolves to the activity's scope, so this check
            // is cancelled with the activity, not with the view model.
            lifecycleScope.launch { CheckUserInfoCoroutine(this@ActivityUserHomePage)() }
        }
    }

    override fun initViewClick() {
        super.initViewClick()
        viewBinding.ivBack.click { finish() }
        viewBinding.ivActionMore.click {
            // The view model's sortOrder and pageTitle are passed as the dialog's nickname and
            // avatar, and blocking the user closes the page.
            ForumDialogs.showCircleDetailMoreDialog(
                activity = this,
                uuid = viewModel.queryText,
                nickname = viewModel.sortOrder,
                avatar = viewModel.pageTitle,
                reportFromType = 6,
                onBlack = { finish() }
            )
        }
    }

    private var appBarListener: AppBarOffsetListener? = null
    override fun onPause() {
        super.onPause()
        appBarListener?.let {
            viewBinding.appBar.removeOnOffsetChangedListener(it)
        }
        // Clearing the field makes onResume build a fresh listener, so at most one listener is
        // registered on the app bar at a time.
        appBarListener = null
    }

    override fun onResume() {
        super.onResume()
        (appBarListener ?: AppBarOffsetListener(this)).let {
            appBarListener = it
            viewBinding.appBar.addOnOffsetChangedListener(it)
        }
    }

}
