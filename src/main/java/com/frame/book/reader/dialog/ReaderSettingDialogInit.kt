/*
 * Builds the reader settings dialog from the values stored in ReadSettingManager. Each control is
 * first set to the current setting and then given a listener that works through the helper. Values
 * that several listeners must share are held in one object, such as the text size IntRef used by
 * both size buttons and the spacing sync used by the three spacing buttons. A change made through
 * one control is therefore seen by the others.
 */
package com.frame.book.reader.dialog

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.page.localstore.provider.DialogClickListener
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import com.frame.plank.R as PlankR
import kotlin.jvm.internal.Ref
import viewext.click
import com.frame.book.reader.pageLoader.PageMode

// 设置弹窗初始化：背景色、亮度、字号、样式和屏幕方向等初始化。
class ReaderSettingDialogInit(
    private val helper: BookSettingDialogHelper,
) : Function2<BookDialogBookSettingBinding, NiceDialogFragment<BookDialogBookSettingBinding>, Unit> {

    override fun invoke(
        binding: BookDialogBookSettingBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogBookSettingBinding>,
    ) {
        val bgColor = helper.reader.pageLoader().mCurrentPageStyle.dialogBgColorInt()
        binding.root.setBackgroundColor(bgColor)

        // When brightnessModel is 0, the system brightness button is drawn in the common colour
        // and disabled; any other value gives it the h1 colour and enables it.
        if (ReadSettingManager.brightnessModel == 0) {
            binding.rbSystemBright.setNormalTextColor(ContextCompat.getColor(binding.root.context, PlankR.color.plank_app_common_color))
            binding.rbSystemBright.isEnabled = false
        } else {
            binding.rbSystemBright.setNormalTextColor(ContextCompat.getColor(binding.root.context, PlankR.color.plank_app_text_h1_color))
            binding.rbSystemBright.isEnabled = true
        }

        binding.rbSystemBright.setOnClickListener(SystemBrightnessClickListener(helper, binding))

        binding.seekBar.apply {
            // The range is 0 to 255, so the stored brightness is read within it; for example, 128
            // puts the thumb near the middle.
            max = 255f
            setProgress(ReadSettingManager.brightness.toFloat())
            setOnSeekChangeListener(BrightnessSeekListener(helper, binding))
        }
        // A single IntRef lets the increase listener (given a step of 1) and the decrease listener
        // work on the same current size that tvZihao shows.
        val textSize = Ref.IntRef()
        textSize.element = ReadSettingManager.textSize
        binding.tvZihao.text = textSize.element.toString()
        binding.ivZihaoJia.setOnClickListener(DialogClickListener(textSize, 1, binding, helper))
        binding.ivZihaoJian.setOnClickListener(TextSizeDecreaseListener(textSize, binding, helper))

        val fontSelectSync = FontSizeSelectionSync(binding)
        binding.rbNormal.setOnClickListener(SpaceSmallClickListener(helper, fontSelectSync))
        binding.rbLarge.setOnClickListener(SpaceLargeClickListener(helper, fontSelectSync))
        binding.rbBig.setOnClickListener(TaggedClickListener(0, helper, fontSelectSync))
        // Called once directly, so the spacing buttons reflect the stored setting before any
        // click.
        fontSelectSync()

        binding.rbSystemFont.text = ReadSettingManager.font?.showName()
        binding.rbSystemFont.click { FontSelectClickHandler(helper, binding)(binding.rbSystemFont) }

        val adapter = MultiTypeAdapter<Any>().apply {
            register(
                PageStyle::class.java,
                ItemReaderBackgroundProvider(helper.reader).setOnItemClickListener(
                    PageStyleItemClick(helper, this, baseNiceDialog, binding)
                )
            )
        }

        binding.rvBg.adapter = adapter
        val Items = Items()
        Items.addAll(PageStyleRepository.settingBackgroundStyles())
        adapter.refresh(Items)
        binding.ivMorePageStyle.click { PageStyleOpenClick(baseNiceDialog, helper)(binding.ivMorePageStyle) }

        val pageSet: PageMode = ReadSettingManager.pageMode
        // initPageMode paints buttons with the two colour lambdas, the first giving the common
        // colour and the second the h1 colour. It is called for the button matching the stored
        // mode; any other mode marks none.
        val initPageMode = PageModeSelectAction(binding, helper,
            { it.setNormalTextColor(ContextCompat.getColor(it.context, PlankR.color.plank_app_common_color)) },
            { it.setNormalTextColor(ContextCompat.getColor(it.context, PlankR.color.plank_app_text_h1_color)) })
        when (pageSet) {
            PageMode.SIMULATION -> initPageMode(binding.rbFangZhen)// 仿真翻页
            PageMode.SCROLL -> initPageMode(binding.rbHuaDong)
            PageMode.COVER -> initPageMode(binding.rbFuGai)// 覆盖翻页
            PageMode.NONE -> initPageMode(binding.rbNone)
            else -> {}
        }
        // All four page mode listeners share the same initPageMode, so clicks repaint the buttons
        // the same way the initial state was set.
        binding.rbFangZhen.setOnClickListener(PageModeClick(initPageMode, binding))
        binding.rbHuaDong.setOnClickListener(ScrollModeClickListener(initPageMode, binding))
        binding.rbFuGai.setOnClickListener(CoverModeClickListener(initPageMode, binding))
        binding.rbNone.setOnClickListener(PageModeClickListener(initPageMode, binding))

        // The label and handler depend on the current orientation: in portrait the button shows
        // book_hengping with LandscapeClick, otherwise book_shuping with PortraitClick.
        if (helper.reader.isPortrait) {
            binding.rbScreen.setText(R.string.book_hengping)
            binding.rbScreen.click { LandscapeClick(baseNiceDialog, helper)(binding.rbScreen) }
        } else {
            binding.rbScreen.setText(R.string.book_shuping)
            binding.rbScreen.click { PortraitClick(baseNiceDialog, helper)(binding.rbScreen) }
        }

        binding.tvMoreSetting.click { MoreSettingOpenClickHandler(baseNiceDialog, helper)(binding.tvMoreSetting) }

        binding.tvAutoRead.click { AutoReadClickHandler(baseNiceDialog, helper)(binding.tvAutoRead) }
    }
}
