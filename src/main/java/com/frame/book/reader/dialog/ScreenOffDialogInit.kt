/*
 * Binds the screen-off dialog. Three rows switch the reader's power service between the None, Diy
 * and Always modes, and an update button opens a bottom time picker for the Diy timeout. After
 * every mode change the options are re-rendered from ReadSettingManager, so the rows always show
 * the stored mode.
 */
package com.frame.book.reader.dialog

import viewext.click
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogReaderScreenOffBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.frame.book.reader.register.ScreenOffMode
import com.frame.plank.databinding.PlankDialogSelectTimeBinding
import com.frame.plank.widget.dialog.ShowBottomConfig
import com.frame.plank.widget.dialog.TimeSelectBindLambda

class ScreenOffDialogInit(
    private val binder: ScreenOffDialogBinder,
) : (BookDialogReaderScreenOffBinding, NiceDialogFragment<BookDialogReaderScreenOffBinding>) -> Unit {

    override fun invoke(binding: BookDialogReaderScreenOffBinding, dialog: NiceDialogFragment<BookDialogReaderScreenOffBinding>) {
        val activity = binder.reader
        // Renders the current selection before any click, so the dialog opens showing the active
        // mode.
        ScreenOffDialogBinder.updateScreenOffOptions(binder, binding)
        binding.llNone.click {
            val mode = ReadSettingManager.powerMode
            val newMode = ScreenOffMode.None
            // Clicking the row that is already active does nothing, which avoids a redundant mode
            // switch.
            if (mode != newMode) {
                activity.powerService.switchMode(newMode)
                ScreenOffDialogBinder.updateScreenOffOptions(binder, binding)
            }
        }

        binding.llDiyTime.click {
            val mode = ReadSettingManager.powerMode
            val newMode = ScreenOffMode.Diy
            if (mode != newMode) {
                // With no custom timeout stored (zero or less), Diy cannot start yet. The click is
                // passed to the update button so a time gets picked first, and the mode switches
                // to Diy only inside the time callback.
                if (ReadSettingManager.powerModeDiyTime <= 0) {
                    binding.tvUpdate.callOnClick()
                } else {
                    activity.powerService.switchMode(newMode)
                    ScreenOffDialogBinder.updateScreenOffOptions(binder, binding)
                }
            }
        }

        binding.llAlways.click {
            val mode = ReadSettingManager.powerMode
            val newMode = ScreenOffMode.Always
            if (mode != newMode) {
                activity.powerService.switchMode(newMode)
                ScreenOffDialogBinder.updateScreenOffOptions(binder, binding)
            }
        }

        binding.tvUpdate.click {
            // The custom timeout is stored in minutes; a 0:00 selection is ignored
            val onTimeSelected: (Int, Int) -> Unit = { hour, minute ->
                if (hour != 0 || minute != 0) {
                    // For example, hour 1 and minute 30 give 90 minutes.
                    val newTime = hour * 60 + minute
                    // The preference and the cached field are written only when the time changes.
                    // The switch to Diy below still runs for an unchanged time.
                    if (ReadSettingManager.powerModeDiyTime != newTime) {
                        // In this call the value is passed first and the key second.
                        ReadSettingManager.getPrefStore().putInt(newTime, ReadSettingManager.powerModeDiyTimeKey)
                        ReadSettingManager.powerModeDiyTime = newTime
                    }
                    activity.powerService.switchMode(ScreenOffMode.Diy)
                    ScreenOffDialogBinder.updateScreenOffOptions(binder, binding)
                }
            }
            val fragment = NiceDialogFragment<PlankDialogSelectTimeBinding>()
            fragment.bindingClass = PlankDialogSelectTimeBinding::class.java
            fragment.bindingClassName = PlankDialogSelectTimeBinding::class.java.name
            fragment.configure(ShowBottomConfig)
            // The picker gets onTimeSelected, so the settings persist and refresh only once the
            // user confirms a non-zero time.
            fragment.bindingCallback = TimeSelectBindLambda(onTimeSelected)
            fragment.showInActivity(activity)
        }
    }
}
