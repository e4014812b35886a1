/*
 * Shows a single help question and its answer. parseArguments fills question and answer from the
 * "title" and "content" bundle keys. onFirstUserVisible then passes both through i0_2.d into their
 * text views, so the arguments must be parsed before that call. The user's avatar is loaded only
 * when someone is logged in.
 */
package com.frame.mine.page.help

import android.os.Bundle
import android.view.View
import app.util2.AppServices
import viewbinding.viewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentUseHelpDetailBinding
import com.frame.plank.extend.loadPlaceholderImage
import com.frame.plank.widget.ui.FragmentCommon

/** 使用帮助 */
@Route(path = "/mine/FragmentUseHelpDetail")
class FragmentUseHelpDetail() : FragmentCommon() {

    val viewBinding by viewBindings(MineFragmentUseHelpDetailBinding::class)

    var question = ""

    var answer = ""

    override fun getTitleBarTextRes() = R.string.mine_wentixiangqing

    override fun isShowTitleBar() = true

    override fun isShowTitleBarBack() = true

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // When no one is logged in, ivHeadMe is left as the layout defines it.
        if(AppServices.getUserCenterService().isLogin()){
            viewBinding.ivHeadMe.loadPlaceholderImage(AppServices.getUserCenterService().getUserInfo()?.avatar)
        }
        viewBinding.tvQuestion.setText(i0_2.d(question))
        viewBinding.tvAnswer.setText(i0_2.d(answer))
    }

    override fun parseArguments(bundle: Bundle?) {
        // A missing bundle or key falls back to an empty string, so these fields never hold null.
        question = bundle?.getString("title") ?: ""
        answer = bundle?.getString("content") ?: ""
    }

}
