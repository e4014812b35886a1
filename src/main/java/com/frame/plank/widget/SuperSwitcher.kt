/*
 * Redraws a third-party Switcher as a rounded track with a pill-shaped icon. The icon widens into
 * a circle with an inner clip as its progress goes from 0 to 1. onSizeChanged derives every
 * geometry value from the view size and the shadow offset. setIconProgress reshapes the icon
 * rects, and onDraw paints them shifted by iconTranslationX. b either runs three parallel
 * animators for progress, translation and colour, or jumps straight to the end state. a and check
 * run b with the listener detached.
 */
package com.frame.plank.widget

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.graphics.withTranslation
import anim.BounceInterpolator
import com.bitvale.switcher.Switcher
import kotlin.jvm.internal.Ref

class SuperSwitcher @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    Switcher(context, attr, defStyle) {

    /**
     * The horizontal shift applied to the icon in onDraw. It is negative or zero in every value
     * this class assigns.
     */
    var iconTranslationX = 0f
    /**
     * Mirrors the base class's icon progress. It starts at DEFAULT_STATE (0) and is written by
     * onSizeChanged and setIconProgress.
     */
    private var iconProgressValue = DEFAULT_STATE
    private var cornerRadius = 0f
    private val trackRect = RectF(0f, 0f, 0f, 0f)

