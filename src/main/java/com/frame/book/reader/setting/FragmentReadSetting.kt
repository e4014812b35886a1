/*
 * Shows the reader settings screen and ties each switch to a stored flag in ReadSettingManager or
 * VoiceEngine, writing the new value back as soon as the switch changes. onViewReady sets the
 * switches and row summaries from stored values. onInitViewClick wires two rows. The screen-off
 * row opens a bottom dialog for choosing one of three modes and a custom minute count. The
 * listen-page-turn row opens an action sheet whose item listeners are given this fragment.
 * updateScreenOffTimeText and updateTurnPageText rebuild the row summaries from current stored
 * state and can be called again after that state changes.
 */
package com.frame.book.reader.setting

import android.Manifest
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import android.provider.Settings
import com.dorvilin.base.frame.dialog.ActionSheetDialog
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.R
import com.frame.book.databinding.BookDialogReaderScreenOffBinding
import com.frame.book.databinding.BookFragmentReadSettingBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.register.ScreenOffMode
import com.frame.plank.databinding.PlankDialogSelectTimeBinding
import com.frame.plank.widget.dialog.ShowBottomConfig
import com.frame.plank.widget.dialog.TimeSelectBindLambda
import com.frame.plank.widget.dialog.showChildActionSheet
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.tts.engine.VoiceEngine
import com.jeremyliao.liveeventbus.LiveEventBus
import dialogs.showConfirmDialog
import app.event.LongValueEvent
import app.util3.ViewUtils
import app.util.AppSettings
import viewbinding.viewBindings
import viewext.click
import viewext.hide
import viewext.show

/**
 * The route path lets the router open this fragment by that string.
 */
@Route(path = "/book/FragmentReadSetting")
class FragmentReadSetting : FragmentCommon() {
    /**
     * Bound lazily by the viewBindings delegate; its root is what getContentView hands to the base
     * class.
     */
    val viewBinding: BookFragmentReadSettingBinding by viewBindings()

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getTitleBarTextRes(): Int {
        return R.string.book_read_setting
    }

    override fun onViewReady() {
        super.onViewReady()
        // Each switch is set from its stored value before its change listener is attached, so this
        // initial setting runs before any listener exists. The "== true" check turns a null stored
        // flag into false.
        viewBinding.switchPage.b(ReadSettingManager.volumeTurnPage == true, true)
        viewBinding.switchPage.setOnCheckedChangeListener {
            ReadSettingManager.volumeTurnPage = it
        }
        viewBinding.switchFull.b(ReadSettingManager.fullScreen == true, true)
        viewBinding.switchFull.setOnCheckedChangeListener {
            ReadSettingManager.fullScreen = it
        }
        // This switch is backed by VoiceEngine.isVip and also persisted through VoiceEngine.config
        // under "ignore_audio_focus". When config is null, only the in-memory flag changes.
        viewBinding.switchIgnoreAudioFocus.b(VoiceEngine.isVip == true, true)
        viewBinding.switchIgnoreAudioFocus.setOnCheckedChangeListener { isChecked ->
            VoiceEngine.isVip = isChecked == true
            VoiceEngine.config?.putBoolean("ignore_audio_focus", isChecked == true)
            // Only switching on shows the confirmation. Its cancel callback passes false to the
            // switch's b.
            if (isChecked == true) {
                showConfirmDialog {
                    message = i0_2.d("开启听书游戏兼容开关后，在后台听书时启动游戏不会暂停听书，需要手动暂停")
                    onCancelCallback = {
                        viewBinding.switchIgnoreAudioFocus.b(false, true)
                    }
                }
            }
        }
        viewBinding.switchShowBottomActionBar.b(ReadSettingManager.hideNavigation == true, true)
        viewBinding.switchShowBottomActionBar.setOnCheckedChangeListener {
            // The checked state is stored directly as hideNavigation.
            ReadSettingManager.hideNavigation = it == true
        }
        viewBinding.switchAudioPlayFloat.b(ReadSettingManager.audioPlayFloat == true, true)
        viewBinding.switchAudioPlayFloat.setOnCheckedChangeListener {
            ReadSettingManager.audioPlayFloat = it
            // Besides storing the flag, posts a LongValueEvent stamped with
            // AppSettings.currentTime(), so observers of that event type hear about the change.
            LiveEventBus.get(LongValueEvent::class.java).post(LongValueEvent(AppSettings.currentTime()))
        }

        updateScreenOffTimeText()

        viewBinding.switchListenBookFlowTip.b(ReadSettingManager.listenBookFlowTip == true, true)
        viewBinding.switchListenBookFlowTip.setOnCheckedChangeListener {
            ReadSettingManager.listenBookFlowTip = it == true
        }

        updateTurnPageText(viewBinding.tvPageTurning)
    }

