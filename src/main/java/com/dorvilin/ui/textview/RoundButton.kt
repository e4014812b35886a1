/*
 * Draws the text view on one GradientDrawable that the setters change in place. Stroke color and
 * width are kept in fields because GradientDrawable.setStroke takes both at once. Every setter
 * ends in applyShape, which maps gradientOrientation to a direction through ORIENTATIONS and then
 * installs the shape or redraws it.
 */
package com.dorvilin.ui.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.SimpleArrayMap

/**
 * Text button drawn on a rounded GradientDrawable: solid color, stroke and corner radius are set
 * in code, and every setter redraws the background.
 */
class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Key into ORIENTATIONS for the gradient direction. */
    var gradientOrientation = 0

    private val shape = GradientDrawable()
    private var strokeColor = Color.TRANSPARENT
    private var strokeWidth = 0

    init {
        // A background given in XML is kept; otherwise the rounded shape is used.
        if (background == null) background = shape
    }

    fun setSolidColor(color: Int) {
        shape.setColor(color)
        applyShape()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        // The width starts at 0, so setting a color alone draws no visible stroke until
        // setStrokeWidth gives a width. Either setter can come first.
        shape.setStroke(strokeWidth, strokeColor)
        applyShape()
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        shape.setStroke(strokeWidth, strokeColor)
        applyShape()
    }

    fun setCornerRadius(radius: Float) {
        shape.cornerRadius = radius
        applyShape()
    }

    fun setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

    /** Gradient fill from colors written one after another, e.g. "#18B07D#367A57". */
    fun setGradientColors(colors: String, orientation: GradientDrawable.Orientation) {
        // Example: "#18B07D#367A57" splits into "", "18B07D" and "367A57". The empty piece is
        // dropped and each other piece is parsed again with "#" in front, which gives two colors.
        // A malformed piece makes Color.parseColor throw. GradientDrawable's setColors and
        // setColor replace each other, so whichever of this and setSolidColor runs last decides
        // the fill.
        shape.colors = colors.split('#').filter { it.isNotEmpty() }.map { Color.parseColor("#$it") }.toIntArray()
        gradientOrientation = orientation.ordinal
        applyShape()
    }

    fun setNormalTextColor(color: Int) {
        setTextColor(color)
    }

    private fun applyShape() {
        // Key 0 is the first enum value, TOP_BOTTOM, and a key with no entry falls back to
        // TOP_BOTTOM too.
        shape.orientation = ORIENTATIONS.get(gradientOrientation) ?: GradientDrawable.Orientation.TOP_BOTTOM
        // Any other background, including one set in XML, is replaced by the shape on the first
        // setter call.
        if (background !== shape) background = shape else invalidate()
    }

    companion object {
        /** Gradient directions by their attribute index. */
        @JvmField
        val ORIENTATIONS = SimpleArrayMap<Int, GradientDrawable.Orientation>().apply {
            GradientDrawable.Orientation.values().forEachIndexed { index, orientation -> put(index, orientation) }
        }
    }
}
