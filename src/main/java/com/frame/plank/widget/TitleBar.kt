/*
 * Optional title bar part for an activity, built on ViewBindings2. When titleBarEnabled is true,
 * it inflates PlankTitlebarSimpleBinding as the view, fills the title and back button, styles the
 * status and navigation bars, and then calls initListener. When disabled, it returns no view but
 * still styles the bars. titleBarEnabled, titleText, titleRes and backVisible are read only in
 * onCreateView and onActivityCreated, so they must be set before those run. Afterwards pages can
 * add one right icon and one right text, and later setters change colours and visibility on the
 * bound views.
 */
package com.frame.plank.widget

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import viewbinding.LazyBinding
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.plank.R
import com.frame.plank.databinding.PlankTitlebarSimpleBinding
import com.frame.plank.datastore.PlankCacheConfig
import app.util.DimenUtils
import viewbinding.ViewBindings2
import viewext.hide
import viewext.setVisible
import viewext.show

class TitleBar(val initListener: ((TitleBar) -> Unit)? = null) : ViewBindings2() {
    /**
     * binding returns bindingDelegate.value; the provider hands it the inflater and container that
     * ViewBindings2 holds at the moment it is asked.
     */
    private val bindingDelegate =
        LazyBinding(PlankTitlebarSimpleBinding::class, TitleBarBindingProvider(this))
    val binding: PlankTitlebarSimpleBinding
        get() {
            return bindingDelegate.value
        }

    /**
     * Defaults to false, so the bar view is built and shown only when a caller turns this on
     * before onCreateView.
     */
    var titleBarEnabled: Boolean = false

    /**
     * Reads layoutInflater and container each time it is invoked, not at construction, so values
     * ViewBindings2 sets after the TitleBar is built are the ones used.
     */
    class TitleBarBindingProvider(val viewBindings: ViewBindings2) :
        () -> Pair<LayoutInflater, ViewGroup?> {
        override fun invoke(): Pair<LayoutInflater, ViewGroup?> {
            return Pair(viewBindings.layoutInflater, viewBindings.container)
        }
    }

    /**
     * A non-empty titleText takes precedence over titleRes.
     */
    var titleText: String = ""

    /**
     * Applied once in onActivityCreated; later changes do not reach the back button.
     */
    var backVisible: Boolean = false

