/*
 * Shows a two-tab screen that guides the user to allow notification access and to exempt the app
 * from power saving. Both pages sit in a ViewPager2 with swiping turned off, so tab taps drive
 * page changes, and ViewPager2Delegate keeps the tab layout in step with the pager. A
 * PageChangeListener, registered only while the fragment is resumed, retargets the shared rbOpen
 * button for the selected page. For the battery tab, that button launches the settings intent
 * built by getPowerSettingIntent.
 */
package com.frame.book.reader.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.view.View
import viewbinding.FragmentBindingLazy
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.frame.book.databinding.BookFragmentRunBackgroundSettingBinding
import com.frame.plank.widget.TabTextAdder
import com.frame.plank.widget.ui.FragmentCommon
import com.frame.plank.widget.ui.FragmentViewPage2
import java.util.Locale

// 部分手机的应用后台运行相关设置
@Route(path = "/book/FragmentRunBackgroundSetting")
class FragmentRunBackground : FragmentCommon() {

    /**
     * Inflated on first access using the fragment's layout inflater; PageChangeListener also reads
     * rbOpen from this binding.
     */
    val viewBinding by FragmentBindingLazy(BookFragmentRunBackgroundSettingBinding::class, FragmentLayoutInflater(this))

    /**
     * Lazy so the tab layout is read only after the binding exists.
     */
    private val tabLayoutHelper by lazy { TabTextAdder(viewBinding.tabLayout) }

    /**
     * A single kept instance lets onPause unregister the same callback that onResume registered.
     */
    private val pageCallback by lazy { PageChangeListener(this) }

    companion object {

        /**
         * Checks the lowercased manufacturer against four substrings in order, and the first match
         * wins. Null means no known screen, which PageChangeListener treats as a failure. Whether
         * the named component exists on the device is only found out when the activity is started.
         */
        fun getPowerSettingIntent(background: FragmentRunBackground): Intent? {
            // Locale.ROOT keeps lowercasing independent of the device language, so an uppercase
            // manufacturer still matches the lowercase literals.
            val brand = Build.MANUFACTURER.lowercase(Locale.ROOT)
            return when {
                brand.contains("huawei") -> {
                    Intent().apply {
                        component =
                            ComponentName("com.android.settings", "com.android.settings.Settings\$HighPowerApplicationsActivity")
                    }
                }

                brand.contains("xiaomi") -> {
                    Intent().apply {
                        component = ComponentName(
                            "com.miui.powerkeeper",
                            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                        )
                        // If the fragment is detached, activity is null and this extra is null.
                        putExtra("package_name", background.activity?.packageName)
                        putExtra("package_label", "示例书城")
                    }
                }

                brand.contains("oppo") -> {
                    Intent().apply {
                        component =
                            ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity")
                    }
                }

                brand.contains("vivo") -> {
                    Intent().apply {
                        component =
                            ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity")
                    }
                }

                else -> {
                    null
                }
            }
        }
    }

    override fun getRootView(): View = viewBinding.root

    override fun getTitleBarText(): String = i0_2.d("后台运行设置")

    override fun isShowTitleBar(): Boolean = true

    override fun isShowTitleBarBack(): Boolean = true

    val isShowStatusBar: Boolean
        get() = true

    override fun onViewReady() {
        super.onViewReady()

        // With swiping off, pages change only through tab selection.
        viewBinding.viewPage2.isUserInputEnabled = false

        // Each addPage is paired with addText so page i matches tab i: 0 is notifications and 1 is
        // battery, the same positions PageChangeListener switches on.
        val viewPageBuilder = FragmentViewPage2.Builder(this)
        viewPageBuilder.addPage(FragmentRunBackgroundNotify::class.java, null)
        tabLayoutHelper.addText("通知权限")

        viewPageBuilder.addPage(FragmentRunBackgroundBattery::class.java, null)
        tabLayoutHelper.addText("省电权限")

        // 设置 ViewPage2
        viewPageBuilder.attach(viewBinding.viewPage2)
        // Links the pager's current item to the tab indicator.
        ViewPager2Delegate(viewBinding.viewPage2, tabLayoutHelper.tabLayout)

        // 设置 TabLayout 选项切换监听
        viewBinding.tabLayout.configTabLayoutConfig {
            // Takes the first entry of the selection list as the page to show.
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                viewBinding.viewPage2.setCurrentItem(selectIndexList[0])
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removed on every pause, so rbOpen is only retargeted by page changes made while the
        // screen is in front.
        viewBinding.viewPage2.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.viewPage2.registerOnPageChangeCallback(pageCallback)
    }
}
