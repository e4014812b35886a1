/*
 * Lets the user choose among Locale.CHINA, Locale.TAIWAN, Locale.ENGLISH and
 * LocaleUtils.THAI_LOCALE and returns to the caller once a different one is picked. Each row tap
 * asks LocaleUtils whether that locale is already selected, stores its string form in
 * PlankCacheConfig, redraws the checkboxes with refreshCheckedState and closes the page through
 * setResultAndFinish. The checkboxes only display state: refreshCheckedState reads them from
 * LocaleUtils, not from which row was tapped.
 */
package com.frame.mine.page.language

import android.app.Activity
import android.content.Intent
import android.view.View
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentSwitchLanguageBinding
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.ui.FragmentCommon
import text.StringUtils
import viewext.click
import app.locale.LocaleUtils
import app.util.ContextUtils
import java.util.Locale

@Route(path = "/mine/FragmentSwitchLanguage")
class FragmentSwitchLanguage : FragmentCommon() {

    companion object {
        const val switchFlag = 0
    }

    val viewBinding by FragmentBindingLazy(MineFragmentSwitchLanguageBinding::class) { layoutInflater }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        refreshCheckedState()
        // Tapping the row of the locale that is already selected does nothing, so the page stays
        // open and no result is returned.
        viewBinding.rlSimple.click {
            if (!LocaleUtils.isLocaleSelected(Locale.CHINA)) {
                // Locale.toString gives the language_COUNTRY form, so this stores "zh_CN",
                // Traditional stores "zh_TW" and English stores just "en".
                PlankCacheConfig.setSimpleLanguage(Locale.CHINA.toString())
                refreshCheckedState()
                // activity is the fragment's nullable host; when it is null the setting is still
                // saved but the page is not closed.
                activity.setResultAndFinish()

            }
        }
        viewBinding.rlTaiwan.click {
            if (!LocaleUtils.isLocaleSelected(Locale.TAIWAN)) {
                PlankCacheConfig.setSimpleLanguage(Locale.TAIWAN.toString())
                refreshCheckedState()
                activity.setResultAndFinish()

            }
        }
        viewBinding.rlEnglish.click {
            if (!LocaleUtils.isLocaleSelected(Locale.ENGLISH)) {
                PlankCacheConfig.setSimpleLanguage(Locale.ENGLISH.toString())
                refreshCheckedState()
                activity.setResultAndFinish()
            }
        }
        viewBinding.rlThai.click {
            // Thai comes from LocaleUtils.THAI_LOCALE because java.util.Locale has no Thai constant.
            if (!LocaleUtils.isLocaleSelected(LocaleUtils.THAI_LOCALE)) {
                PlankCacheConfig.setSimpleLanguage(LocaleUtils.THAI_LOCALE.toString())
                refreshCheckedState()
                activity.setResultAndFinish()

            }
        }
    }


    override fun getTitleBarTextRes(): Int {
        return R.string.mine_switch_language
    }

    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * Sets each checkbox independently from LocaleUtils, so the visible ticks follow whatever
     * LocaleUtils reports after the save rather than being toggled by hand.
     */
    fun refreshCheckedState() {
        viewBinding.cboxJianTi.isChecked = LocaleUtils.isLocaleSelected(Locale.CHINA)
        viewBinding.cboxFanTi.isChecked = LocaleUtils.isLocaleSelected(Locale.TAIWAN)
        viewBinding.cboxEnglish.isChecked = LocaleUtils.isLocaleSelected(Locale.ENGLISH)
        viewBinding.cboxTai.isChecked = LocaleUtils.isLocaleSelected(LocaleUtils.THAI_LOCALE)
    }

}

// Returns RESULT_OK with the success flag to the caller and closes the page while the activity is alive
private fun Activity?.setResultAndFinish() {
    val intent = Intent()
    // A missing or no-longer-alive activity gets neither a result nor a finish call.
    if (this != null && ContextUtils.isActivityAlive(this)) {
        if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
            intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
