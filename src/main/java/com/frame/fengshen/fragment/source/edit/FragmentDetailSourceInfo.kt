/*
 * Shows the book-detail rules of the book source being edited and writes each edit back into that
 * source. fillContent visits ten input views in this layout. For each one, it fills the content
 * from sourceViewModel.bookSource.ruleBookInfo and calls bindInputView with a title, a hint, a
 * help text and a callback. Each callback stores the entered text in the matching field of
 * getBookInfoRule(). Reads tolerate a missing rule object, while every write goes through
 * getBookInfoRule(), so showing a page never needs a rule object but saving a field does.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentDetailSourceInfoBinding
import viewbinding.FragmentBindingLazy

/**
 * 描述：书籍详情规则
 */
class FragmentDetailSourceInfo : FragmentBaseSourceInfo() {

    /**
     * Delegate that supplies the layout binding from layoutInflater; fillContent and
     * getContentView both read through this one property, so they work on the same views.
     */
    val viewBinding by FragmentBindingLazy(FengshenFragmentDetailSourceInfoBinding::class) { layoutInflater }

    /**
     * Each block below follows the same pattern: show the stored value, then bind the view so
     * later input is copied into the source.
     */
    override fun fillContent() {
        viewBinding.apply {
            sivBookInfoInit.apply {
                // Falls back to an empty string when the source has no book-info rule yet or this
                // field is null; for example, ruleBookInfo == null gives content "".
                content = sourceViewModel.bookSource.ruleBookInfo?.init ?: ""
                // The arguments are this view, the title and hint string resources, a help text
                // for the user, and a trailing callback that receives the entered text.
                bindInputView(
                    this,
                    R.string.fengshen_yuchuliguize,
                    R.string.fengshen_qingshuruyuchuliguize,
                    "预处理规则：非必填，可以看到书籍详情内容在的id：maininfo标签下可写为id.maininfo"
                ) {
                    // Writes use getBookInfoRule() rather than ruleBookInfo, because the plain
                    // assignment needs a non-null object to hold the value, while ruleBookInfo may
                    // be null.
                    sourceViewModel.bookSource.getBookInfoRule().init = it
                }
            }
            sivName.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.name ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_shumingguize,
                    R.string.fengshen_qingshurushumingguize,
                    "书名规则\n" +
                            "建议填写（有些网站搜书全名跳转到详情页）可以看到书名在h1标签内，父标签为id：info\n" +
                            "这样有几种写法，分别为\n" +
                            "h1@text或者id.info@h1@text"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().name = it
                }
            }
            sivAuthor.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.author ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_zuozheguize,
                    R.string.fengshen_qingshuruzuozheguize,
                    "作者规则\n" +
                            "建议填写（参考书名规则）可以看到作者在第一个p标签内，父标签为id：info\n" +
                            "写法为id.info@tag.p.0@text"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().author = it
                }
            }
            // The kind field stores the raw rule string, including any ## suffix like the one the
            // help text shows; nothing here parses or checks it.
            sivKind.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.kind ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_fenleiguize,
                    R.string.fengshen_qingshuruhuoqufenleiguize,
                    "分类规则\n" +
                            "这个网站有更新时间，我一般把更新时间写在分类规则内，" +
                            "可以看到更新在第3个p标签内，父标签为id：info\n" +
                            "写法为id.info@tag.p.2@text\n" +
                            "会多出'更新时间：'几个，用正则后为\n" +
                            "id.info@tag.p.2@text##更新时间："
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().kind = it
                }
            }
            // The help text for word count only points back to the kind rule, since the syntax is
            // the same.
            sivWordCount.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.wordCount ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_zishuguize,
                    R.string.fengshen_qingshuruhuoquzishuguize,
                    "字数规则\n" +
                            "写法和分类相同"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().wordCount = it
                }
            }
            sivLastChapter.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.lastChapter ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_zuixinzhangjieguize,
                    R.string.fengshen_qingshuruhuoquzuixinzhangjieguize,
                    "最新章节规则\n" +
                            "可以看到作者在第4个p标签的a标签内，父标签为id：info\n" +
                            "写法为id.info@tag.p.3@a@text"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().lastChapter = it
                }
            }
            sivIntro.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.intro ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_jianjieguize,
                    R.string.fengshen_qingshuruhuoqujianjieguize,
                    "简介规则\n" +
                            "可以看到书籍简介id：intro标签内，\n" +
                            "写法为id.intro@text"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().intro = it
                }
            }
            sivCoverUrl.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.coverUrl ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_fengmianguize,
                    R.string.fengshen_qingshuruhuoqufengmianguize,
                    "封面规则\n" +
                            "可以看到封面图片在id：fmimg内的子标签img内\n" +
                            "写法为id.fmimg@img@src"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().coverUrl = it
                }
            }
            // The help text says this rule can stay empty when the details and the table of
            // contents share one page; an empty value is stored as is.
            sivTocUrl.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.tocUrl ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_muluurlguize,
                    R.string.fengshen_qingshurumuluurlguize,
                    "目录URL规则\n" +
                            "用于获取书籍目录，书籍详情和目录在同一页面的不需要填写"
                ) {
                    sourceViewModel.bookSource.getBookInfoRule().tocUrl = it
                }
            }
            // This view is named for the last update time but reads and writes
            // ruleBookInfo.updateTime.
            sivLastUpdateTime.apply {
                content = sourceViewModel.bookSource.ruleBookInfo?.updateTime ?: ""
                bindInputView(
                    this,
                    R.string.fengshen_qingshurugengxinshijian,
                    R.string.fengshen_qingshurugengxinshijian,
                    "最后更新时间"
                ) {
                    // As with the other fields, the value is written straight into the shared
                    // bookSource, so it is kept even if this page is left without any separate
                    // save step here.
                    sourceViewModel.bookSource.getBookInfoRule().updateTime = it
                }
            }
        }
    }

    /**
     * Hands the base class the root of the same binding that fillContent fills.
     */
    override fun getContentView(): View {
        return viewBinding.root
    }
}
