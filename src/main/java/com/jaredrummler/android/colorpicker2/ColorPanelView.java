/*
 * Draws one color with a border. The shape is fixed at construction from cpv_colorShape, and the
 * border color comes from cpv_borderColor, grey by default. setColor updates the fill paint and
 * asks for a redraw. onDraw fills first and strokes the same geometry second, so the border lies
 * over the fill.
 */
package com.jaredrummler.android.colorpicker2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Swatch of one color with a border: a rectangle, or a circle when cpv_colorShape is 1.
 */
public class ColorPanelView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean circle;
    private int color = Color.BLACK;

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPanelView);
        borderPaint.setColor(a.getColor(R.styleable.ColorPanelView_cpv_borderColor, 0xFF6E6E6E));
        // Only the value 1 gives a circle. Any other value, or a missing attribute, gives the
        // rectangle.
        circle = a.getInt(R.styleable.ColorPanelView_cpv_colorShape, 0) == 1;
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp in pixels, for example 3 on a density-3 screen. onDraw also uses it
        // as the inset.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        colorPaint.setColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        color = value;
        colorPaint.setColor(value);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the centred stroke, half inside and half
        // outside the path, within the view. On a 100 px square with a width of 3, the radius is
        // 47.
        float inset = borderPaint.getStrokeWidth();
        if (circle) {
            float r = Math.min(getWidth(), getHeight()) / 2f - inset;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, colorPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, borderPaint);
        } else {
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, colorPaint);
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