    var titleRes: Int = 0

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        parentLayout: LinearLayout?,
    ): View? {
        super.onCreateView(layoutInflater, parentLayout)
        // Only the enabled case reads binding here, which builds the bar's root as the view to
        // return.
        return if (titleBarEnabled) {
            binding.root
        } else {
            null
        }
    }


    override fun onActivityCreated(activity: ActivityFrame) {
        super.onActivityCreated(activity)

        if (titleBarEnabled) {
            // With a null statusBarStyle no styling happens at all, though the title and listener
            // steps below still run.
            statusBarStyle?.apply {
                // viewEmpty inside the bar is handed to the status bar styling.
                attachView(binding.viewEmpty)
                setBackgroundColor(R.color.plank_background_color)
                setNavigationBarColor(R.color.plank_navigation_bar_color)
                // The theme flag is cached: it is read from shared preferences once, defaulting to
                // false, and reused afterwards.
                if (PlankCacheConfig.darkTheme == null) {
                    PlankCacheConfig.darkTheme =
                        PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false)
                }
                // Passes true unless the cached theme flag is true.
                setLightStatusBar(PlankCacheConfig.darkTheme != true)
                apply()
            }

            // With neither a title text nor a positive titleRes, tvTitle keeps whatever text the
            // layout gives it.
            if (titleText.isNotEmpty()) {
                binding.tvTitle.text = titleText
            } else if (titleRes > 0 && titleRes > 0) {
                binding.tvTitle.setText(titleRes)
            }

            binding.ivBack.setVisible(backVisible)

            // Runs last, after title and back button are set, so it can add right views or
            // override them; it is never called while the bar is disabled.
            initListener?.invoke(this@TitleBar)
        } else {
            //不支持时禁用标题栏, 依然可以用statusBarStyle来美化状态栏
            statusBarStyle?.apply {
                // No attachView here, since no bar view exists; only the navigation bar colour and
                // the status bar flag are set.
                setNavigationBarColor(R.color.plank_navigation_bar_color)
                if (PlankCacheConfig.darkTheme == null) {
                    PlankCacheConfig.darkTheme =
                        PlankCacheConfig.sp.getBoolean(PlankCacheConfig.darkThemeKey, false)
                }
                setLightStatusBar(PlankCacheConfig.darkTheme != true)
                apply()
            }
        }
    }

    fun setTitleVisible(visible: Boolean) {
        binding.tvTitle.setVisible(visible)
    }

    /** The bar draws no divider line under it, so there is none to show or hide. */
    fun setDividerVisible(visible: Boolean) {}

    /**
     * Each is set by the first addTextView or addImageView call; once non-null, later calls skip
     * creation and only run onInit.
     */
    var rightText: AppCompatTextView? = null
    var rightIcon: AppCompatImageView? = null

    /** The word each icon the pages add to the bar writes under its picture. */
    private val iconWords = mapOf(
        R.drawable.find_icon_tuijian_tishi to R.string.plank_tip,
        R.drawable.book_icon_gengduo to R.string.plank_gengduo,
        R.drawable.fengshen_icon_gengduo to R.string.plank_gengduo,
        R.drawable.fengshen_icon_add to R.string.fengshen_xinjianfenzu,
    )

    fun addImageView(
        @DrawableRes iconRes: Int = 0,
        @DimenRes iconWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        @DimenRes iconHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        marginRight: Int = R.dimen.px_15,
        onInit: ((AppCompatImageView) -> Unit)? = null,
        onClick: ((View) -> Unit)? = null,
    ) {
        // Only the first call creates the icon; later calls ignore iconRes, the sizes, marginRight
        // and onClick.
        if (null == rightIcon) {
            val imageView = WordImageView(binding.flTitle.context)
            // Icons missing from iconWords get a null contentDescription.
            imageView.contentDescription = iconWords[iconRes]?.let { imageView.context.getString(it) }
            // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are negative, so they pass through
            // unchanged; any other value is taken as a dimen resource ID.
            val widthPx = when (iconWidth) {
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                -> iconWidth

                else -> DimenUtils.getDimenPx(iconWidth)
            }
            val heightPx = when (iconHeight) {
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                -> iconHeight

                else -> DimenUtils.getDimenPx(iconHeight)
            }
            val layoutParams = FrameLayout.LayoutParams(
                widthPx,
                heightPx
            ).apply {
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                // marginRight is a dimen resource ID; 0 or below leaves the margin at 0.
                if (marginRight > 0) {
                    val rightPx = DimenUtils.getDimenPx(marginRight)
                    rightMargin = rightPx
                }
                // A button lower than the bar grows to the bar's height and a finger's width: its
                // picture keeps the caller's size (the back button's when none is given), its word
                // lies under it as the back button's does, and the picture keeps its right margin.
                val barPx = DimenUtils.getDimenPx(R.dimen.px_44)
                // WRAP_CONTENT and MATCH_PARENT heights are below barPx and not positive, so they
                // count as no size given. For example, if the dimens resolve to 44, 15, 24, 3 and
                // 10 px with wrapped sizes: iconW 24, iconH 26, side 10, padding (10, 3, 10, 15),
                // width 44, height 44, rightMargin 15 - 10 = 5.
                if (height < barPx) {
                    val wordPx = DimenUtils.getDimenPx(R.dimen.px_15)
                    val iconW = if (width > 0) width else DimenUtils.getDimenPx(R.dimen.px_24)
                    val iconH = if (height > 0) height else barPx - wordPx - DimenUtils.getDimenPx(R.dimen.px_3)
                    // side never drops below px_10, so an icon wider than the bar makes the button
                    // wider than barPx.
                    val side = ((barPx - iconW) / 2).coerceAtLeast(DimenUtils.getDimenPx(R.dimen.px_10))
                    imageView.setPadding(side, barPx - wordPx - iconH, side, wordPx)
                    width = iconW + 2 * side
                    height = barPx
                    // The clamp at 0 means that, when the margin is smaller than side, the picture
                    // ends up further from the edge than the margin asked for.
                    rightMargin = (rightMargin - side).coerceAtLeast(0)
                }
            }

            binding.flTitle.addView(imageView, layoutParams)

            rightIcon = imageView
            rightIcon?.setImageResource(iconRes)
            // A null onClick sets no click listener.
            rightIcon?.setOnClickListener(onClick?.let { listener ->
                View.OnClickListener {
                    listener.invoke(it)
                }
            })
        }
        // onInit runs on every call with the one existing icon, including calls that created
        // nothing.
        rightIcon?.let { onInit?.invoke(it) }
    }

    fun addTextView(
        text: String? = "",
        @ColorRes textColor: Int = R.color.plank_app_text_h1_color,
        onInit: ((AppCompatTextView) -> Unit)? = null,
        onClick: ((View) -> Unit)? = null,
    ) {
        // A dimen resource ID, turned into pixels below.
        val textSize = R.dimen.px_14

        // Built before the existence check but used only when the view is created, so a later
        // call's onClick is dropped.
        val clickListener = onClick?.let { listener ->
            View.OnClickListener {
                listener.invoke(it)
            }
        }

        // Only the first call builds the view; a later call's text, colour and click handler are
        // ignored.
        if (null == rightText) {
            val textView = AppCompatTextView(binding.flTitle.context)
            val dp15 = DimenUtils.getDimenPx(R.dimen.px_15)
            textView.setPadding(dp15, 0, dp15, 0)
            textView.gravity = Gravity.CENTER

            textView.setTextColor(binding.root.resources.getColor(textColor))


            // Null and empty text both give an empty label.
            if (null != text && text.isNotEmpty()) {
                textView.text = text
            } else {
                textView.text = ""
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(textSize).toFloat())
            textView.setOnClickListener(clickListener)

            rightText = textView

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Right-aligned at full bar height with no margin; the view's own CENTER gravity
            // centres the text vertically.
            layoutParams.gravity = Gravity.RIGHT
            binding.flTitle.addView(rightText, layoutParams)
        }
        rightText?.let { onInit?.invoke(it) }
    }

    /** The bar's background colour (a colour resource). */
    fun setBarColor(@ColorRes color: Int) {
        // Takes a colour resource ID and sets it on the bound root view.
        binding.root.setBackgroundResource(color)
    }

    /** The status bar's colour (a colour resource), applied at once. */
    fun setStatusBarColor(@ColorRes color: Int) {
        // Does nothing when statusBarStyle is null.
        statusBarStyle?.apply {
            setBackgroundColor(color)
            apply()
        }
    }

    /** Dark (true) or light status bar icons, applied at once. */
    fun setDarkIcons(dark: Boolean) {
        // Passes the flag straight to setLightStatusBar, and does nothing when statusBarStyle is
        // null.
        statusBarStyle?.apply {
            setLightStatusBar(dark)
            apply()
        }
    }

    fun setTextVisible(isVisible: Boolean) {
        // Affects only the right text, not the title, and does nothing before addTextView has run.
        if (isVisible) {
            rightText?.show()
        } else {
            rightText?.hide()
        }
    }

}