    override fun getIconProgress(): Float {
        return iconProgressValue
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Anything other than EXACTLY on both axes falls back to the default size, even when an
        // AT_MOST limit is given.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            widthSize = getDefWidth()
            heightSize = getDefHeight()
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 通过Android 5.0的新特性可以给View设置outline属性来形成View的阴影
        // 通过此方法可以不用重绘View也可以改变阴影的大小
        outlineProvider = RoundOutlineProvider(w, h)
        elevation = getSwitchElevation()

        // Example: height 100 and shadow offset 10 give a track with top 5 and bottom 85. Its
        // height of 80 matches 2 × cornerRadius.
        trackRect.left = getShadowOffset()
        trackRect.top = getShadowOffset() / 2
        trackRect.right = width - getShadowOffset()
        trackRect.bottom = height - getShadowOffset() - (getShadowOffset() / 2)

        // With the same numbers, cornerRadius is 40, icon radius 24, clip radius about 10.67,
        // collapsed width about 13.33 and icon height 48.
        cornerRadius = (height - (2 * getShadowOffset())) / 2f

        setIconRadius(cornerRadius * 0.6f)
        setIconClipRadius(getIconRadius() / 2.25f)
        setIconCollapsedWidth(getIconRadius() - getIconClipRadius())
        setIconHeight(getIconRadius() * 2)

        // Starting shape: the icon is a pill only collapsedWidth wide, centred one cornerRadius in
        // from the right edge and raised by half the shadow offset.
        getIconRect().set(
            width - cornerRadius - (getIconCollapsedWidth() / 2f),
            (height - getIconHeight()) / 2f - (getShadowOffset() / 2f),
            width - cornerRadius + (getIconCollapsedWidth() / 2f),
            height - (height - getIconHeight()) / 2f - (getShadowOffset() / 2f)
        )

        // When f is false, the icon is widened to a full 2 × iconRadius circle with its clip. It
        // is then shifted left to the track's far end, and progress is set to 1.
        if (f.not()) {
            getIconRect().left = width - cornerRadius -
                    (getIconCollapsedWidth() / 2f) - (getIconRadius() - (getIconCollapsedWidth() / 2f))
            getIconRect().right = width - cornerRadius + (getIconCollapsedWidth() / 2f) +
                    (getIconRadius() - (getIconCollapsedWidth() / 2f))

            getIconClipRect().set(
                getIconRect().centerX() - getIconClipRadius(),
                getIconRect().centerY() - getIconClipRadius(),
                getIconRect().centerX() + getIconClipRadius(),
                getIconRect().centerY() + getIconClipRadius()
            )
            iconTranslationX = -(width - getShadowOffset() - 2 * cornerRadius)
            iconProgressValue = 1f
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawRoundRect(trackRect, cornerRadius, cornerRadius, getSwitcherPaint())
        /**
         * 在画布平移之前保存画布
         */
        canvas?.let {
            // withTranslation saves and restores the canvas, so the shift affects only the icon
            // and not the track drawn above.
            it.withTranslation(iconTranslationX, 0f) {
                drawRoundRect(getIconRect(), cornerRadius, cornerRadius, getIconPaint())
                // The clip is drawn only once it is wider than the collapsed pill. With the
                // example numbers, that needs a clip radius above about 6.67, which is progress
                // above about 0.625.
                if (getIconClipRect().width() > getIconCollapsedWidth()) {
                    drawRoundRect(getIconClipRect(), getIconRadius(), getIconRadius(), getIconClipPaint())
                }
            }
        }
    }

    override fun setIconProgress(progress: Float) {
        if (iconProgressValue != progress) {
            iconProgressValue = progress

            // DEFAULT_STATE is 0, so this reduces to (iconRadius − collapsedWidth/2) × progress.
            // At progress 1 the icon spans 2 × iconRadius, and at 0 it spans only collapsedWidth.
            val scaledRadius =
                (DEFAULT_STATE + getIconRadius() - (getIconCollapsedWidth() / 2f) - DEFAULT_STATE) * progress

            getIconRect().left = width - cornerRadius -
                    (getIconCollapsedWidth() / 2f) - scaledRadius
            getIconRect().right = width - cornerRadius + (getIconCollapsedWidth() / 2f) + scaledRadius

            val clipScaledRadius = DEFAULT_STATE + (getIconClipRadius() - DEFAULT_STATE) * progress
            getIconClipRect().set(
                getIconRect().centerX() - clipScaledRadius,
                getIconRect().centerY() - clipScaledRadius,
                getIconRect().centerX() + clipScaledRadius,
                getIconRect().centerY() + clipScaledRadius
            )
            // Skipped when progress has not changed, which avoids redundant redraws during
            // animation.
            postInvalidateOnAnimation()
        }
    }

    /**
     * Runs b(false, true) with the listener removed, then restores it, so b's direct listener call
     * does not fire.
     */
    override fun a() {
        val l = getListener()
        setListener(null)
        b(false, true)
        setListener(l)
    }

    override fun b(isChecked: Boolean, withAnimation: Boolean) {
        // Nothing happens when f already equals the requested state.
        if (f == isChecked) return

        setChecked(isChecked)

        // A view with width 0 has not been laid out, so the state is applied without animation.
        if (withAnimation && width != 0) {
            getAnimatorSet()?.cancel()
            setAnimatorSet(AnimatorSet())
            // Shrinks the track by 2 px on each side while the animation runs. The companion's
            // resetClickOffset puts it back to 0.
            setOnClickOffset(2f)

            var rightX = DEFAULT_STATE
            var leftX = -(width - getShadowOffset() - 2 * cornerRadius)

            var control2 = 14.5

            var toProgress = 1f
            var t1 = 0.2

            // 根据当前状态决定目标进度、插值参数和平移区间
            if (f) {
                toProgress = 0f
                control2 = 12.0
                t1 = 0.15
                rightX = leftX
                leftX = -getShadowOffset()
            }

            val progressAnim = ValueAnimator.ofFloat(getIconProgress(), toProgress)
            progressAnim.addUpdateListener(IconProgressListener(this))
            progressAnim.interpolator = BounceInterpolator(t1, control2)
            // Progress takes 800 ms, translation 200 ms and colour 300 ms. All three are started
            // together by one AnimatorSet.
            progressAnim.duration = 800

            val translationAnim = ValueAnimator.ofFloat(0f, 1f)
            translationAnim.addUpdateListener(IconTranslateListener(this, Ref.FloatRef().also { it.element = rightX }, Ref.FloatRef().also { it.element = leftX }))
            translationAnim.addListener(SwitcherEndListener(this))
            translationAnim.duration = 200

            val to = if (f) getOnColor() else getOffColor()
            // The clip paint takes the target colour at once, while the track colour animates
            // toward it.
            getIconClipPaint().color = to

            val colorAnim = ValueAnimator()
            colorAnim.addUpdateListener(SwitcherColorListener(this))
            colorAnim.setIntValues(getCurrentColor(), to)
            colorAnim.setEvaluator(ArgbEvaluator())
            colorAnim.duration = 300

            getAnimatorSet()?.apply {
                addListener(SwitcherStartListener(this@SuperSwitcher))
                playTogether(progressAnim, translationAnim, colorAnim)
                start()
            }
        } else {
            getAnimatorSet()?.cancel()
            if (isChecked) {
                setCurrentColor(getOnColor())
                setIconProgress(DEFAULT_STATE)
                // Matches the endpoints of the animated path: −shadowOffset at progress 0, and the
                // far-left offset at progress 1.
                iconTranslationX = -getShadowOffset()
            } else {
                setCurrentColor(getOffColor())
                setIconProgress(1f)
                iconTranslationX = -(width - getShadowOffset() - 2 * cornerRadius)
            }

            // Only this non-animated path calls the listener from b, passing the current f.
            getListener()?.invoke(f)
        }
    }

    /**
     * Moves every edge of the track inward by offset from its onSizeChanged position, then
     * redraws.
     */
    private fun setOnClickOffset(offset: Float) {
        trackRect.left = getShadowOffset() + offset
        trackRect.top = (getShadowOffset() / 2) + offset
        trackRect.right = width - offset - getShadowOffset()
        trackRect.bottom = height - offset - getShadowOffset() - (getShadowOffset() / 2)
        invalidate()
    }

    /**
     * Same as a but requests true.
     */
    fun check() {
        val l = getListener()
        setListener(null)
        b(true, true)
        setListener(l)
    }

    @TargetApi(21)
    inner class RoundOutlineProvider(private val width: Int, private val height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, width, height, cornerRadius)
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0f
        fun resetClickOffset(switcher: SuperSwitcher) {
            switcher.setOnClickOffset(0f)
        }
    }
}
