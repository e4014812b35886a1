/*
 * Loads the content rules of the book source held by sourceViewModel into six input views and
 * writes edits back. Each block reads one field of bookSource.ruleContent, showing "" when the
 * rule or the field is null, and then calls bindInputView with a title resource, a hint resource,
 * a help text and a callback. The callback stores the text it receives in the same field of the
 * object returned by getContentRule(), so the view model's bookSource is changed in place.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View

import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentContentSourceInfoBinding
import viewbinding.FragmentBindingLazy

class FragmentContentSourceInfo : FragmentBaseSourceInfo() {

    /**
     * The binding comes from FragmentBindingLazy, built from the generated binding class and this
     * fragment's layoutInflater; its root is what getRootView returns.
     */
    private val binding by FragmentBindingLazy(FengshenFragmentContentSourceInfoBinding::class) { layoutInflater }

    override fun getRootView(): View {
        return binding.root
    }

    override fun fillContent() {
        // The help text gives two forms for the content rule: id.content@html or
        // id.content@textNodes.
        binding.sivContent.let { item ->
            item.setContent(sourceViewModel.bookSource.ruleContent?.content ?: "")
            bindInputView(
                item, R.string.fengshen_zhengwenguize,
                R.string.fengshen_qingshuruhuoquzhengwenguize,
                "正文规则\n可以看到正文内容在id：content标签内写法为id.content@html或者id.content@textNodes"
            ) {
                // Writing goes through getContentRule() rather than the nullable ruleContent used
                // for reading, so a source with no content rule still receives the edit there.
                sourceViewModel.bookSource.getContentRule().content = it
            }
        }

        binding.sivNextContentUrl.let { item ->
            item.setContent(sourceViewModel.bookSource.ruleContent?.nextContentUrl ?: "")

            bindInputView(
                item, R.string.fengshen_zhengwenxiayiyeurlguize,
                R.string.fengshen_qingshuruhuoquzhengwenxiayiyeurlguize,
                "正文下一页url规则\n有些网站正文内容分多页显示\n常见写法有（具体以实际为准）\ntext.下一页@href或者text.下一章@href"
            ) {
                sourceViewModel.bookSource.getContentRule().nextContentUrl = it
            }
        }

        // The webJs field is read and written the same way as content, with a plain label as its
        // help text.
        binding.sivWebViewJs.let { item ->
            item.setContent(sourceViewModel.bookSource.ruleContent?.webJs ?: "")
            bindInputView(
                item, R.string.fengshen_webviewjs,
                R.string.fengshen_qingshuruwebviewjs,
                "webviewjs"
            ) {
                sourceViewModel.bookSource.getContentRule().webJs = it
            }
        }

        binding.sivSourceRegex.let { item ->
            item.setContent(sourceViewModel.bookSource.ruleContent?.sourceRegex ?: "")
            bindInputView(
                item, R.string.fengshen_ziyuanzhengze,
                R.string.fengshen_qingshuruziyuanzhengze,
                "资源正则"
            ) {
                sourceViewModel.bookSource.getContentRule().sourceRegex = it
            }
        }

        // replaceRegex has its own help text, which only points the user to regex syntax.
        binding.sivReplaceRegex.let { item ->
            item.setContent(sourceViewModel.bookSource.ruleContent?.replaceRegex ?: "")
            bindInputView(
                item, R.string.fengshen_tihuanguize,
                R.string.fengshen_qingshurutihuanguize,
                "替换规则\n请参考正则写法"
            ) {
                sourceViewModel.bookSource.getContentRule().replaceRegex = it
            }
        }

        binding.sivImageStyle.let { item ->
            item.setContent(sourceViewModel.bookSource.ruleContent?.imageStyle ?: "")
            // The help text suggests full as the usual image style value.
            bindInputView(
                item, R.string.fengshen_tupianyangshi,
                R.string.fengshen_qingshurutupianyangshi,
                "图片样式\n用于看图片内容，\n一般填full"
            ) {
                sourceViewModel.bookSource.getContentRule().imageStyle = it
            }
        }
    }
}
