/*
 * Lets the user add or edit a reading page style and hands the result back to the calling
 * activity. parseArguments fills the view model before onInitStart, and pageStyle stays null only
 * on the add path. Every editor (the name field, the font colour dialog and the background sheet)
 * writes into currentPageStyle and then redraws through updateStyleViews. The apply button
 * validates that style, calls updateStyle on it and puts it in a result intent under "PageStyle"
 * before finishing the activity.
 */
package com.frame.book.reader.pageStyle

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.frame.book.databinding.BookFragmentEditPageStyleBinding
import com.frame.book.reader.dialog.PageStyleColors
import com.frame.plank.extend.loadCircleImage
import com.frame.plank.widget.dialog.showChildActionSheet
import com.frame.plank.widget.ui.FragmentCommon
import text.StringUtils
import app.util.ContextUtils
import imagepicker.ImagePickerHelper
import app.util.ToastManager
import viewext.hide
import viewext.click
import viewext.show

@Route(path = "/book/FragmentEditPageStyle")
class FragmentEditPageStyle : FragmentCommon() {

    private val viewBinding:BookFragmentEditPageStyleBinding by FragmentBindingLazy(BookFragmentEditPageStyleBinding::class) { layoutInflater }
    val viewModel by viewModels<EditPageStyleViewModel>()

    override fun onInitStart() {
        super.onInitStart()

        // On the edit path, the existing colour and background are drawn and the name is
        // pre-filled. On the add path, the fields keep their layout defaults.
        viewModel.pageStyle?.let {
            updateStyleViews(it)
            viewBinding.etName.setText(it.styleName)
        }

        // The title depends on pageStyle being null, so parseArguments must run first.
        setTitleBarText(i0_2.d(if (viewModel.pageStyle == null) "添加主题" else "编辑主题"))
    }

    override fun onInitViewClick() {
        viewBinding.etName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Shows the typed length against 10; for example, "abcd" gives "4/10".
                viewBinding.tvNameSize.text = ("${editable?.length}/10")
            }

        })

        // The checks run in order: name, then font colour, then background. The first failing
        // check shows a toast and returns, so updateStyle and the result are reached only when all
        // three pass. The typed name is written into the style before it is checked.
        viewBinding.rbApply.click {
            viewModel.currentPageStyle.styleName = viewBinding.etName.text.toString()
            if (viewModel.currentPageStyle.styleName.isEmpty()){
                ToastManager.getInstance().showToast(0, i0_2.d("请输入主题名称"))
                return@click
            }
            if (viewModel.currentPageStyle.fontColorString().isEmpty()){
                ToastManager.getInstance().showToast(0, i0_2.d("请选择文字颜色"))
                return@click
            }
            if (!(viewModel.currentPageStyle.isPicBackground() || viewModel.currentPageStyle.isColorBackground() || viewModel.currentPageStyle.isResBackground())){
                ToastManager.getInstance().showToast(0, i0_2.d("请选择背景图或背景颜色"))
                return@click
            }
            viewModel.currentPageStyle.updateStyle()
            // Hand the edited style back to the calling activity
            val activity = commonActivity
            val intent = Intent()
            val pageStyle = viewModel.currentPageStyle
            if (StringUtils.isNotEmpty("PageStyle")) {
                intent.putExtra("PageStyle", pageStyle)
            }
            if (ContextUtils.isActivityAlive(activity)) {
                if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                    intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
                }
                // The result is set and the activity finished only while the activity is still
                // alive; otherwise the click ends here.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }

        // Offers two choices: a single-image picker whose result goes to ImagePickCallback, or the
        // colour dialog, whose two values are forwarded to ColorPickCallback.
        viewBinding.llBackground.click {
            this@FragmentEditPageStyle.showChildActionSheet(
                ActionSheetDialog.Item(i0_2.d("使用照片")).apply {
                    onClick = {
                        ImagePickerHelper().apply { activity = commonActivity; maxSelectNum = 1 }.showSelectDialog(ImagePickCallback(this@FragmentEditPageStyle))
                    }
                },
                ActionSheetDialog.Item(i0_2.d("选择颜色")).apply {
                    onClick = {
                        PageStyleColors(this@FragmentEditPageStyle).show(viewModel.currentPageStyle.fontColorInt()) { it, style ->
                            ColorPickCallback(this@FragmentEditPageStyle)(it, style)
                        }
                    }
                }
            )
        }

        // Opens the same colour dialog, seeded with the current font colour. The picked colour is
        // stored through formatHex("#"), and the preview is then redrawn.
        viewBinding.llFontColor.click {
            PageStyleColors(this@FragmentEditPageStyle).show(viewModel.currentPageStyle.fontColorInt()) { it, _ ->
                this@FragmentEditPageStyle.viewModel.currentPageStyle.updateFontColor(it.formatHex("#"))
                this@FragmentEditPageStyle.updateStyleViews(viewModel.currentPageStyle)
            }
        }

    }

    /**
     * Every editor shares this redraw. An empty font colour string shows the prompt text instead
     * of a value. The background preview is chosen as picture, then colour, then resource; when
     * none is set, the preview hides and tvSelectBackground is shown instead.
     */
    fun updateStyleViews(pageStyle: PageStyle) {
        if (pageStyle.fontColorString().isEmpty()){
            viewBinding.tvFontColor.text = i0_2.d("选择颜色")
        }else{
            viewBinding.tvFontColor.text = pageStyle.fontColorString()
        }
        if (pageStyle.isPicBackground()){
            viewBinding.civBackground.loadCircleImage(pageStyle.getPicBackgroundFile())
            viewBinding.civBackground.show()
            viewBinding.tvSelectBackground.hide()
        }else if(pageStyle.isColorBackground()){
            viewBinding.civBackground.setImageDrawable(ColorDrawable(pageStyle.colorBackgroundInt()))
            viewBinding.civBackground.show()
            viewBinding.tvSelectBackground.hide()
        }else if(pageStyle.isResBackground()){
            viewBinding.civBackground.setImageResource(pageStyle.resBackground())
            viewBinding.civBackground.show()
            viewBinding.tvSelectBackground.hide()
        }else{
            viewBinding.civBackground.hide()
            viewBinding.tvSelectBackground.show()
        }
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    /**
     * This stays empty because onInitStart sets the title once pageStyle is known.
     */
    override fun getTitleBarText(): String {
        return ""
    }

    /**
     * Runs before onInitStart, so currentPageStyle is ready for any click handler; when no style is
     * passed, a fresh PageStyle is created and the screen acts as "add".
     */
    override fun parseArguments(bundle: Bundle?) {
        bundle?.apply {
            if (containsKey("PageStyle")){
                viewModel.pageStyle = getParcelable("PageStyle")
            }
        }
        // When editing, currentPageStyle is the same object as pageStyle, so edits change the
        // received style in place. With no bundle or no "PageStyle" key, currentPageStyle is a new
        // PageStyle().
        viewModel.currentPageStyle = viewModel.pageStyle?:PageStyle()
    }

}
