// Stand-in for IndicatorSeekBar of the warkiz indicatorseekbar library (not served by any registry):
// a seek bar over [min, max] with optional ticks that reports progress changes to an OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
  private static final int STEPS = 1000;
  private float min = 0f;
  private float maxValue = 100f;
  private float value = 0f;
  private int tickCount = 0;
  private OnSeekChangeListener listener;

  public IndicatorSeekBar(Context context) { this(context, null); }

  public IndicatorSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setMax(STEPS);
    setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
        if (!fromUser) return;
        value = snap(min + (maxValue - min) * step / STEPS);
        notifySeeking(true);
      }
      @Override public void onStartTrackingTouch(SeekBar bar) {
        if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
      }
      @Override public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
      }
    });
  }

  private float snap(float v) {
    if (tickCount > 1) {
      float step = (maxValue - min) / (tickCount - 1);
      v = min + Math.round((v - min) / step) * step;
    }
    return Math.max(min, Math.min(maxValue, v));
  }

  private void notifySeeking(boolean fromUser) {
    if (listener == null) return;
    SeekParams params = new SeekParams(this);
    params.progress = Math.round(value);
    params.progressFloat = value;
    params.fromUser = fromUser;
    listener.onSeeking(params);
  }

  private void syncBar() {
    float range = maxValue - min;
    super.setProgress(range <= 0f ? 0 : Math.round((value - min) / range * STEPS));
  }

  @Override public synchronized int getProgress() { return Math.round(value); }

  public float getProgressFloat() { return value; }

  public synchronized void setProgress(float progress) {
    value = snap(progress);
    syncBar();
    notifySeeking(false);
  }

  public float getMaxValue() { return maxValue; }

  public synchronized void setMax(float max) {
    maxValue = Math.max(min, max);
    value = snap(value);
    syncBar();
  }

  public float getMinValue() { return min; }

  public synchronized void setMin(float min) {
    this.min = Math.min(min, maxValue);
    value = snap(value);
    syncBar();
  }

  public int getTickCount() { return tickCount; }

  public void setTickCount(int count) {
    tickCount = count;
    value = snap(value);
    syncBar();
  }

  public void setOnSeekChangeListener(OnSeekChangeListener listener) { this.listener = listener; }
}
