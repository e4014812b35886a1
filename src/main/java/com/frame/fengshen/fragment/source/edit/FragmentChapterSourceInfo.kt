/*
 * Loads the table-of-contents rules of the book source held by sourceViewModel into six input
 * views and writes edits back. fillContent reads each field from bookSource.ruleToc, shows an
 * empty string when the rule or the field is null, and then passes the view to bindInputView with
 * a title resource, a hint resource, a help text and a callback. Each callback stores the text it
 * receives in the matching field of getTocRule(), so the view model's bookSource is changed in
 * place.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View

import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentChapterSourceInfoBinding
import viewbinding.FragmentBindingLazy

class FragmentChapterSourceInfo : FragmentBaseSourceInfo() {

    /**
     * FragmentBindingLazy is given the generated binding class and a provider of this fragment's
     * layoutInflater; getRootView hands the binding's root to the base class.
     */
    private val binding by FragmentBindingLazy(FengshenFragmentChapterSourceInfoBinding::class) { layoutInflater }

    override fun getRootView(): View {
        return binding.root
    }

    override fun fillContent() {
        binding.sivChapterList.let {
            // A source with no ruleToc, or a null chapterList, shows "" here instead of failing.
            it.setContent(sourceViewModel.bookSource.ruleToc?.chapterList ?: "")
            bindInputView(
                it, R.string.fengshen_mululiebiaoguize,
                R.string.fengshen_qingshurumululiebiaoguize,
                "目录列表规则必填，可以看到目录在id：list标签内，子标签为dd，写为id.list@tag.dd"
            ) {
                // Reads use the nullable ruleToc, but writes use getTocRule(), so every callback
                // stores into the object that call returns.
                sourceViewModel.bookSource.getTocRule().chapterList = it
            }
        }
        binding.sivChapterName.let {
            it.setContent(sourceViewModel.bookSource.ruleToc?.chapterName ?: "")
            bindInputView(
                it, R.string.fengshen_zhangjiemingziguize,
                R.string.fengshen_qingshuruzhangjiemingziguize,
                "章节名称规则必填，可以看到书名在a标签内，可写为tag.a@text"
            ) {
                sourceViewModel.bookSource.getTocRule().chapterName = it
            }
        }
        binding.sivChapterUrl.let {
            it.setContent(sourceViewModel.bookSource.ruleToc?.chapterUrl ?: "")
            bindInputView(
                it, R.string.fengshen_zhangjieurlguize,
                R.string.fengshen_qingshuruzhangjieurlguize,
                "章节url规则可以看到章节url在a标签内，写为tag.a@href"
            ) {
                sourceViewModel.bookSource.getTocRule().chapterUrl = it
            }
        }
        binding.sivVip.let {
            // The VIP, update-time and next-page fields below follow the same pattern: read with
            // an empty-string fallback, then write back through getTocRule(), one field per
            // callback.
            it.setContent(sourceViewModel.bookSource.ruleToc?.isVip ?: "")
            bindInputView(
                it, R.string.fengshen_vipbiaoshi,
                R.string.fengshen_qingshuruvipbiaoshi,
                "Vip标识"
            ) {
                sourceViewModel.bookSource.getTocRule().isVip = it
            }
        }
        binding.sivLastUpdateTime.let {
            it.setContent(sourceViewModel.bookSource.ruleToc?.updateTime ?: "")
            bindInputView(
                it, R.string.fengshen_gengxinshijian,
                R.string.fengshen_qingshurugengxinshijian,
                "更新时间"

            ) {
                sourceViewModel.bookSource.getTocRule().updateTime = it
            }
        }
        binding.sivNextTocUrl.let {
            it.setContent(sourceViewModel.bookSource.ruleToc?.nextTocUrl ?: "")
            // The help text shows a next-page rule for paged tables of contents, such as
            // text.下一页@href.
            bindInputView(
                it, R.string.fengshen_muluxiayiyeguize,
                R.string.fengshen_qingshurumuluxiayiyeguize,
                "目录下一页规则有些目录不在同一个页面，分页的这种下一页和网址同在a标签内可写为text.下一页@href其余则需要定位href标签"

            ) {
                sourceViewModel.bookSource.getTocRule().nextTocUrl = it
            }
        }
    }
}
