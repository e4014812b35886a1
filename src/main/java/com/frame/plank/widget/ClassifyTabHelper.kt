/*
 * Keeps an ordered list of tab items and draws each one as a rounded button inside the given
 * LinearLayout, then tracks and restyles the selected tab. Tabs are registered with addTab, drawn
 * by renderTabs, and selected by selectTab or selectTabAt, which look tabs up by title. Title-only
 * tabs are drawn but never join the button list used for restyling, and they cannot become
 * selectedTab. Tabs added after renderTabs do not appear until renderTabs runs again.
 */
package com.frame.plank.widget

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.util.DimenUtils
import com.dorvilin.ui.textview.RoundButton
import com.frame.plank.R
import com.frame.plank.extend.getColor
import app.util3.ViewUtils

/**
 * T is the type of the per-tab tag payload; the helper only stores it and never reads it.
 */
class ClassifyTabHelper<T>(
    internal val container: LinearLayout
) {
    /**
     * Insertion order here sets the index used by selectTabAt and the left-to-right order of the
     * buttons.
     */
    val tabs by lazy { mutableListOf<TabItem<T>>() }

    // 当前选中的Tab
    var selectedTab: TabItem<T>? = null

    // 可选中的按钮
    internal val tabButtons by lazy { mutableListOf<RoundButton>() }

    /**
     * 第一个参数：图标_Icon_
     * 第二个参数：标题_Title_
     * 分类的数据_Class_
     * 第四个参数：仅显示文本_onlyTitle_
     * 第五个参数：选择后的回调_onSelected_
     */
    class TabItem<out T : Any?>(
        @DrawableRes val iconRes: Int = 0,
        val title: String = "",
        val tag: T,
        val isTitleOnly: Boolean = false,
        val onSelected: (() -> Unit)? = null
    ) {
        // 仅按标题判断是否为同一个标签
        override fun equals(other: Any?): Boolean {
            // Identity is by title alone: two items with the same title but a different icon, tag
            // or callback compare equal.
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as TabItem<*>
            return title == other.title
        }

        /**
         * Derived from title only, so it stays consistent with equals.
         */
        override fun hashCode(): Int = title.hashCode()
    }

    /**
     * 添加标签Tab
     * @tab: 为标签
     */
    fun addTab(tab: TabItem<T>) {
        // contains uses the title-based equals, so a second tab with an existing title is dropped
        // and the first one is kept.
        if (!tabs.contains(tab)) {
            tabs.add(tab)
        }
    }

    /**
     * 渲染标签
     */
    fun renderTabs() {
        // Clearing both the views and the button list first lets renderTabs be called again
        // without duplicating buttons.
        container.removeAllViews()
        tabButtons.clear()
        tabs.forEach { tab ->
            val context = container.context
            val button = RoundButton(context).apply {
                    setCornerRadius(DimenUtils.getDimenPx(R.dimen.px_16))
                    setSolidColor(
                        context?.let {
                            ContextCompat.getColor(it, R.color.plank_square_background_color)
                        } ?: 0
                    )
                    gravity = Gravity.CENTER
                    text = tab.title
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(R.dimen.px_14).toFloat())
                    setPadding(
                        DimenUtils.getDimenPx(R.dimen.px_10), DimenUtils.getDimenPx(R.dimen.px_5),
                        DimenUtils.getDimenPx(R.dimen.px_10), DimenUtils.getDimenPx(R.dimen.px_5)
                    )
                    // An iconRes of 0 means no icon. setCompoundDrawables draws using the
                    // drawable's own bounds, which is why the bounds are set to its minimum size
                    // first.
                    if (tab.iconRes != 0) {
                        val iconRes = resources.getDrawable(tab.iconRes)
                        iconRes.setBounds(0, 0, iconRes.minimumWidth, iconRes.minimumHeight)
                        setCompoundDrawables(iconRes, null, null, null)
                        compoundDrawablePadding = DimenUtils.getDimenPx(R.dimen.px_5)
                    }
                    // Clicks go through the delayed click listener to a ButtonToggleAction built
                    // from this tab and this helper, then invoked with the button.
                    ViewUtils.setDelayedClickListener(this) { ButtonToggleAction(tab, this@ClassifyTabHelper)(this) }
                    // Title-only tabs get the h1 text colour and are left out of tabButtons, so
                    // updateSelectionStyle never repaints them.
                    if (tab.isTitleOnly) {
                        setNormalTextColor(getColor(R.color.plank_app_text_h1_color, this))
                        setStrokeColor(getColor(R.color.plank_line, this))
                        setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))
                    } else {
                        setNormalTextColor(getColor(R.color.plank_app_text_h3_color, this))
                        setStrokeColor(getColor(R.color.plank_line, this))
                        setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))
                        tabButtons.add(this@apply)
                    }
                }
            container.addView(button, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = DimenUtils.getDimenPx(R.dimen.px_10)
                })
        }
    }

    /**
     * 刷新分类的选中样式
     * 选中的分类使用h1文字颜色，其余分类使用h3文字颜色
     */
    fun updateSelectionStyle() {
        // A button counts as selected when its displayed text equals the selected tab's title,
        // which relies on titles being unique.
        tabButtons.forEachIndexed { _, button ->
            if (selectedTab?.title == button.text.toString()) {
                button.setNormalTextColor(getColor(R.color.plank_app_text_h1_color, button))
                button.setStrokeColor(getColor(R.color.plank_line, button))
                button.setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))
            } else {
                button.setNormalTextColor(getColor(R.color.plank_app_text_h3_color, button))
                button.setStrokeColor(getColor(R.color.plank_line, button))
                button.setStrokeWidth(DimenUtils.getDimenPx(R.dimen.px_1))
            }
        }
    }

    /**
     * 根据下标索引选中标签
     * index: 索引
     * callOnSelected： 选择是否回调
     */
    fun selectTabAt(index: Int, callOnSelected: Boolean = true) {
        // Indices out of range are ignored. For example, index 3 with three tabs does nothing.
        if (index in tabs.indices) {
            selectTab(tabs[index], callOnSelected)
        }
    }

    /**
     * 选中指定标签
     */
    fun selectTab(tab: TabItem<T>, callOnSelected: Boolean = true) {
        // The tab is looked up by title, so a fresh TabItem with a matching title selects the
        // stored instance. An unknown title returns with no change.
        val targetTab = tabs.find { it == tab } ?: return
        if (targetTab.isTitleOnly) return // 跳过操作按钮
        selectedTab = targetTab
        // Styles are refreshed before the onSelected callback runs, so the callback already sees
        // the new selection drawn.
        updateSelectionStyle()
        if (callOnSelected) {
            targetTab.onSelected?.invoke()
        }
    }
}
