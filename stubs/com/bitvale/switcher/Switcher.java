// Stand-in for Switcher, the base switch view of the bitvale switcher library (not served by any
// registry): a rounded track with a round icon that toggles on click and reports the checked state.
// The member names are the ones the app's SuperSwitcher subclass calls.
package com.bitvale.switcher;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Switcher extends View {
  /** The checked state. */
  public boolean f = true;
  private Function1<? super Boolean, Unit> listener;
  private AnimatorSet animatorSet;
  private final RectF iconRect = new RectF();
  private final RectF iconClipRect = new RectF();
  private final Paint switcherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint iconClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int onColor = Color.parseColor("#48EA8B");
  private final int offColor = Color.parseColor("#FF4651");
  private int currentColor = onColor;
  private float iconRadius, iconClipRadius, iconCollapsedWidth, iconHeight;
  private float iconProgress;
  private final float density;

  public Switcher(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    density = context.getResources().getDisplayMetrics().density;
    iconPaint.setColor(Color.WHITE);
    iconClipPaint.setColor(currentColor);
    switcherPaint.setColor(currentColor);
    setOnClickListener(v -> toggle());
  }

  public boolean isChecked() { return f; }

  /** A click: flips the state and reports the new one once, also where a subclass's b only sets it. */
  private void toggle() {
    boolean before = f;
    Function1<? super Boolean, Unit> l = listener;
    listener = null;
    b(!f, true);
    listener = l;
    if (f != before && l != null) l.invoke(f);
  }

  /** Sets the state without animation and without calling the listener. */
  public void setChecked(boolean checked) {
    f = checked;
    setCurrentColor(checked ? onColor : offColor);
    iconClipPaint.setColor(currentColor);
    invalidate();
  }

  public void setChecked(boolean checked, boolean withAnimation) { b(checked, withAnimation); }

  /** Unchecks. */
  public void a() { b(false, true); }

  /** Sets the state and reports it to the listener when it changed. */
  public void b(boolean checked, boolean withAnimation) {
    if (f == checked) return;
    setChecked(checked);
    // The withAnimation argument is ignored in this stub, so the icon jumps straight to its end
    // position; the library's Switcher animates the change when withAnimation is true.
    setIconProgress(checked ? 0f : 1f);
    if (listener != null) listener.invoke(checked);
  }

  public void setOnCheckedChangeListener(Function1<? super Boolean, Unit> listener) { this.listener = listener; }

  public Function1<? super Boolean, Unit> getListener() { return listener; }

  public void setListener(Function1<? super Boolean, Unit> listener) { this.listener = listener; }

  public AnimatorSet getAnimatorSet() { return animatorSet; }

  public void setAnimatorSet(AnimatorSet set) { animatorSet = set; }

  public int getDefWidth() { return Math.round(64 * density); }

  public int getDefHeight() { return Math.round(40 * density); }

  public float getSwitchElevation() { return 2 * density; }

  public float getShadowOffset() { return 4 * density; }

  public float getIconRadius() { return iconRadius; }

  public void setIconRadius(float v) { iconRadius = v; }

  public float getIconClipRadius() { return iconClipRadius; }

  public void setIconClipRadius(float v) { iconClipRadius = v; }

  public float getIconCollapsedWidth() { return iconCollapsedWidth; }

  public void setIconCollapsedWidth(float v) { iconCollapsedWidth = v; }

  public float getIconHeight() { return iconHeight; }

  public void setIconHeight(float v) { iconHeight = v; }

  public RectF getIconRect() { return iconRect; }

  public RectF getIconClipRect() { return iconClipRect; }

  public Paint getSwitcherPaint() { return switcherPaint; }

  public Paint getIconPaint() { return iconPaint; }

  public Paint getIconClipPaint() { return iconClipPaint; }

  public int getOnColor() { return onColor; }

  public int getOffColor() { return offColor; }

  public int getCurrentColor() { return currentColor; }

  public void setCurrentColor(int color) {
    currentColor = color;
    switcherPaint.setColor(color);
    invalidate();
  }

  public float getIconProgress() { return iconProgress; }

  /** 0 puts the icon at the right end (checked), 1 at the left end. */
  public void setIconProgress(float progress) {
    iconProgress = progress;
    placeIcon();
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(resolveSize(getDefWidth(), widthMeasureSpec), resolveSize(getDefHeight(), heightMeasureSpec));
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    iconRadius = (h - 2 * getShadowOffset()) / 2f * 0.8f;
    iconHeight = iconRadius * 2;
    iconProgress = f ? 0f : 1f;
    placeIcon();
  }

  private void placeIcon() {
    float r = (getHeight() - 2 * getShadowOffset()) / 2f;
    float right = getWidth() - getShadowOffset() - r;
    float left = getShadowOffset() + r;
    float cx = right + (left - right) * iconProgress;
    float cy = getHeight() / 2f;
    iconRect.set(cx - iconRadius, cy - iconRadius, cx + iconRadius, cy + iconRadius);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float r = (getHeight() - 2 * getShadowOffset()) / 2f;
    canvas.drawRoundRect(getShadowOffset(), getShadowOffset(), getWidth() - getShadowOffset(),
        getHeight() - getShadowOffset(), r, r, switcherPaint);
    canvas.drawOval(iconRect, iconPaint);
  }
}
