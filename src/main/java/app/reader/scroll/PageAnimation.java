/*
 * Holds the state that every page-turn animation shares with its subclass: view size, gesture
 * points, turn direction and a linear Scroller. A turn starts with touchDown (or setCurrentSize)
 * to fix its start, then moveTo (or setNextSize) for each new point; startAnim sets the direction
 * and startFling marks the turn as running. On each frame computeScroll feeds the scroller's
 * position back through moveTo and invalidates the view until the final point is reached, which
 * clears isScrolling. Subclasses draw from these fields and supply the page bitmaps.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.frame.book.reader.view.PageViewListener;

/**
 * Base of the page-turning animations: the view size, the touch points (start, current, last),
 * the turn direction and a Scroller that drives the animation after the finger lifts.
 */
public abstract class PageAnimation {

  /**
   * NONE is the value before any turn; the other values are set through startAnim.
   */
  public enum Direction {
    NONE, NEXT, PREV, UP, DOWN
  }

  protected final View view;
  /**
   * The LinearInterpolator makes the animated position advance at a constant rate for the whole
   * turn.
   */
  protected final Scroller scroller;
  protected PageViewListener listener;
  protected Direction direction = Direction.NONE;
  /**
   * Set by startFling and cleared when the scroller reaches its final point or is aborted.
   */
  protected boolean isScrolling = false;

  protected int width;
  protected int height;

  /**
   * startX/startY hold where the gesture began, currentX/currentY the latest point, and
   * lastX/lastY the point before it.
   */
  protected float startX;
  protected float startY;
  protected float currentX;
  protected float currentY;
  protected float lastX;
  protected float lastY;
  /** Shift of the drawn content, used by the scroll animation. */
  protected float offsetY = 0f;
  /** Pixels the auto-read animation advances per frame. */
  protected int speed = 1;

  public PageAnimation(int w, int h, View view, PageViewListener listener) {
    this.width = w;
    this.height = h;
    this.view = view;
    this.listener = listener;
    this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
  }

  public View getView() {
    return view;
  }

  public PageViewListener getPageListener() {
    return listener;
  }

  public void setPageListener(PageViewListener listener) {
    this.listener = listener;
  }

  public int getSpeed() {
    return speed;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public boolean isScrolling() {
    return isScrolling;
  }

  /** Where the gesture or the programmatic turn starts. */
  public void touchDown(float x, float y) {
    // The last point is reset to the touch point so the first movement is measured from there; the
    // current point is left for moveTo to set.
    startX = x;
    startY = y;
    lastX = x;
    lastY = y;
  }

  /** The finger (or scroller) moved to x, y. */
  public void moveTo(float x, float y) {
    // The previous current point becomes the last point before the new one is stored, so last
    // always trails current by exactly one move.
    lastX = currentX;
    lastY = currentY;
    currentX = x;
    currentY = y;
  }

  /** Start point of a turn made without a finger (key, tap zone). */
  public void setCurrentSize(int x, int y) {
    touchDown(x, y);
  }

  /** Touch point of a turn made without a finger. */
  public void setNextSize(int x, int y) {
    moveTo(x, y);
  }

  /** Sets the direction of the coming turn. */
  public void startAnim(Direction direction) {
    this.direction = direction;
  }

  /** Runs the turn to its end. */
  public void startFling() {
    // A second call while a turn is still running returns at once, so the turn is not started
    // twice.
    if (isScrolling) return;
    isScrolling = true;
  }

  /** One animation frame: follows the scroller. */
  public void scrollAnim() {
    computeScroll();
  }

  public void computeScroll() {
    // computeScrollOffset returns false once the scroller has finished, so frames after the end
    // move nothing and redraw nothing.
    if (scroller.computeScrollOffset()) {
      int x = scroller.getCurrX();
      int y = scroller.getCurrY();
      moveTo(x, y);
      // The turn counts as finished only when both coordinates equal the scroller's final point.
      if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
        isScrolling = false;
      }
      // postInvalidate can be called from any thread and schedules a redraw on the UI thread.
      view.postInvalidate();
    }
  }

  /** Stops a running animation where it is. */
  public void abortScroll() {
    // abortAnimation jumps the scroller to its final position, and moveTo then applies that
    // position so the next draw shows the end of the turn.
    if (!scroller.isFinished()) {
      scroller.abortAnimation();
      isScrolling = false;
      moveTo(scroller.getFinalX(), scroller.getFinalY());
      view.postInvalidate();
    }
  }

  public abstract void onDraw(Canvas canvas);

  /** Handles a touch; isFullScreen tells that the page covers the whole screen. */
  public abstract void onTouchEvent(MotionEvent event, boolean isFullScreen);

  /** The bitmap behind the page (scroll mode) or the page shown. */
  public abstract Bitmap getCurrentBitmap();

  /** The bitmap the loader draws the current page into. */
  public abstract Bitmap getNextBitmap();
}
