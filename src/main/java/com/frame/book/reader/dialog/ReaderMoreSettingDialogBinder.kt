/*
 * Fills in the reader's "more settings" dialog, with the saved state read from ReadSettingManager
 * and VoiceEngine. Each control gets a listener that writes changes back, usually to both the
 * in-memory field and the preference store. The spacing values are copied into the shared
 * ReaderSpacingSettings, and the separate increase and decrease listener objects change them and
 * the shown text through the same binding. The screen-off and page-style rows close this dialog
 * before they open their own screens.
 */
package com.frame.book.reader.dialog

import android.provider.Settings
import viewext.click
import com.android.billingclient.api.i0_2
import com.book.find.page.home.UserHomeCallbacks
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogReaderScreenOffBinding
import com.frame.book.databinding.BookDialogReaderSettingMoreBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.register.ScreenOffMode
import com.frame.plank.widget.dialog.showActionSheet
import com.frame.tts.engine.VoiceEngine
import dialogs.showConfirmDialog
import app.util3.ViewUtils
import app.util2.AppServices
import app.util.NumberUtils

/** 阅读“更多设置”弹窗的视图绑定。 */
internal class ReaderMoreSettingDialogBinder(
    private val spacingSettings: ReaderSpacingSettings,
) : (BookDialogReaderSettingMoreBinding, NiceDialogFragment<BookDialogReaderSettingMoreBinding>) -> Unit {

    override fun invoke(
        viewBinding: BookDialogReaderSettingMoreBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogReaderSettingMoreBinding>,
    ) {
        val reader = spacingSettings.reader
        val tvPageTurning = viewBinding.tvPageTurning
        // The current page-turn mode text is set first, so the row is correct before any
        // action-sheet choice is made.
        spacingSettings.setTurnPageText(tvPageTurning)
        viewBinding.llListenBookTurning.click {
            // Each of the three options gets its own callback object, built from the same
            // spacingSettings and binding, so the chosen mode can update tvPageTurning.
            reader.showActionSheet(
                ActionSheetDialog.Item(reader.getString(R.string.book_listen_ture_page_read_current)).apply {
                    clickListener = MoreSettingsItemListener(spacingSettings, viewBinding)
                },
                ActionSheetDialog.Item(reader.getString(R.string.book_listen_ture_page_not_read_current)).apply {
                    clickListener = PageTurningModeCallback(spacingSettings, viewBinding)
                },
                ActionSheetDialog.Item(reader.getString(R.string.book_disable_ture_page)).apply {
                    clickListener = PageTurningNoneCallback(spacingSettings, viewBinding)
                },
            )
        }
        // The comparison with true means a null setting shows as off.
        viewBinding.switchListenBookFlowTip.setChecked(ReadSettingManager.listenBookFlowTip == true, true)
        viewBinding.switchListenBookFlowTip.setOnCheckedChangeListener { r ->
            ReadSettingManager.listenBookFlowTip = r
        }
        viewBinding.switchIgnoreAudioFocus.setChecked(VoiceEngine.isVip, true)
        // The in-memory flag changes at once and is saved under "ignore_audio_focus". Only turning
        // it on asks for confirmation.
        viewBinding.switchIgnoreAudioFocus.setOnCheckedChangeListener { r ->
            VoiceEngine.isVip = r
            VoiceEngine.config?.putBoolean("ignore_audio_focus", r)
            if (r) {
                reader.showConfirmDialog {
                    message =
                        i0_2.d("开启听书游戏兼容开关后，在后台听书时启动游戏不会暂停听书，需要手动暂停")
                    // Cancelling the confirmation sets the switch back to off.
                    onCancelCallback = {
                        viewBinding.switchIgnoreAudioFocus.setChecked(false, true)
                    }
                }
            }
        }

        // 翻页开关
        viewBinding.switchPage.setChecked(ReadSettingManager.volumeTurnPage == true, true)
        // A null value is ignored. The preference is written only when the value really changes,
        // and it is saved before the cached field is updated.
        viewBinding.switchPage.setOnCheckedChangeListener { b ->
            b?.let {
                if (ReadSettingManager.volumeTurnPage != it) {
                    ReadSettingManager.getPrefStore()
                        .putBoolean(ReadSettingManager.volumeTurnPageKey, it)
                    ReadSettingManager.volumeTurnPage = it
                }
            }
        }

        // 全屏阅读
        viewBinding.switchFull.setChecked(ReadSettingManager.fullScreen == true, true)
        viewBinding.switchFull.setOnCheckedChangeListener { b ->
            b?.let {
                if (ReadSettingManager.fullScreen != it) {
                    ReadSettingManager.getPrefStore()
                        .putBoolean(ReadSettingManager.fullScreenKey, it)
                    ReadSettingManager.fullScreen = it
                }
            }
        }

        // 显示底部操作栏
        viewBinding.switchShowBottomActionBar.setChecked(ReadSettingManager.hideNavigation == true, true)
        // The switch starts from hideNavigation, but a change is passed to the reader instead of
        // being written to ReadSettingManager here.
        viewBinding.switchShowBottomActionBar.setOnCheckedChangeListener { b ->
            reader.setShowBottomActionBar(b)
        }

        // screen off time：
        when (ReadSettingManager.powerMode) {
            ScreenOffMode.Always -> viewBinding.tvScreenOffTime.setText(R.string.book_light_forever)
            ScreenOffMode.None -> viewBinding.tvScreenOffTime.setText(R.string.book_gensuixitong)
            ScreenOffMode.Diy -> viewBinding.tvScreenOffTime.text = viewBinding.tvScreenOffTime.resources.getString(
                R.string.book_diy_screen_time, ReadSettingManager.powerModeDiyTime.toString()
            )
        }
        viewBinding.llScreenOffTime.click {
            // The dialog closes before the permission check, so both branches leave it closed.
            baseNiceDialog.dismiss()

            // 检查WRITE_SETTINGS权限
            val hasWriteSettingsPermission = Settings.System.canWrite(reader.powerService.activity)

            if (!hasWriteSettingsPermission) {
                reader.startActivity(ViewUtils.openWriteSettings(reader.powerService.activity))
            } else {
                val dialogBinder = ScreenOffDialogBinder(reader)
                // The screen-off dialog shares one ScreenOffDialogBinder between its init and
                // dismiss callbacks, so both work on the same state.
                NiceDialogFragment<BookDialogReaderScreenOffBinding>().apply {
                    bindingClass = BookDialogReaderScreenOffBinding::class.java
                    bindingClassName = BookDialogReaderScreenOffBinding::class.java.name
                    configure(BottomDialogConfigurer2)
                    setDismissCallback(ScreenOffDialogDismisser(dialogBinder))
                    bindingCallback = ScreenOffDialogInit(dialogBinder)
                }.showInActivity(dialogBinder.reader)
                baseNiceDialog.dismiss()
            }
        }

        // 行间距
        spacingSettings.letterSpace = ReadSettingManager.spaceSize
        viewBinding.tvLineSpace.setText(spacingSettings.letterSpace.toString())
        viewBinding.ivSubLineSpace.setOnClickListener(LineSpaceDecreaseListener(spacingSettings, viewBinding))
        viewBinding.ivAddLineSpace.setOnClickListener(LineSpaceIncreaseClick(spacingSettings, viewBinding))

        // 间距高度
        if (ReadSettingManager.marginVerticalCache <= 0) {
            ReadSettingManager.marginVerticalCache =
                NumberUtils.parseDouble(ReadSettingManager.getPrefStore().getString2(ReadSettingManager.marginVerticalKey), 1.0)
        }
        spacingSettings.pageMargin = ReadSettingManager.marginVerticalCache
        viewBinding.tvMarginHeightSpace.setText(spacingSettings.pageMargin.toString())
        // The decrease button uses the general SettingClickListener with 0 as its first argument,
        // while the increase button has its own listener.
        viewBinding.ivSubMarginHeightSpace.setOnClickListener(SettingClickListener(0, spacingSettings, viewBinding))
        viewBinding.ivAddMarginHeightSpace.setOnClickListener(MarginHeightIncreaseListener(spacingSettings, viewBinding))

        // 间距宽度
        if (ReadSettingManager.marginHorizontalCache <= 0) {
            // The horizontal margin follows the same lazy-load rule as the vertical one, and it
            // ends up in spacingSettings.lineSpace.
            ReadSettingManager.marginHorizontalCache =
                NumberUtils.parseDouble(ReadSettingManager.getPrefStore().getString2(ReadSettingManager.marginHorizontalKey), 1.0)
        }
        spacingSettings.lineSpace = ReadSettingManager.marginHorizontalCache
        viewBinding.tvMarginWidthSpace.setText(spacingSettings.lineSpace.toString())
        viewBinding.ivSubMarginWidthSpace.setOnClickListener(MarginWidthDecreaseListener(spacingSettings, viewBinding))
        viewBinding.ivAddMarginWidthSpace.setOnClickListener(MarginWidthClickListener(spacingSettings, viewBinding))

        // 段落距离
        if (ReadSettingManager.paraSizeCache < 0) {
            ReadSettingManager.paraSizeCache =
                NumberUtils.parseDouble(ReadSettingManager.getPrefStore().getString2(ReadSettingManager.paraSizeKey), 0.5)
        }
        spacingSettings.paraSpace = ReadSettingManager.paraSizeCache
        viewBinding.tvParagraphSpace.setText(spacingSettings.paraSpace.toString())
        viewBinding.ivSubParagraphSpace.setOnClickListener(ParaSpaceDecreaseClickListener(spacingSettings, viewBinding))
        viewBinding.ivAddParagraphSpace.setOnClickListener(ParaSpaceIncreaseClickListener(spacingSettings, viewBinding))

        // page style
        viewBinding.llPageStyle.click {
            baseNiceDialog.dismiss()
            // The route is opened asynchronously, with callbacks that hold the same
            // spacingSettings, so results from the page-style screen can reach the reader.
            AppServices.buildPageStyleManagerRoute().navigateAsync(reader, UserHomeCallbacks(spacingSettings))
        }
        viewBinding.tvClose.click { baseNiceDialog.dismiss() }
    }
}
