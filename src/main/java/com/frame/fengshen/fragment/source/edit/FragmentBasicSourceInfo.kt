/*
 * Fills the basic-info page from `sourceViewModel.bookSource` and writes edits back into it. Those
 * fields are name, URL, type, group, comment, login URL, book URL pattern and header. Each field
 * first gets its current value through `setContent`, with null shown as an empty string. It is
 * then bound to a callback that stores the edited string on `bookSource`. Type and group use
 * `directOpt = true` and open their own pickers instead. The base class runs `fillContent` again
 * on each positive tick, so every value is reread and every listener is rebound.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentBaseSourceInfoBinding
import com.frame.fengshen.fragment.dialog.DialogEditBookSourceGroup
import com.frame.plank.widget.dialog.showChildActionSheet
import viewbinding.FragmentBindingLazy

class FragmentBasicSourceInfo : FragmentBaseSourceInfo() {


    /**
     * Inflates the binding lazily from `layoutInflater` on first access through `mBinding` or
     * `bindingDelegate.value`.
     */
    val bindingDelegate = FragmentBindingLazy(FengshenFragmentBaseSourceInfoBinding::class) { layoutInflater }

    val mBinding get() = bindingDelegate.value

    override fun getRootView(): View = mBinding.root

    /**
     * Can run many times, so every step overwrites content or replaces a listener rather than
     * adding one.
     */
    override fun fillContent() {
        var fengshenSivName = bindingDelegate.value.sivName
        fengshenSivName.setContent(sourceViewModel.bookSource.bookSourceName)
        bindSourceInput(this, fengshenSivName, R.string.fengshen_mingcheng, R.string.fengshen_qingshurumingcheng,
            "源名称：必填，一般使用网站名称。"
        ){
            // Changes only the in-memory `bookSource`; nothing is saved here.
            sourceViewModel.bookSource.bookSourceName = it
        }
        var fengshenSourceUrl = bindingDelegate.value.sivSourceUrl
        fengshenSourceUrl.setContent(sourceViewModel.bookSource.miBookSourceUrl)
        bindSourceInput(this, fengshenSourceUrl, R.string.fengshen_yuanurl, R.string.fengshen_qingshurushuyuanzhuyedizhi,
            "源URL：必填，用于书源唯一性(注：想要一个源共存，可以在url后面加上任意符号或字符。如：https://www.9txs.com#1)"
        ){
            sourceViewModel.bookSource.miBookSourceUrl = it
        }
        var fengshenSourceType = bindingDelegate.value.sivSourceType
        // Audio is checked before image, so a source for which both checks return true shows as
        // audio; anything else shows as text.
        when {
            sourceViewModel.bookSource.isAudioSource() -> {
                fengshenSourceType.setContent("音频")
            }
            sourceViewModel.bookSource.isImageSource() -> {
                fengshenSourceType.setContent("图片")
            }
            else -> {
                fengshenSourceType.setContent("文本")
            }
        }
        // The callback ignores its string and opens a three-item sheet. Each item's listener gets
        // this fragment and the type view, so the chosen type can be shown there.
        bindInputView(fengshenSourceType, R.string.fengshen_yuanleixing, R.string.fengshen_qingxuanzeleixing,
            "源类型：必填，用于设置书源类型。",
           true
        ){
            showChildActionSheet(
                ActionSheetDialog.Item("文本").apply {
                    clickListener = TextTypeSelectListener(this@FragmentBasicSourceInfo, fengshenSourceType)
                },
                ActionSheetDialog.Item("音频").apply {
                    clickListener = AudioTypeSelectListener(this@FragmentBasicSourceInfo, fengshenSourceType)
                },
                ActionSheetDialog.Item("图片").apply {
                    clickListener = ImageTypeSelectListener(this@FragmentBasicSourceInfo, fengshenSourceType)
                }
            )
        }
        var fengshenSourceGroup = bindingDelegate.value.sivSourceGroup
        // A null group is shown as an empty string, the same as the comment, login URL, pattern
        // and header fields below.
        fengshenSourceGroup.setContent(sourceViewModel.bookSource.bookSourceGroup?:"")
        bindInputView(fengshenSourceGroup, R.string.fengshen_yuanfenzu, R.string.fengshen_qingxuanzefenzu,
            "源分组：选填，用于方便管理书源分类。", directOpt = true
        ){
            // The dialog gets an array holding only the current source. On confirm, the model and
            // the view both take the new group at once, without waiting for a tick.
            DialogEditBookSourceGroup(this@FragmentBasicSourceInfo).show(arrayOf(sourceViewModel.bookSource)){ newGroupName ->
                sourceViewModel.bookSource.bookSourceGroup = newGroupName
                fengshenSourceGroup.setContent(newGroupName)
            }
        }

        var fengshenSourceComment = bindingDelegate.value.sivSourceComment
        fengshenSourceComment.setContent(sourceViewModel.bookSource.bookSourceComment?:"")
        // Uses the same resource for the title and the hint.
        bindSourceInput(this, fengshenSourceComment, R.string.fengshen_yuanzhushi, R.string.fengshen_yuanzhushi, "源注释"){
            sourceViewModel.bookSource.bookSourceComment = it
        }

        var fengshenSourceLoginUrl = bindingDelegate.value.sivSourceLoginUrl
        fengshenSourceLoginUrl.setContent(sourceViewModel.bookSource.loginUrl?:"")
        bindSourceInput(this, fengshenSourceLoginUrl, R.string.fengshen_dengluurl, R.string.fengshen_qingshurudengluurl,
            "登录Url：用于登录账号，如https://www.9txs.com/login.html?jumpurl=%2Fmark.html。"
        ){
            sourceViewModel.bookSource.loginUrl = it
        }

        var fengshenBookUrl = bindingDelegate.value.sivBookUrl
        fengshenBookUrl.setContent(sourceViewModel.bookSource.bookUrlPattern?:"")
        bindSourceInput(this, fengshenBookUrl, R.string.fengshen_shujiurlzhengze, R.string.fengshen_qingshurushujiurlzhengze,
            "书籍URL正则：用于网址添加书籍，如https://www.9txs.com/book/\\d+.html,更多参考正则写法。"
        ){
            sourceViewModel.bookSource.bookUrlPattern = it
        }

        var fengshenHeader = bindingDelegate.value.sivHeader
        fengshenHeader.setContent(sourceViewModel.bookSource.header?:"")
        bindSourceInput(this, fengshenHeader, R.string.fengshen_qingqiutou, R.string.fengshen_qingshuruqingqiutou,
            "书籍URL正则：用于网址添加书籍，如https://www.9txs.com/book/\\d+.html,更多参考正则写法。"
        ){
            sourceViewModel.bookSource.header = it
        }
    }
}
