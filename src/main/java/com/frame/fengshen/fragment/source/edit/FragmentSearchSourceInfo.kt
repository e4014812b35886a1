/*
 * Fills the search-rule edit screen of a book source: each input row is loaded from the shared
 * sourceViewModel.bookSource and then bound so that edits are written straight back into it. The
 * search URL is a field of the book source itself, while the other nine rows belong to its search
 * rule object. fillContent repeats the same three steps per row: set the displayed content, call
 * the inherited bindInputView with a title string, a hint string and a help text, and pass a
 * lambda that stores the edited text. getRootView hands the binding's root to the base class.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSearchSourceInfoBinding
import viewbinding.FragmentBindingLazy

/**
 * 书源编辑：搜索规则页面
 */
class FragmentSearchSourceInfo : FragmentBaseSourceInfo() {
    /**
     * The binding comes from FragmentBindingLazy built on the generated binding class, and the
     * layoutInflater lambda is evaluated only when the delegate calls it; fillContent and
     * getRootView both read viewBinding, so they depend on that inflater being available.
     */
    val viewBinding by FragmentBindingLazy(FengshenFragmentSearchSourceInfoBinding::class) { layoutInflater }

    override fun fillContent() {
        // Each row uses its own apply block so that this is the input view, which both receives
        // content and is passed as the first argument to bindInputView.
        viewBinding.sivSearchUrl.apply {
            // searchUrl is a nullable top-level field of bookSource; null is shown as an empty
            // string.
            content = sourceViewModel.bookSource.searchUrl ?: ""
            // The lambda writes the edited value back onto bookSource, so the shared view model,
            // not this fragment, holds the current value.
            bindInputView(
                this, R.string.fengshen_sousuodizhi,
                R.string.fengshen_qingshurusousoudizhiguize,
                """搜索地址（必填）
第三方网站搜索后得到的网址，一般分为post类型和get类型；例如：https://www.ranwen.com/s.php?ie=gbk&q=%B6%BC%CA%D0
q=%B6%BC%CA%D0等号后面的就是搜索关键词得到的字符串(以实际情况为准)。
(1)GET类型
找到网站搜索框，输入关键字搜索后得到的网址就是搜索地址了。这种URL有关键词的就是get方式（搜索“都市”获取到的字符串一般为“%B6%BC%CA%D0”，需要将搜索得到的字符串替换为“{{key}}”）
例如：https://www.ranwen.com/s.php?ie=gbk&q=%B6%BC%CA%D0字符串替换为
https://www.ranwen.com/s.php?ie=gbk&q={{key}}
注：搜索下一页，用{{page}}表示页码1,2...
例如：https://www.wenxuemi.cc/search.php?q={{key}}&p={{page}}
下一页调试乱码或无内容
网站搜索关键词得到的网址为：
https://www.52bqg.net/modules/article/search.php?searchkey=%B6%BC%CA%D0
或者点击下一页为:
https://www.52bqg.net/modules/article/search.php?searchkey=%B6%BC%CA%D0&page=2
我们通过测试会发现直接写为（需要余下内容写完）:
https://www.52bqg.net/modules/article/search.php?searchkey={{key}}&page={{page}}
调试为乱码或没有内容，这时需要转码，写法为:
,{
"charset": "gbk"
}
结合起来的写法为
https://www.52bqg.net/modules/article/search.php?searchkey={{key}}&page={{page}},{
"charset": "gbk"
}
(2)POST类型
提交格式为：
,{
"charset": "",
"method": "POST",
"body": "",
"headers": {"User-Agent": ""}
}
·charset 字符编码（一般填写gbk）
·body 提交数据（获取到的请求数据）
(User-Agent非必填，有时调试源没内容可以尝试将charset 一行删除)
电脑：用审核元素，刷新下获取到post提交的数据。
手机：借用抓包工具，获取到请求的数据。
例如：
https://so.9txs.com/www/,{
"method": "POST",
"body": "searchkey={{key}}"
}
或者
https://www.shuhaiwu.com/modules/article/search.php,{
"charset": "gbk",
"method": "POST",
"body": "searchkey={{key}}&action=login""""
            ) { sourceViewModel.bookSource.searchUrl = it }
        }
        viewBinding.sivBookList.apply {
            // Reads use a safe call on ruleSearch: if the rule object or the field is null, the
            // row shows an empty string. For example, a source with no ruleSearch shows all nine
            // rule rows blank.
            content = sourceViewModel.bookSource.ruleSearch?.bookList ?: ""
            // Writes go through getSearchRule() instead of the nullable ruleSearch, so the
            // assignment needs no safe call; the same read and write split repeats in every row
            // below.
            bindInputView(
                this, R.string.fengshen_shujiliebiaoguize,
                R.string.fengshen_qingshurushujiliebiaoguize,
                """书籍列表规则（必填）
查看网页源码或审查元素，定位到搜索结果的内容；获取class：novelslistss下的li标签
写法为：class.novelslistss@tag.li"""
            ) { sourceViewModel.bookSource.getSearchRule().bookList = it }
        }
        viewBinding.sivBookName.apply {
            content = sourceViewModel.bookSource.ruleSearch?.name ?: ""
            bindInputView(
                this, R.string.fengshen_shumingguize,
                R.string.fengshen_qingshurushumingguize,
                """书名规则（以上搜索结果为例）
写法一：获取class元素文本内容
class.s2@text
写法二：发现多了内容，因为列表下有多个a标签都获取了。（多个标签元素规则：
排序规则是从0开始到n，第一个就是0，第二个就是1，以次类推）
获取书名，就是第一个a标签文本内容
tag.a.0@text
写法三：可以看到列表下多个span标签都获取了（按照多个标签元素规则）
获取书名，就是第二个span标签文本内容
tag.span.1@text或tag.span.1@tag.a@text"""
            ) { sourceViewModel.bookSource.getSearchRule().name = it }
        }
        viewBinding.sivBookAuthor.apply {
            // The help text shows the ## suffix, which strips unwanted text with a regex, such as
            // a label in front of the author name.
            content = sourceViewModel.bookSource.ruleSearch?.author ?: ""
            bindInputView(
                this, R.string.fengshen_zuozheguize,
                R.string.fengshen_qingshuruzuozheguize,
                """作者规则
写法参考书名规则
有些获取到获取到多余内容如：作者：唐家三少
这时通过正则表达删除，例如：
class.s4@text##作者"""
            ) { sourceViewModel.bookSource.getSearchRule().author = it }
        }
        viewBinding.sivBookKind.apply {
            // The help text shows two rules joined with && so that several values are kept
            // together.
            content = sourceViewModel.bookSource.ruleSearch?.kind ?: ""
            bindInputView(
                this, R.string.fengshen_fenleiguize,
                R.string.fengshen_qingshuruhuoqufenleiguize,
                """分类规则
写法参考书名规则和作者规则,如需多个内容共存则使用&＆，如下：
class.s1@text&&
class.s7@text"""
            ) { sourceViewModel.bookSource.getSearchRule().kind = it }
        }
        viewBinding.sivBookWordCount.apply {
            content = sourceViewModel.bookSource.ruleSearch?.wordCount ?: ""
            bindInputView(
                this, R.string.fengshen_zishuguize,
                R.string.fengshen_qingshuruhuoquzishuguize,
                """字数规则
写法参考书名规则和作者规则"""
            ) { sourceViewModel.bookSource.getSearchRule().wordCount = it }
        }
        viewBinding.sivBookLastChapter.apply {
            // The help text shows rules that load the detail page with java.ajax inside a js
            // block, which the text notes makes searches slower.
            content = sourceViewModel.bookSource.ruleSearch?.lastChapter ?: ""
            bindInputView(
                this, R.string.fengshen_zuixinzhangjieguize,
                R.string.fengshen_qingshuruhuoquzuixinzhangjieguize,
                """最新章节规则
搜索结果有最新章节的，写法参考书名规则和作者规则
非必要：有些搜索无最新章节，详情有最新章节的，则可以通过ajax
获取详情也获取到最新章节，我的写法如下（增加搜索时间）
tag.a.1@href<js>java.ajax('https://www.biquduu.com(补全书籍网址)'+result)</js>id.info@tag.p.3@a@text(详情页最新章节地址)
或者tag.a.1@href<js>java.ajax(result)</js>id.info@tag.p.3@a@text(详情页最新章节地址)"""
            ) { sourceViewModel.bookSource.getSearchRule().lastChapter = it }
        }
        viewBinding.sivBookIntro.apply {
            content = sourceViewModel.bookSource.ruleSearch?.intro ?: ""
            bindInputView(
                this, R.string.fengshen_jianjieguize,
                R.string.fengshen_qingshuruhuoqujianjieguize,
                """简介规则
写法参考书名规则和作者规则"""
            ) { sourceViewModel.bookSource.getSearchRule().intro = it }
        }
        viewBinding.sivBookCover.apply {
            // The help text lists three forms: a direct img attribute, a URL built in js from the
            // book id, or an ajax load of the detail page. In the js form, an id of 12345 gives
            // iid = parseInt(12.345) = 12.
            content = sourceViewModel.bookSource.ruleSearch?.coverUrl ?: ""
            bindInputView(
                this, R.string.fengshen_fengmianguize,
                R.string.fengshen_qingshuruhuoqufengmianguize,
                """封面规则
第一种：搜索结果有图片的，可以直接写，一般为src ，如果遇到src和data-original共存的写data-original以图片在img标签下，且只有一个img标签，如下
img@src或者img@data-original
第二种：搜索结果无图片，且详情页图片有规律的，则可以通过书籍url链接拼接获取到图片链接，我的写法为（不会影响搜索加载时间）
class.s2@tag.a@href<js>
var id = result.match(/(\d+)\/?$/)[1];
var iid = parseInt(id/1000);
'https://www.52bqg.net/files/article/image/'+iid+'/'+id+'/'+id+'s.jpg';
</js>
第三种：搜索结果无图片，详情页的图片无规律的，则可以通过ajax加载详情页获取图片，我的写法（增加搜索加载时间）
class.col-xs-3@a@href<js>java.ajax('http://ewenxue.org(补全书籍地址)'+result)</js>class.img-thumbnail@srct(详情页图片地址)
或者书籍网址完整的写法
class.col-xs-3@a@href<js>java.ajax(result)</js>class.img-thumbnail@srct(详情页图片地址)"""
            ) { sourceViewModel.bookSource.getSearchRule().coverUrl = it }
        }
        viewBinding.sivBookDetailUrl.apply {
            // The detail URL rule usually reuses the book name rule with text replaced by href.
            content = sourceViewModel.bookSource.ruleSearch?.bookUrl ?: ""
            bindInputView(
                this, R.string.fengshen_xiangqingyeurlguize,
                R.string.fengshen_qingshuruhuoquxiangqingyeurlguize,
                """详情页url规则
一般将书名规则的text改为href
如tag.a.0@href
特殊的书籍网址不在书名标签内的，找到书籍网址的标签，写法一样"""
            ) { sourceViewModel.bookSource.getSearchRule().bookUrl = it }
        }
    }

    /**
     * Returns the binding root, so the base class gets this fragment's layout through this method.
     */
    override fun getRootView(): View = viewBinding.root
}