    /**
     * Maps powerMode to the row summary: None and Always use fixed strings, and Diy formats
     * powerModeDiyTime into the format string. Any other value leaves the text as it was.
     */
    fun updateScreenOffTimeText() {
        viewBinding.run {
            when (ReadSettingManager.powerMode) {
                ScreenOffMode.None -> {
                    tvScreenOffTime.setText(R.string.book_gensuixitong)
                }
                ScreenOffMode.Diy -> {
                    tvScreenOffTime.text = tvScreenOffTime.resources.getString(R.string.book_diy_screen_time, ReadSettingManager.powerModeDiyTime.toString())
                }
                ScreenOffMode.Always -> {
                    tvScreenOffTime.setText(R.string.book_light_forever)
                }
                else -> {
                }
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.llScreenOffTime.click { _ ->
            // WRITE_SETTINGS is granted on its own system page, which is opened when it is missing.
            val settingGranted = Settings.System.canWrite(requireContext())
            // Permission is checked again on every click. When it is missing, only the system page
            // opens and the dialog is not shown, so the user has to tap the row again after
            // granting.
            if (!settingGranted) {
                startActivity(ViewUtils.openWriteSettings(requireActivity()))
            }
            if (settingGranted) {//如果写系统设置权限获取好了， 就直接显示下一步的弹窗
                // The screen-off dialog gets both its binding class and that class's name, is set
                // to show from the bottom, and is populated in bindingCallback.
                val dialog = NiceDialogFragment<BookDialogReaderScreenOffBinding>()
                dialog.bindingClass = BookDialogReaderScreenOffBinding::class.java
                dialog.bindingClassName = BookDialogReaderScreenOffBinding::class.java.name
                dialog.configure {
                    showBottom = true
                }
                dialog.bindingCallback = { binding: BookDialogReaderScreenOffBinding, _: NiceDialogFragment<BookDialogReaderScreenOffBinding> ->

                    fun refreshScreenOffState() {
                        // The refresh step redraws the dialog from stored state. The time label
                        // shows placeholder text while powerModeDiyTime is zero or less, and
                        // otherwise shows the formatted minutes. One of three checkmarks is shown
                        // for the known modes, and the fragment's own row is then refreshed so
                        // both views agree.
                        if (ReadSettingManager.powerModeDiyTime <= 0) {
                            binding.tvTime.setText(i0_2.d("自定义时间"))
                        } else {
                            binding.tvTime.text = binding.tvTime.resources.getString(R.string.book_diy_screen_time, ReadSettingManager.powerModeDiyTime.toString())
                        }
                        when (ReadSettingManager.powerMode) {
                            ScreenOffMode.Always -> {
                                binding.ivAlways.show()
                                binding.ivDiy.hide()
                                binding.ivNone.hide()
                            }
                            ScreenOffMode.Diy -> {
                                binding.ivAlways.hide()
                                binding.ivDiy.show()
                                binding.ivNone.hide()
                            }
                            ScreenOffMode.None -> {
                                binding.ivAlways.hide()
                                binding.ivDiy.hide()
                                binding.ivNone.show()
                            }
                            else -> {
                            }
                        }
                        updateScreenOffTimeText()
                    }

                    refreshScreenOffState()

                    binding.llNone.click {
                        // Each option writes and redraws only when the mode actually changes, so
                        // tapping the current option does nothing.
                        if (ReadSettingManager.powerMode != ScreenOffMode.None) {
                            ReadSettingManager.powerMode = ScreenOffMode.None
                            refreshScreenOffState()
                        }
                    }
                    binding.llDiyTime.click {
                        if (ReadSettingManager.powerMode != ScreenOffMode.Diy) {
                            // Choosing custom with no stored time (zero or less) fires tvUpdate's
                            // click instead, which opens the time picker. The mode then becomes
                            // Diy only if a nonzero time is picked there.
                            if (ReadSettingManager.powerModeDiyTime <= 0) {
                                binding.tvUpdate.callOnClick()
                            } else {
                                ReadSettingManager.powerMode = ScreenOffMode.Diy
                                refreshScreenOffState()
                            }
                        }
                    }
                    binding.llAlways.click {
                        if (ReadSettingManager.powerMode != ScreenOffMode.Always) {
                            ReadSettingManager.powerMode = ScreenOffMode.Always
                            refreshScreenOffState()
                        }
                    }
                    binding.tvUpdate.click { _ ->
                        val frameActivity = activity()
                        // A pick of 0 h 0 min is ignored, leaving both mode and time unchanged.
                        // Otherwise the time is stored as total minutes, for example 1 h 30 min
                        // gives 1*60+30 = 90, and the mode is set to Diy even if another mode was
                        // active.
                        val callback: (hour: Int, min: Int) -> Unit = { hour, min ->
                            if (hour != 0 || min != 0) {
                                val value = hour * 60 + min
                                ReadSettingManager.powerModeDiyTime = value
                                ReadSettingManager.powerMode = ScreenOffMode.Diy
                                refreshScreenOffState()
                            }
                        }
                        // The picker is a second bottom dialog built with ShowBottomConfig.
                        // TimeSelectBindLambda wraps the callback, and the picker is shown in the
                        // activity rather than in this fragment.
                        val timeDialog = NiceDialogFragment<PlankDialogSelectTimeBinding>()
                        timeDialog.bindingClass = PlankDialogSelectTimeBinding::class.java
                        timeDialog.bindingClassName = PlankDialogSelectTimeBinding::class.java.name
                        timeDialog.configure(ShowBottomConfig)
                        timeDialog.bindingCallback = TimeSelectBindLambda(callback)
                        timeDialog.showInActivity(frameActivity)
                    }
                }
                // The screen-off dialog is hosted by this fragment; the time picker above is shown
                // on top of it.
                dialog.showInFragment(this)
            }
        }

        viewBinding.llListenBookTurning.click {
            // The three items appear in a fixed order, and each listener receives this fragment;
            // the second and third also get 0.
            showChildActionSheet(
                ActionSheetDialog.Item(getString(R.string.book_listen_ture_page_read_current)).apply {
                    clickListener = ReadSettingDialogListener(this@FragmentReadSetting)
                },
                ActionSheetDialog.Item(getString(R.string.book_listen_ture_page_not_read_current)).apply {
                    clickListener = PageTurnTipListener(this@FragmentReadSetting, 0)
                },
                ActionSheetDialog.Item(getString(R.string.book_disable_ture_page)).apply {
                    clickListener = DialogChoiceListener(this@FragmentReadSetting, 0)
                }
            )
        }
    }

    fun updateTurnPageText(view: TextView) {
        // Picks the summary from pageTurning.a. A value of 1 shows the read-current text, 2 shows
        // the not-read-current text, and any other value (for example 0) shows the disabled text.
        view.text = if (ReadSettingManager.pageTurning.a == 1) {
            getString(R.string.book_listen_ture_page_read_current)
        } else if (ReadSettingManager.pageTurning.a == 2) {
            getString(R.string.book_listen_ture_page_not_read_current)
        } else {
            getString(R.string.book_disable_ture_page)
        }
    }

    companion object {
        const val requestCode = 0
    }
}
