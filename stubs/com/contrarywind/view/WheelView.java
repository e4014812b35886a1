package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview is not served): a vertical wheel of
 * text items with the called members only. Dragging scrolls it, a tap picks the row tapped, and on release
 * it settles on the nearest item and tells its listener the index.
 */
public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    /** The view's handler while it is attached to a window, else null. */
    protected Handler e;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cyclic = true;
    private String label = "";
    private int dividerWidth = 1;
    private int dividerColor = 0xFFD5D5D5;
    private float lineSpacing = 1.6f;
    private int colorCenter = 0xFF2A2A2A;
    private int colorOut = 0xFFA8A8A8;
    private int visibleCount = 7;
    private int currentItem;
    private float drag;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setLabel(String label) { this.label = label == null ? "" : label; }
    public void setDividerWidth(int width) { dividerWidth = width; }
    /**
     * The type is ignored, so dividers are always two full-width lines, unlike the library, where
     * WRAP and CIRCLE change their shape.
     */
    public void setDividerType(DividerType type) { }
    public void setDividerColor(int color) { dividerColor = color; }
    public void setLineSpacingMultiplier(float multiplier) { lineSpacing = Math.max(1f, multiplier); requestLayout(); }
    public void setTextColorCenter(int color) { colorCenter = color; invalidate(); }
    public void setTextColorOut(int color) { colorOut = color; invalidate(); }
    public void setItemsVisibleCount(int count) { visibleCount = count % 2 == 0 ? count + 1 : count; requestLayout(); }
    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }
    public WheelAdapter getAdapter() { return adapter; }
    public int getCurrentItem() { return currentItem; }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        drag = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        drag = 0;
        invalidate();
    }

    private int count() { return adapter == null ? 0 : adapter.getItemCount(); }
    private float itemHeight() { return paint.getTextSize() * lineSpacing; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        e = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        e = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, (int) paint.measureText(adapter.getItem(i) + label));
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight() + (int) itemHeight(), widthSpec),
                resolveSize((int) (itemHeight() * visibleCount), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float h = itemHeight(), centerY = getHeight() / 2f, scroll = currentItem * h + drag;
        int first = (int) Math.floor(scroll / h) - visibleCount / 2 - 1;
        for (int k = first; k <= first + visibleCount + 2; k++) {
            int index = cyclic ? ((k % n) + n) % n : k;
            if (index < 0 || index >= n) continue;
            float dy = k * h - scroll;
            paint.setColor(Math.abs(dy) < h / 2 ? colorCenter : colorOut);
            canvas.drawText(adapter.getItem(index) + label, getWidth() / 2f,
                    centerY + dy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (dividerWidth > 0) {
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dividerWidth);
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) return super.onTouchEvent(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) drag = Math.max(-currentItem * h, Math.min((n - 1 - currentItem) * h, drag));
                invalidate();
                return true;
            // Release settles at once on the nearest item with no fling or animated scroll, unlike
            // the library's wheel, which keeps scrolling with inertia.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        ? event.getY() - getHeight() / 2f : drag;
                int target = currentItem + Math.round(moved / h);
                target = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(n - 1, target));
                setCurrentItem(target);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                if (listener != null) listener.onItemSelected(target);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
