/*
 * Binds each detail-page rule of the view model's film source to an input row in this fragment's
 * layout. For each of the eleven rows, initContent first shows the current value from
 * filmSource.ruleDetail, then calls the inherited setupInput with a title resource, a hint
 * resource, a help text and a callback. The callbacks write edits through filmSource.detailRule,
 * which is accessed without a null check. The view model instance is the state shared with the
 * base class.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.view.View
import viewbinding.FragmentBindingLazy
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentDetailFilmSourceInfoBinding

/**
 * Only the binding and the per-field wiring live here; viewModel and setupInput come from
 * FragmentBaseFilmSourceInfo.
 */
class FragmentDetailFilmSourceInfo : FragmentBaseFilmSourceInfo() {
    /**
     * Reading viewBinding here goes through its delegate, so the layout's root view is what the
     * base class receives as content.
     */
    override fun getContentView(): Any = viewBinding.root
    /**
     * FragmentBindingLazy gets the binding class and a function that supplies layoutInflater,
     * which it uses to create the binding.
     */
    val viewBinding: FengshenFragmentDetailFilmSourceInfoBinding by FragmentBindingLazy(
        FengshenFragmentDetailFilmSourceInfoBinding::class
    ) { layoutInflater }

    /**
     * Every row follows the same two steps: setContent shows the stored value, then setupInput
     * attaches the editing behaviour.
     */
    override fun initContent() {
        // When ruleDetail or this field is null, the row shows an empty string rather than
        // failing.
        viewBinding.sivFilmInfoInit.setContent(viewModel.filmSource.ruleDetail?.init ?: "")
        // The arguments are the row, its title resource, its hint resource, a plain help text and
        // the callback that stores the edited value.
        setupInput(
            viewBinding.sivFilmInfoInit,
            R.string.fengshen_yuchuliguize,
            R.string.fengshen_qingshuruyuchuliguize,
            "预处理规则：非必填，可以看到详情内容在的id：maininfo标签下可写为id.maininfo"
        ) {
            // The edited value goes to detailRule, not to the ruleDetail read above, so later rows
            // read ruleDetail again rather than these edits.
            viewModel.filmSource.detailRule.init = it
        }
        viewBinding.sivName.setContent(viewModel.filmSource.ruleDetail?.name ?: "")
        // The help text gives three example forms; indices are zero-based, so tag.a.0@text takes
        // the text of the first a tag and tag.span.1 the second span.
        setupInput(
            viewBinding.sivName,
            R.string.fengshen_mingchengguize,
            R.string.fengshen_qingshurumingchengguize,
            "名称规则（以上搜索结果为例）\n" +
                    "写法一：获取class元素文本内容\n" +
                    "class.s2@text\n" +
                    "写法二：发现多了内容，因为列表下有多个a标签都获取了。（多个标签元素规则：排序规则是从0开始到n，第一个就是0，第二个就是1，以次类推）\n" +
                    "获取书名，就是第一个a标签文本内容\n" +
                    "tag.a.0@text\n" +
                    "写法三：可以看到列表下多个span标签都获取了（按照多个标签元素规则）\n" +
                    "获取书名，就是第二个span标签文本内容\n" +
                    "tag.span.1@text或tag.span.1@tag.a@text"
        ) {
            viewModel.filmSource.detailRule.name = it
        }
        viewBinding.sivCover.setContent(viewModel.filmSource.ruleDetail?.coverUrl ?: "")
        setupInput(
            viewBinding.sivCover,
            R.string.fengshen_fengmianguize,
            R.string.fengshen_qingshuruhuoqufengmianguize,
            "封面规则"
        ) {
            viewModel.filmSource.detailRule.coverUrl = it
        }
        viewBinding.sivStarring.setContent(viewModel.filmSource.ruleDetail?.starring ?: "")
        setupInput(
            viewBinding.sivStarring,
            R.string.fengshen_zhuyanguize,
            R.string.fengshen_qingshuzhuyanguize,
            "主演规则"
        ) {
            viewModel.filmSource.detailRule.starring = it
        }
        viewBinding.sivActor.setContent(viewModel.filmSource.ruleDetail?.actor ?: "")
        setupInput(
            viewBinding.sivActor,
            R.string.fengshen_yanyuanguize,
            R.string.fengshen_qingshuyanyuanguize,
            "演员规则"
        ) {
            viewModel.filmSource.detailRule.actor = it
        }
        viewBinding.sivDirector.setContent(viewModel.filmSource.ruleDetail?.director ?: "")
        setupInput(
            viewBinding.sivDirector,
            R.string.fengshen_daoyanguize,
            R.string.fengshen_qingshudaoyanguize,
            "导演规则"
        ) {
            viewModel.filmSource.detailRule.director = it
        }
        viewBinding.sivKind.setContent(viewModel.filmSource.ruleDetail?.kind ?: "")
        setupInput(
            viewBinding.sivKind,
            R.string.fengshen_leixingguize,
            R.string.fengshen_qingshuleixingguize,
            "类型规则"
        ) {
            viewModel.filmSource.detailRule.kind = it
        }
        viewBinding.sivYear.setContent(viewModel.filmSource.ruleDetail?.year ?: "")
        setupInput(
            viewBinding.sivYear,
            R.string.fengshen_nianfenguize,
            R.string.fengshen_qingshunianfenguize,
            "年份规则"
        ) {
            viewModel.filmSource.detailRule.year = it
        }
        viewBinding.sivUpdateTime.setContent(viewModel.filmSource.ruleDetail?.updateTime ?: "")
        setupInput(
            viewBinding.sivUpdateTime,
            R.string.fengshen_gengxinshijian,
            R.string.fengshen_qingshurugengxinshijian,
            "更新日期规则"
        ) {
            viewModel.filmSource.detailRule.updateTime = it
        }
        viewBinding.sivIntro.setContent(viewModel.filmSource.ruleDetail?.intro ?: "")
        setupInput(
            viewBinding.sivIntro,
            R.string.fengshen_jianjieguize,
            R.string.fengshen_qingshuruhuoqujianjieguize,
            "简介规则"
        ) {
            viewModel.filmSource.detailRule.intro = it
        }
        // Only the play address and play list rows differ from the earlier rows in their resources
        // and help text; the wiring pattern is the same.
        viewBinding.sivPlayUrl.setContent(viewModel.filmSource.ruleDetail?.playUrl ?: "")
        setupInput(
            viewBinding.sivPlayUrl,
            R.string.fengshen_bofangdizhiguize,
            R.string.fengshen_qingshurubofangdizhiguize,
            "播放地址"
        ) {
            viewModel.filmSource.detailRule.playUrl = it
        }
        viewBinding.sivPlayList.setContent(viewModel.filmSource.ruleDetail?.playList ?: "")
        setupInput(
            viewBinding.sivPlayList,
            R.string.fengshen_xiangqingyeurlguize,
            R.string.fengshen_qingshuruhuoquxiangqingyeurlguize,
            "播放列表规则"
        ) {
            // This is the last field written; any new detail rule needs its own setContent and
            // setupInput pair added in the same way.
            viewModel.filmSource.detailRule.playList = it
        }
    }
}
