// Stand-in for IndicatorSeekBar of the warkiz indicatorseekbar library (not served by any registry):
// a seek bar over [min, max], snapping to tickCount ticks when set, that reports progress changes
// and touches to an OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
  /**
   * Fixed at 0 here; the library lets callers change it with setMin.
   */
  private final float min = 0f;
  private float max = 100f;
  private float progress = 0f;
  private int tickCount = 0;
  private OnSeekChangeListener listener;
  private final float density;
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public IndicatorSeekBar(Context context) { this(context, null); }

  public IndicatorSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    density = context.getResources().getDisplayMetrics().density;
    trackPaint.setColor(Color.parseColor("#D7D7D7"));
    trackPaint.setStrokeWidth(2 * density);
    progressPaint.setColor(Color.parseColor("#2B9F78"));
    progressPaint.setStrokeWidth(2 * density);
  }

  private float snap(float value) {
    if (tickCount > 1) {
      float step = (max - min) / (tickCount - 1);
      value = min + Math.round((value - min) / step) * step;
    }
    return Math.max(min, Math.min(max, value));
  }

  private void update(float value, boolean fromUser) {
    progress = snap(value);
    invalidate();
    if (listener != null) {
      SeekParams params = new SeekParams(this);
      params.progress = Math.round(progress);
      params.progressFloat = progress;
      params.fromUser = fromUser;
      listener.onSeeking(params);
    }
  }

  public int getProgress() { return Math.round(progress); }

  public synchronized void setProgress(float value) { update(value, false); }
  public void setProgress(int value) { setProgress((float) value); }

  public float getMax() { return max; }

  public synchronized void setMax(float value) {
    max = Math.max(min, value);
    progress = snap(progress);
    invalidate();
  }

  public int getTickCount() { return tickCount; }

  public void setTickCount(int count) {
    // Any count is taken here and no tick marks are drawn; the library's setTickCount rejects
    // counts outside 0 to 50.
    tickCount = count;
    progress = snap(progress);
    invalidate();
  }

  public void setOnSeekChangeListener(OnSeekChangeListener listener) { this.listener = listener; }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(Math.round(24 * density), heightMeasureSpec));
  }

  private float left() { return getPaddingLeft() + 8 * density; }

  private float right() { return getWidth() - getPaddingRight() - 8 * density; }

  @Override
  protected void onDraw(Canvas canvas) {
    float y = getHeight() / 2f;
    float range = max - min;
    float x = left() + (range <= 0f ? 0f : (progress - min) / range) * (right() - left());
    canvas.drawLine(left(), y, right(), y, trackPaint);
    canvas.drawLine(left(), y, x, y, progressPaint);
    canvas.drawCircle(x, y, 8 * density, progressPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) return false;
    float width = right() - left();
    float value = min + (width <= 0f ? 0f : Math.max(0f, Math.min(1f, (event.getX() - left()) / width))) * (max - min);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) listener.onStartTrackingTouch(this);
        update(value, true);
        return true;
      case MotionEvent.ACTION_MOVE:
        update(value, true);
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        update(value, true);
        if (listener != null) listener.onStopTrackingTouch(this);
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
