/*
 * Shows a fixed, read-only tutorial page about book sources: how to import them, how to manage
 * them, and a closing disclaimer. The base fragment's hooks set up the title bar and use the
 * binding's root as the content view. setupViews then fills every title and body text view. Each
 * body is built from several ContentSpan pieces, which are passed with their target view to
 * f0_2.h. Nothing is read from storage or the network, and no state changes after setup.
 */
package com.frame.fengshen.fragment.source.course

import android.view.View

import androidx.core.content.ContextCompat

import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.frame.fengshen.databinding.FengshenFragmentSourceCourseBinding
import com.frame.plank.R
import com.android.billingclient.api.f0_2
import com.frame.plank.widget.ui.FragmentCommon
import span.ContentSpan

/**
 * Other code uses this path string with ARouter to find and create this fragment, so renaming it
 * breaks any navigation call that still uses the old string.
 */
@Route(path = "/fengshen/fragment_source_course")
class FragmentSourceCourse: FragmentCommon() {

    /**
     * Both title-bar hooks return true unconditionally, so the page asks for a title bar with a
     * back control.
     */
    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * The title goes through i0_2.d like every Chinese string on this page; only the numeric
     * labels such as "01" are set as raw literals.
     */
    override fun getTitleBarText(): String {
        return i0_2.d("书源教程")
    }

    /**
     * The delegate gets the generated binding class and a lambda that returns layoutInflater.
     * Because it is a lambda, layoutInflater is only read when the delegate calls it, not when the
     * fragment object is constructed.
     */
    val viewBinding by FragmentBindingLazy(FengshenFragmentSourceCourseBinding::class) { layoutInflater }

    /**
     * The binding root becomes the page content, so viewBinding must be usable whenever the base
     * class asks for this view.
     */
    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun setupViews() {
        // The base setup runs first, so anything it prepares is in place before the texts below
        // are assigned.
        super.setupViews()
        // The first section, on import methods, has six numbered items. Its title and number views
        // get plain text, while each content view gets styled spans.
        viewBinding.tvOneTitle.text = i0_2.d("导入方法")
        viewBinding.tvOneChildOneTitle.text = "01"
        // The spans are passed in order, which sets the order of their text. The trailing newline
        // in the first span puts the location hint on its own line. Bracketed labels are bold in
        // the h1 colour and plain text uses the h2 colour. Colours are resolved through
        // requireActivity, which throws if the fragment is not attached to an activity.
        f0_2.h(viewBinding.tvOneChildOneContent, false, 
            ContentSpan().apply { text = i0_2.d("我们为初来乍到的用户准备了书友推荐源，支持一键添加。\n"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("路径：书源管理界面顶部展示"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【书友推荐源】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("模块，本模块为野果阅读用户自建并推给官方的精品书源，可一键导入源，快速搜书看书。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvOneChildTwoTitle.text = "02"
        f0_2.h(viewBinding.tvOneChildTwoContent, false, 
            ContentSpan().apply { text = i0_2.d("极客用户可点击"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【书源管理菜单-自建书源】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("，编写自己的源规则，并支持推荐给官方时设置他人导入此源时支付给你的报酬。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvOneChildThreeTitle.text = "03"
        // A body with a single span still goes through the same call, so every item shares one
        // styling path.
        f0_2.h(viewBinding.tvOneChildThreeContent, false, 
            ContentSpan().apply { text = i0_2.d("支持二维码导入，打开扫码枪，对准找到的书源二维码，识别后书源即导入成功。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvOneChildFourTitle.text = "04"
        f0_2.h(viewBinding.tvOneChildFourContent, false, 
            ContentSpan().apply { text = i0_2.d("支持网络导入，在文本框内粘贴上书源网页地址，点击"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【获取书源配置】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("，短暂的解析获取后，进入"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【导入多个配置】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("页面，点击"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【一键导入】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("或单个导入即可完成。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvOneChildFiveTitle.text = "05"
        // The warning prefix is bolded in the h1 colour, the same way as the menu labels.
        f0_2.h(viewBinding.tvOneChildFiveContent, false, 
            ContentSpan().apply { text = i0_2.d("注意："); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("可以直接复制书源的链接地址，或者网页上的所有书源仓库地址，然后进入网络导入页面，粘贴在文本框内。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvOneChildSixTitle.text = "06"
        f0_2.h(viewBinding.tvOneChildSixContent, false, 
            ContentSpan().apply { text = i0_2.d("若您本地有书源文件，支持本地导入。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        // The second section, on source management, starts its numbering again at 01 rather than
        // continuing from the first section's 06.
        viewBinding.tvTwoTitle.text = i0_2.d("书源管理")
        viewBinding.tvTwoChildOneTitle.text = "01"
        f0_2.h(viewBinding.tvTwoChildOneContent, false, 
            ContentSpan().apply { text = i0_2.d("所有导入的书源都会存在"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【我的书源】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("列表中"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvTwoChildTwoTitle.text = "02"
        // All the menu actions sit in one bold span, so they share a single style with no plain
        // text between them.
        f0_2.h(viewBinding.tvTwoChildTwoContent, false, 
            ContentSpan().apply { text = i0_2.d("点击书源右上角菜单图标，支持"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
            ContentSpan().apply { text = i0_2.d("【查看｜编辑】【置底】【置顶】【调试】【移到分组】【删除】【分享】【书城启用开关】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
        )
        viewBinding.tvTwoChildThreeTitle.text = "03"
        f0_2.h(viewBinding.tvTwoChildThreeContent, false, 
            ContentSpan().apply { text = i0_2.d("书城启用开关说明：若关闭书城启用，则书城源列表不再展示此源。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        // The third section repeats the disclaimer in two items, each opening with the app name as
        // a bold span.
        viewBinding.tvThreeTitle.text = i0_2.d("再次申明")
        viewBinding.tvThreeChildOneTitle.text = "01"
        f0_2.h(viewBinding.tvThreeChildOneContent, false, 
            ContentSpan().apply { text = i0_2.d("【野果阅读】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("仅是个工具，可以把你想看的网页内容进行重新编排的工具。可以用来聊天、发布和浏览动态、并不提供任何小说内容"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
        viewBinding.tvThreeChildTwoTitle.text = "02"
        f0_2.h(viewBinding.tvThreeChildTwoContent, false, 
            ContentSpan().apply { text = i0_2.d("【野果阅读】"); bold = true; color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h1_color) },
            ContentSpan().apply { text = i0_2.d("首次安装，搜索界面仅展示野果阅读原创的源，需要导入官方推荐源或自己建书源，才会有内容。"); color = ContextCompat.getColor(requireActivity(), R.color.plank_app_text_h2_color) },
        )
    }
}
