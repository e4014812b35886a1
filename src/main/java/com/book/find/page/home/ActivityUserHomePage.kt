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
import app.AppServices
import viewext.click
import viewbinding.viewBindings

/**
 * 个人首页
 */
@Route(path = "/find/userHomePage")
class ActivityUserHomePage : ActivityCommon() {
    private val binding by viewBindings<FindActivityUserHomePageBinding>()

    private val viewModel by viewModels<UserHomePageViewModel>()

    private val followState by lazy {
        AttentionState(
            onAttentionSuccess = { binding.tvAddFriend.text = getString(R.string.find_yiguanzhu) },
            onRelationRuinSuccess = { binding.tvAddFriend.text = getString(R.string.find_guanzhu_plus) },
        )
    }

    override fun bindRootView(): View {
        return binding.root
    }

    /**
     * Reads the "uuid" extra as the profile owner's id; a missing extra becomes an empty string
     * rather than null, so later id checks never see null.
     */
    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        viewModel.apply {
            queryText = intent?.getStringExtra("uuid").orEmpty()
        }
    }

    /**
     * The id is already set from the intent here, so both list loads and the user check use it.
     */
    override fun onInitStart() {
        super.onInitStart()
        // Posted so the title bar is laid out before the inset adjustment runs.
        binding.rlTitle.post(TitleInsetsRunnable(this))
        viewModel.apply {
            viewModelScope.launch { initSendItems(this) }
            // The collected-items list is loaded only when the viewed profile belongs to the
            // current user.
            if (AppServices.currentUser().isMe(queryText)) {
                viewModelScope.launch { initCollectItems(this) }
            }
            lifecycleScope.launch { checkUserInfo(this) }
        }
    }

    override fun initViewClick() {
        super.initViewClick()
        binding.ivBack.click { finish() }
        binding.ivActionMore.click {
            ForumDialogs.showCircleDetailMoreDialog(
                context = activity,
                userId = viewModel.queryText,
                sortOrder = viewModel.sortOrder,
                title = viewModel.pageTitle,
                shareType = 6,
                onExit = { finish() }
            )
        }
    }

    private var appBarListener: AppBarOffsetListener? = null
    /**
     * Detaches the offset listener while the page is not visible and drops the reference, so
     * onResume builds a fresh one.
     */
    override fun onPause() {
        super.onPause()
        appBarListener?.let {
            binding.appBar.removeOnOffsetChangedListener(it)
        }
        appBarListener = null
    }

    override fun onResume() {
        super.onResume()
        (appBarListener ?: AppBarOffsetListener(this)).let {
            appBarListener = it
            binding.appBar.addOnOffsetChangedListener(it)
        }
    }

}
