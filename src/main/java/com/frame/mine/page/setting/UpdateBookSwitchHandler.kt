package com.frame.mine.page.setting

import com.frame.plank.datastore.PlankCacheConfig

internal class UpdateBookSwitchHandler(private val setting: ActivitySetting) :
    (Boolean) -> (Unit) {
    override fun invoke(check: Boolean) {
        // Only the shelf-update field of the stored display settings changes.
        PlankCacheConfig.getDisplayType().apply {
            bookStoreUpdate = check
            save()
        }
        // The switch is set to the value just stored.
        setting.viewBinding.switchUpdateBook.setChecked(check, true)
    }
}
