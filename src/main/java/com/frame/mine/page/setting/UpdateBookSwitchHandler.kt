package com.frame.mine.page.setting

import com.frame.plank.datastore.PlankCacheConfig

internal class UpdateBookSwitchHandler(private val setting: ActivitySetting) :
    (Boolean) -> (Unit) {
    override fun invoke(check: Boolean) {
        // copy keeps every other display field and replaces only updatedSection.
        val  displayType = PlankCacheConfig.displayType
              .copy(updatedSection = check)
        PlankCacheConfig.displayType = displayType
        // The switch is set to the value just stored.
        setting.viewBinding.switchUpdateBook.setChecked(check, true)
    }
}
