/*
 * Builds the editor for a film source's ranking page. Each input row first shows the matching
 * value stored on the view model's shared filmSource. setupInput, inherited from the base
 * fragment, then gives the row a title, a hint, a help message and a callback that writes the
 * entered text back onto filmSource. The view comes from a binding resolved lazily through a
 * delegate. initContent wires twelve rows, and getRootView exposes the binding's root. No saving
 * happens here: edits only change fields of filmSource.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.view.View
import viewbinding.FragmentBindingLazy
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentRankFilmSourceInfoBinding

/**
 * Only the binding and the field wiring are specific to rankings; viewModel and setupInput come
 * from FragmentBaseFilmSourceInfo.
 */
class FragmentRankFilmSourceInfo : FragmentBaseFilmSourceInfo() {
    /**
     * The delegate is given the binding class and a lambda that yields the fragment's
     * layoutInflater, so the binding is obtained through the delegate when viewBinding is read.
     */
    val viewBinding: FengshenFragmentRankFilmSourceInfoBinding by FragmentBindingLazy(
        FengshenFragmentRankFilmSourceInfoBinding::class
    ) { layoutInflater }

    /**
     * Every block follows the same order: setContent fills the row from filmSource, then
     * setupInput attaches the help dialog and a writer lambda. A null value shows as an empty
     * string, so an unset rule opens blank.
     */
    override fun initContent() {
        viewBinding.sivUrl.apply {
            // The help text explains the page placeholder: page starts at 1 and may be computed.
            // For example, {{(page-1)*20}} gives 0 on page 1 and 40 on page 3. Several ranking
            // URLs may be separated by && or newlines, and relative URLs are accepted.
            setContent(viewModel.filmSource.exploreUrl ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_paihangguizedizhi,
                hint = R.string.fengshen_qingshurupaihangguizedizhi,
                message = "排行地址规则(url)\n"
                        + "page为关键字标识，通常形态为{{page}}，page的初值为1，也可以对page进行计算，\n"
                        + "如：{{(page-1)*20}}，有时会遇到第一页没有页数的情况，有两种方法：\n"
                        + "(1) {{page - 1 == 0 ? \"\": page}}\n"
                        + "(2) <,{{page}}>\n"
                        + "排行URL可使用&&或换行符隔开\n"
                        + "支持相对URL"
            ) {
                // The callback's value is stored as received, with no trimming or checking in this
                // class.
                viewModel.filmSource.exploreUrl = it
            }
        }
        viewBinding.sivFilmList.apply {
            // Values are read through the nullable ruleExplore, hence the ?. and the empty-string
            // fallback, while the writers in these blocks use exploreRule without a null check.
            setContent(viewModel.filmSource.ruleExplore?.filmList ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_yingshiliebiaoguize,
                hint = R.string.fengshen_qingshuruyingshiliebiaoguize,
                message = "影视列表规则\n"
                        + "查看网页源码或审查元素，定位到搜索结果的内容；获取class：novelslistss下的li标签\n"
                        + "写法为：class.novelslistss@tag.li"
            ) {
                viewModel.filmSource.exploreRule.filmList = it
            }
        }
        viewBinding.sivName.apply {
            // The name help text indexes sibling elements from 0. So tag.a.0@text takes the first
            // a tag's text, and tag.span.1@text takes the second span's.
            setContent(viewModel.filmSource.ruleExplore?.name ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_mingchengguize,
                hint = R.string.fengshen_qingshurumingchengguize,
                message = "名称规则（以上搜索结果为例）\n"
                        + "写法一：获取class元素文本内容\n"
                        + "class.s2@text\n"
                        + "写法二：发现多了内容，因为列表下有多个a标签都获取了。（多个标签元素规则：排序规则是从0开始到n，第一个就是0，第二个就是1，以次类推）\n"
                        + "获取书名，就是第一个a标签文本内容\n"
                        + "tag.a.0@text\n"
                        + "写法三：可以看到列表下多个span标签都获取了（按照多个标签元素规则）\n"
                        + "获取书名，就是第二个span标签文本内容\n"
                        + "tag.span.1@text或tag.span.1@tag.a@text"
            ) {
                viewModel.filmSource.exploreRule.name = it
            }
        }
        viewBinding.sivCover.apply {
            // From the cover row onward, each help message is only the rule's title, with no
            // examples.
            setContent(viewModel.filmSource.ruleExplore?.coverUrl ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_fengmianguize,
                hint = R.string.fengshen_qingshuruhuoqufengmianguize,
                message = "封面规则"
            ) {
                viewModel.filmSource.exploreRule.coverUrl = it
            }
        }
        viewBinding.sivStarring.apply {
            setContent(viewModel.filmSource.ruleExplore?.starring ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_zhuyanguize,
                hint = R.string.fengshen_qingshuzhuyanguize,
                message = "主演规则"
            ) {
                viewModel.filmSource.exploreRule.starring = it
            }
        }
        viewBinding.sivActor.apply {
            setContent(viewModel.filmSource.ruleExplore?.actor ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_yanyuanguize,
                hint = R.string.fengshen_qingshuyanyuanguize,
                message = "演员规则"
            ) {
                viewModel.filmSource.exploreRule.actor = it
            }
        }
        viewBinding.sivDirector.apply {
            setContent(viewModel.filmSource.ruleExplore?.director ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_daoyanguize,
                hint = R.string.fengshen_qingshudaoyanguize,
                message = "导演规则"
            ) {
                viewModel.filmSource.exploreRule.director = it
            }
        }
        viewBinding.sivKind.apply {
            setContent(viewModel.filmSource.ruleExplore?.kind ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_leixingguize,
                hint = R.string.fengshen_qingshuleixingguize,
                message = "类型规则"
            ) {
                viewModel.filmSource.exploreRule.kind = it
            }
        }
        viewBinding.sivYear.apply {
            setContent(viewModel.filmSource.ruleExplore?.year ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_nianfenguize,
                hint = R.string.fengshen_qingshunianfenguize,
                message = "年份规则"
            ) {
                viewModel.filmSource.exploreRule.year = it
            }
        }
        viewBinding.sivUpdateTime.apply {
            setContent(viewModel.filmSource.ruleExplore?.updateTime ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_gengxinshijian,
                hint = R.string.fengshen_qingshurugengxinshijian,
                message = "更新日期规则"
            ) {
                viewModel.filmSource.exploreRule.updateTime = it
            }
        }
        viewBinding.sivIntro.apply {
            setContent(viewModel.filmSource.ruleExplore?.intro ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_jianjieguize,
                hint = R.string.fengshen_qingshuruhuoqujianjieguize,
                message = "简介规则"
            ) {
                viewModel.filmSource.exploreRule.intro = it
            }
        }
        viewBinding.sivDetailUrl.apply {
            // The detail-page URL rule is kept in the filmUrl field of the explore rules.
            setContent(viewModel.filmSource.ruleExplore?.filmUrl ?: "")
            setupInput(
                view = this,
                title = R.string.fengshen_xiangqingyeurlguize,
                hint = R.string.fengshen_qingshuruhuoquxiangqingyeurlguize,
                message = "详情页规则"
            ) {
                viewModel.filmSource.exploreRule.filmUrl = it
            }
        }
    }

    /**
     * Supplies the binding's root as this fragment's view, so the rows wired in initContent belong
     * to the layout this method returns.
     */
    override fun getRootView(): View {
        return viewBinding.root
    }
}
