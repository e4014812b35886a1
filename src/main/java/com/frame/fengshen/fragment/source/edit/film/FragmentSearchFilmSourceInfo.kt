/*
 * Fills the search-rule page of the film source editor: each input view is seeded from the view
 * model's current source and wired through setupInput with a title, a hint, a help text and a
 * setter lambda. Values are read from searchUrl and ruleSearch, which may be null and then show as
 * empty text, while the lambdas write into searchUrl and searchRule. The root view comes from the
 * view binding, so the page shows that binding's layout.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.view.View
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSearchFilmSourceInfoBinding
import viewbinding.viewBindings

class FragmentSearchFilmSourceInfo :FragmentBaseFilmSourceInfo(){

    /**
     * Delegated property; getRootView and initContent both reach the layout through it.
     */
    private val viewBinding by viewBindings<FengshenFragmentSearchFilmSourceInfoBinding>()

    override fun getRootView(): View {
        return viewBinding.root
    }

    override fun initContent() {
        viewBinding.sivUrl.run {
            // Falls back to an empty string when searchUrl is null, so the view is never given
            // null.
            content = viewModel.getSource().searchUrl?:""
            setupInput(this@FragmentSearchFilmSourceInfo, this, R.string.fengshen_sousuodizhi, R.string.fengshen_qingshurusousoudizhiguize,
                "搜索地址规则(url)\npage为关键字标识，通常形态为{{page}}，page的初值为1，也可以对page进行计算，\n" +
                        "如：{{(page-1)*20}}，有时会遇到第一页没有页数的情况，有两种方法：\n" +
                        "(1) {{page - 1 == 0 ? \"\": page}}\n" +
                        "(2) <,{{page}}>\n" +
                        "搜索URL可使用&&或换行符隔开\n" +
                        "支持相对URL"
            ){
                // Stores the edited text straight into the source; the help text allows several
                // URLs split by && or line breaks.
                viewModel.getSource().searchUrl = it
            }
        }

        viewBinding.sivFilmList.run {
            // Safe calls: if ruleSearch is null, this field shows empty text.
            content = viewModel.getSource().ruleSearch?.filmList?:""
            setupInput(this@FragmentSearchFilmSourceInfo, this, R.string.fengshen_yingshiliebiaoguize, R.string.fengshen_qingshuruyingshiliebiaoguize,
                "影视列表规则\n" +
                        "查看网页源码或审查元素，定位到搜索结果的内容；获取class：novelslistss下的li标签\n" +
                        "写法为：class.novelslistss@tag.li"
            ){
                // The setter writes through searchRule, while the shown value was read from
                // ruleSearch.
                viewModel.getSource().searchRule.filmList = it
            }
        }

        viewBinding.sivName.run {
            content = viewModel.getSource().ruleSearch?.name?:""
            setupInput(this@FragmentSearchFilmSourceInfo, this, R.string.fengshen_mingchengguize, R.string.fengshen_qingshurumingchengguize,
                "名称规则（以上搜索结果为例）\n" +
                        "写法一：获取class元素文本内容\n" +
                        "class.s2@text\n" +
                        "写法二：发现多了内容，因为列表下有多个a标签都获取了。（多个标签元素规则：排序规则是从0开始到n，第一个就是0，第二个就是1，以次类推）\n" +
                        "获取书名，就是第一个a标签文本内容\n" +
                        "tag.a.0@text\n" +
                        "写法三：可以看到列表下多个span标签都获取了（按照多个标签元素规则）\n" +
                        "获取书名，就是第二个span标签文本内容\n" +
                        "tag.span.1@text或tag.span.1@tag.a@text"
            ){
                viewModel.getSource().searchRule.name = it
            }
        }

        // The cover, intro and detail-URL rows follow the same pattern, with only a short title as
        // their help text.
        viewBinding.sivCover.run {
            content = viewModel.getSource().ruleSearch?.coverUrl?:""
            setupInput(this@FragmentSearchFilmSourceInfo, this, R.string.fengshen_fengmianguize, R.string.fengshen_qingshuruhuoqufengmianguize,
                "封面规则"
            ){
                viewModel.getSource().searchRule.coverUrl = it
            }
        }

        viewBinding.sivIntro.run {
            content = viewModel.getSource().ruleSearch?.intro?:""
            setupInput(this@FragmentSearchFilmSourceInfo, this, R.string.fengshen_jianjieguize, R.string.fengshen_qingshuruhuoqujianjieguize,
                "简介规则"
            ){
                viewModel.getSource().searchRule.intro = it
            }
        }

        // The detail-page URL rule is stored as filmUrl.
        viewBinding.sivDetailUrl.run {
            content = viewModel.getSource().ruleSearch?.filmUrl?:""
            setupInput(this@FragmentSearchFilmSourceInfo, this, R.string.fengshen_xiangqingyeurlguize, R.string.fengshen_qingshuruhuoquxiangqingyeurlguize,
                "详情页规则"
            ){
                viewModel.getSource().searchRule.filmUrl = it
            }
        }
    }
}
