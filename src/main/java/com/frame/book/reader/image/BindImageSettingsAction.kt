/*
 * Sets up the image-reader settings dialog when it is bound. It paints the dialog background from
 * the current page style, sets up the system-brightness button and the brightness slider, and
 * lists every page style from PageStyleRepository as a selectable background. Two links close this
 * dialog and open a follow-up bottom dialog: one for page styles and one for more settings. Each
 * follow-up dialog is built around a helper that wraps the applier's reader. The same
 * PageStyleApplier is handed to every listener, so they all act on one page view.
 */
package com.frame.book.reader.image

import androidx.core.content.ContextCompat
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookImageSettingBinding
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.databinding.BookDialogImageReaderSettingMoreBinding
import com.frame.book.reader.dialog.SettingClickListener
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import com.frame.plank.R
import viewext.click

class BindImageSettingsAction(private val applier: PageStyleApplier) :
    Function2<BookDialogBookImageSettingBinding, NiceDialogFragment<BookDialogBookImageSettingBinding>, Unit> {
    override fun invoke(
        binding: BookDialogBookImageSettingBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogBookImageSettingBinding>
    ) {

        binding.root.setBackgroundColor(ReadSettingManager.pageStyle.dialogBgColorInt())

        //初始化屏幕亮度
        if (ReadSettingManager.getBrightnessMode() == 0) {
            // Brightness mode 0 tints the system-brightness button with the common colour and
            // disables it; any other mode uses the h1 text colour and leaves it clickable.
            val context = binding.root.context
            binding.rbSystemBright.setButtonColor(ContextCompat.getColor(context, R.color.plank_app_common_color))
            binding.rbSystemBright.isEnabled = false
        } else {
            val context = binding.root.context
            binding.rbSystemBright.setButtonColor(ContextCompat.getColor(context, R.color.plank_app_text_h1_color))
            binding.rbSystemBright.isEnabled = true
        }
        binding.rbSystemBright.setOnClickListener(SettingClickListener(1, binding, applier))
        val seekBar = binding.seekBar
        // The slider spans 0 to 255, so a stored brightness of 128 puts the thumb near the middle.
        seekBar.setMax(255.0f)
        seekBar.setProgress(ReadSettingManager.getBrightness().toFloat())
        seekBar.setOnSeekChangeListener(BrightnessSeekChangeListener(applier, binding))

        //背景样式列表
        val adapter = MultiTypeAdapter<Any>()
        val pageView = applier.reader.viewBinding.pageView
        // The adapter is created before registration so that the item click listener receives the
        // same adapter that shows the list, along with this dialog and its binding.
        adapter.register(
            PageStyle::class.java,
            ItemImageReaderBackgroundProvider(pageView)
                .setOnItemClickListener(ImageBackgroundItemClickListener(applier, adapter, baseNiceDialog, binding))
        )
        binding.rvBg.adapter = adapter
        val items = Items()
        // Every style from the repository is added in the order the repository returns them, and
        // then refresh hands the list to the adapter.
        items.addAll(PageStyleRepository.getPageStyles())
        adapter.refresh(items)

        //更多页面样式
        binding.ivMorePageStyle.click { v ->
            baseNiceDialog.dismiss()
            // This dialog is dismissed first, and then a bottom page-style dialog with no dim is
            // built. Its class and its tag both come from the binding class, and its dismiss
            // callback and its initializer share one helper; all of it is set before show.
            val helper = PageStyleHelper(applier.reader)
            val fragment = NiceDialogFragment<BookDialogBookPageStyleBinding>()
            fragment.viewClazz = BookDialogBookPageStyleBinding::class.java
            fragment.dialogTag = BookDialogBookPageStyleBinding::class.java.name
            fragment.setConfig(ShowBottomNoDimConfig)
            fragment.setOnDismiss(PageStyleDialogDismissCallback(helper))
            fragment.setInitializer(BookPageStyleDialogInitializer(helper))
            fragment.show(helper.reader)
        }

        //更多设置
        binding.tvMoreSetting.click { v ->
            baseNiceDialog?.dismiss()
            // This follows the same pattern as the page-style link but with half dim; the
            // initializer and the dismiss callback share one SettingMoreHelper.
            val holder = SettingMoreHelper(applier.reader)
            val fragment = NiceDialogFragment<BookDialogImageReaderSettingMoreBinding>()
            fragment.viewClazz = BookDialogImageReaderSettingMoreBinding::class.java
            fragment.dialogTag = BookDialogImageReaderSettingMoreBinding::class.java.name
            fragment.setConfig(ShowBottomDimHalfConfig)
            fragment.setInitializer(SettingMoreBinder(holder))
            fragment.setOnDismiss(ReaderHideBarCallback(holder))
            fragment.show(holder.reader)
        }
    }
}
