/*
 * Draws a small battery icon: a stroked body rectangle that leaves nubWidth pixels free on the
 * right, the level number centered inside the body, and a filled terminal nub in that right strip.
 * All three shapes share one Paint whose style, text size and alignment are switched between the
 * draws, and setBatteryColor recolors that Paint and repaints.
 */
package com.frame.book.reader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import util.dp2px

class BatteryView : View {

    private val batteryPaint:Paint by lazy {
        Paint().apply {
            textSize = dp2px(12.0).toFloat()
            isAntiAlias = true
            isDither = true
        }
    }
    /**
     * Read only when onDraw runs, so assigning it triggers no redraw by itself, unlike
     * setBatteryColor.
     */
    var level: Int = 0
    private val nubHeight = dp2px(6.0)
    private val nubWidth = dp2px(2.0)

    constructor(context: Context?) : super(context)
    constructor(context: Context?,attrs: AttributeSet?) : super(context,attrs)
    constructor(context: Context?,attrs: AttributeSet?,defStyleAttr:Int) : super(context,attrs,defStyleAttr)

    fun setBatteryColor(color: Int){
        batteryPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let { canvasDraw ->
            batteryPaint.style = Paint.Style.STROKE
            canvasDraw.drawRect(Rect(0,0,measuredWidth-nubWidth, measuredHeight), batteryPaint)


            batteryPaint.style = Paint.Style.FILL
            batteryPaint.textSize = dp2px(8.0).toFloat()
            //绘制电池数字
            batteryPaint.textAlign = Paint.Align.CENTER

            val fontMetricsInt: Paint.FontMetricsInt = batteryPaint.getFontMetricsInt()
            val rect = Rect(0,0,measuredWidth - nubWidth,measuredHeight)

            // FontMetricsInt.top is negative and bottom positive, so subtracting their average
            // centers the glyph box on the rect: centerY 10, top -9, bottom 3 gives baseline 10 -
            // (-3) = 13.
            val baseline = rect.centerY() - (fontMetricsInt.bottom + fontMetricsInt.top) / 2
            canvasDraw.drawText(level.toString()
                ,
                rect.centerX().toFloat(),
                baseline.toFloat(),
                batteryPaint)

            batteryPaint.style = Paint.Style.FILL
            // Centers the nub vertically, for example a height of 30 px and a nubHeight of 12 px
            // give a top of 9, so the nub spans 9 to 21.
            val top = (measuredHeight - nubHeight)/2
            canvasDraw.drawRect(Rect(measuredWidth - nubWidth,
                top,
                measuredWidth,
                top+nubHeight),
                batteryPaint)
        }
    }
}
