/*
 * Builds the editing page for a book source's ranking (explore) rules: each input row shows one
 * rule string and writes the user's edit back to the shared view model's bookSource. The view
 * binding is inflated lazily, and getContentView hands its root to the base class. fillContent
 * repeats one pattern per row: it sets the current value as content, then calls bindInputView with
 * a title, a hint and help text, plus a callback that stores the new value. Reads use the nullable
 * ruleExplore with an empty-string fallback, while writes go through getExploreRule().
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentRankSourceInfoBinding
import viewbinding.FragmentBindingLazy

class FragmentRankSourceInfo : FragmentBaseSourceInfo() {
    
    /**
     * The binding is created from the fragment's layoutInflater through LayoutInflaterProvider, so
     * inflation happens on first access. That access is getContentView or fillContent, not
     * construction, so the fragment must already be able to supply an inflater at that point.
     */
    val viewBinding by FragmentBindingLazy(
        FengshenFragmentRankSourceInfoBinding::class,
        LayoutInflaterProvider(this)
    )
    
    /**
     * The first call here forces the lazy binding to inflate, and later calls return the same
     * root.
     */
    override fun getContentView(): Any = viewBinding.root
    
    /**
     * Every row sets content before calling bindInputView, so the row displays the stored rule
     * when it is bound. The row's callback only assigns a field and validates nothing, so whatever
     * text is entered, empty included, is stored as-is.
     */
    override fun fillContent() {
        viewBinding.sivUrl.apply {
            // exploreUrl sits directly on bookSource, unlike the other nine rules, which live on
            // the explore rule object. A null value is shown as an empty field.
            content = sourceViewModel.bookSource.exploreUrl ?: ""
            // The help text describes a {{page}} placeholder that starts at 1, ways to omit the
            // page on the first page, && or newline as separators for multiple URLs, and relative
            // URLs.
            bindInputView(this, R.string.fengshen_paihangguizedizhi, R.string.fengshen_qingshurupaihangguizedizhi,
                "排行地址规则(url)\n" +
                        "page为关键字标识，通常形态为{{page}}，page的初值为1，也可以对page进行计算，\n" +
                        "如：{{(page-1)*20}}，有时会遇到第一页没有页数的情况，有两种方法：\n" +
                        "(1) {{page - 1 == 0 ? \"\": page}}\n" +
                        "(2) <,{{page}}>\n" +
                        "排行URL可使用&&或换行符隔开\n" +
                        "支持相对URL") {
                // it is the text returned by the input view. Assigning it replaces the previous
                // exploreUrl outright, so clearing the field stores an empty string rather than
                // null.
                sourceViewModel.bookSource.apply {
                    exploreUrl = it
                }
            }
        }
        
        viewBinding.sivBookList.apply {
            // This reads through ruleExplore?. so a source with no explore rule shows "", while
            // the callback writes through getExploreRule() rather than the nullable ruleExplore.
            content = sourceViewModel.bookSource.ruleExplore?.bookList ?: ""
            bindInputView(this, R.string.fengshen_shujiliebiaoguize, R.string.fengshen_qingshurushujiliebiaoguize,
                "书籍列表规则\n" +
                        "查看网页源码或审查元素，定位到搜索结果的内容；获取class：novelslistss下的li标签\n" +
                        "写法为：class.novelslistss@tag.li") {
                // The bookList rule selects the list items that each of the following per-book
                // rules is applied to.
                sourceViewModel.bookSource.getExploreRule().apply {
                    bookList = it
                }
            }
        }
        
        viewBinding.sivName.apply {
            content = sourceViewModel.bookSource.ruleExplore?.name ?: ""
            bindInputView(this, R.string.fengshen_shumingguize, R.string.fengshen_qingshurushumingguize,
                "书名规则（以上搜索结果为例）\n" +
                        "写法一：获取class元素文本内容\n" +
                        "class.s2@text\n" +
                        "写法二：发现多了内容，因为列表下有多个a标签都获取了。（多个标签元素规则：排序规则是从0开始到n，第一个就是0，第二个就是1，以次类推）\n" +
                        "获取书名，就是第一个a标签文本内容\n" +
                        "tag.a.0@text\n" +
                        "写法三：可以看到列表下多个span标签都获取了（按照多个标签元素规则）\n" +
                        "获取书名，就是第二个span标签文本内容\n" +
                        "tag.span.1@text或tag.span.1@tag.a@text"
            ) {
                sourceViewModel.bookSource.apply {
                    getExploreRule().name = it
                }
            }
        }
        
        viewBinding.sivAuthor.apply {
            content = sourceViewModel.bookSource.ruleExplore?.author ?: ""
            // The help example appends ## plus text to strip an unwanted prefix from the author
            // value through a regular expression.
            bindInputView(this, R.string.fengshen_zuozheguize, R.string.fengshen_qingshuruzuozheguize,
                "作者规则\n写法参考书名规则\n有些获取到获取到多余内容如：作者：唐家三少\n这时通过正则表达删除，例如：\nclass.s4@text##作者：") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().author = it
                }
            }
        }
        
        viewBinding.sivKind.apply {
            content = sourceViewModel.bookSource.ruleExplore?.kind ?: ""
            // Per the help text, several kind rules joined with && are combined into one value.
            bindInputView(this, R.string.fengshen_fenleiguize, R.string.fengshen_qingshuruhuoqufenleiguize,
                "分类规则\n写法参考书名规则和作者规则,如需多个内容共存则使用&＆，如下：\nclass.s1@text&&\nclass.s7@text") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().kind = it
                }
            }
        }
        
        viewBinding.sivWordCount.apply {
            content = sourceViewModel.bookSource.ruleExplore?.wordCount ?: ""
            bindInputView(this, R.string.fengshen_zishuguize, R.string.fengshen_qingshuruhuoquzishuguize,
                "字数规则\n写法参考书名规则和作者规则") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().wordCount = it
                }
            }
        }
        
        viewBinding.sivLastChapter.apply {
            content = sourceViewModel.bookSource.ruleExplore?.lastChapter ?: ""
            // The help shows a rule that fetches the detail page via java.ajax inside <js> tags
            // when the list page has no latest chapter; per that help text, this costs extra time.
            bindInputView(this, R.string.fengshen_zuixinzhangjieguize, R.string.fengshen_qingshuruhuoquzuixinzhangjieguize,
                "最新章节规则\n搜索结果有最新章节的，写法参考书名规则和作者规则\n" +
                        "非必要：有些搜索无最新章节，详情有最新章节的，则可以通过ajax\n" +
                        "获取详情也获取到最新章节，我的写法如下（增加搜索时间）\n" +
                        "tag.a.1@href<js>java.ajax('https://www.biquduu.com(补全书籍网址)'+result)</js>id.info@tag.p.3@a@text(详情页最新章节地址)\n" +
                        "或者tag.a.1@href<js>java.ajax(result)</js>id.info@tag.p.3@a@text(详情页最新章节地址)") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().lastChapter = it
                }
            }
        }
        
        viewBinding.sivIntro.apply {
            content = sourceViewModel.bookSource.ruleExplore?.intro ?: ""
            bindInputView(this, R.string.fengshen_jianjieguize, R.string.fengshen_qingshuruhuoqujianjieguize,
                "简介规则\n写法参考书名规则和作者规则") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().intro = it
                }
            }
        }
        
        viewBinding.sivCoverUrl.apply {
            content = sourceViewModel.bookSource.ruleExplore?.coverUrl ?: ""
            // The cover help lists three approaches: read an img attribute directly, build the
            // image URL from the book URL in <js>, or fetch the detail page with java.ajax.
            bindInputView(this, R.string.fengshen_fengmianguize, R.string.fengshen_qingshuruhuoqufengmianguize,
                "封面规则\n" +
                        "第一种：搜索结果有图片的，可以直接写，一般为src ，如果遇到src和data-original共存的写data-original" +
                        "以图片在img标签下，且只有一个img标签，如下\n" +
                        "img@src或者img@data-original\n" +
                        "第二种：搜索结果无图片，且详情页图片有规律的，则可以通过书籍url链接拼接获取到图片链接，我的写法为（不会影响搜索加载时间）\n" +
                        "class.s2@tag.a@href<js>\n" +
                        "var id = result.match(/(\\d+)\\/?$/)[1];\n" +
                        "var iid = parseInt(id/1000);\n" +
                        "'https://www.52bqg.net/files/article/image/'+iid+'/'+id+'/'+id+'s.jpg';\n" +
                        "</js>\n" +
                        "第三种：搜索结果无图片，详情页的图片无规律的，则可以通过ajax加载详情页获取图片，我的写法（增加搜索加载时间）\n" +
                        "class.col-xs-3@a@href<js>java.ajax('http://ewenxue.org(补全书籍地址)'+result)</js>class.img-thumbnail@srct(详情页图片地址)\n" +
                        "或者书籍网址完整的写法\n" +
                        "class.col-xs-3@a@href<js>java.ajax(result)</js>class.img-thumbnail@srct(详情页图片地址)") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().coverUrl = it
                }
            }
        }
        
        viewBinding.sivBookUrl.apply {
            content = sourceViewModel.bookSource.ruleExplore?.bookUrl ?: ""
            // The book URL is usually the book-name rule with @text changed to @href, e.g.
            // tag.a.0@href.
            bindInputView(this, R.string.fengshen_xiangqingyeurlguize, R.string.fengshen_qingshuruhuoquxiangqingyeurlguize,"详情页url规则\n一般将书名规则的text改为href\n如tag.a.0@href\n" +
                    "特殊的书籍网址不在书名标签内的，找到书籍网址的标签，写法一样") {
                sourceViewModel.bookSource.apply {
                    getExploreRule().bookUrl = it
                }
            }
        }
    }
}
