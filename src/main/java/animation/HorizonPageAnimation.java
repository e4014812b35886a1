/*
 * Turns touch events into a direction, drag state and a final fling, which subclasses draw and
 * animate. On down, all drag state resets and a running fling stops. The first move past the touch
 * slop picks the direction from its sign and asks the listener whether that page exists. On up, a
 * cancel is reported and startFling runs unless no page was there. onDraw calls drawMove while
 * scrolling and drawStatic otherwise.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.reader.scroll.PageAnimation;
import com.frame.book.reader.view.PageViewListener;

/**
 * Base of the sideways turns (cover, slide, simulation, none). The page at rest is nextBitmap;
 * when the loader turns, the view swaps the bitmaps, so currentBitmap holds the page being left
 * and nextBitmap the page arriving. A drag that turns back before the lift cancels the turn.
 */
public abstract class HorizonPageAnimation extends PageAnimation {

  public Bitmap currentBitmap;
  public Bitmap nextBitmap;
  protected boolean isCancel = false;

  private int moveX = 0;
  private int moveY = 0;
  private boolean isMove = false;
  private boolean isNext = false;
  private boolean noNext = false;

  public HorizonPageAnimation(int w, int h, View view, PageViewListener listener) {
    super(w, h, view, listener);
    currentBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
    nextBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
  }

  /** Draws the page at rest. */
  public abstract void drawStatic(Canvas canvas);

  /** Draws a turn in progress. */
  public abstract void drawMove(Canvas canvas);

  @Override
  public void onTouchEvent(MotionEvent event, boolean isFullScreen) {
    int x = (int) event.getX();
    int y = (int) event.getY();
    moveTo(x, y);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        moveX = 0;
        moveY = 0;
        isMove = false;
        noNext = false;
        isNext = false;
        isScrolling = false;
        isCancel = false;
        touchDown(x, y);
        abortScroll();
        break;
      case MotionEvent.ACTION_MOVE: {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        if (!isMove) {
          isMove = Math.abs(startX - x) > slop || Math.abs(startY - y) > slop;
        }
        if (isMove) {
          // Both are 0 only until the first accepted move. If the page is missing, the method
          // returns before they are set, so each later move checks again and noNext stays true.
          if (moveX == 0 && moveY == 0) {
            if (x - startX > 0) {
              isNext = false;
              boolean hasPrev = listener != null && listener.hasPrevious();
              direction = Direction.PREV;
              if (!hasPrev) {
                noNext = true;
                return;
              }
            } else {
              isNext = true;
              boolean hasNext = listener != null && listener.hasNext();
              direction = Direction.NEXT;
              if (!hasNext) {
                noNext = true;
                return;
              }
            }
          } else {
            // Compared with the previous move, not the start. For example, turning forward with
            // the last x at 400, a move to 420 sets isCancel and a move to 390 clears it.
            isCancel = isNext ? x - moveX > 0 : x - moveX < 0;
          }
          moveX = x;
          moveY = y;
          isScrolling = true;
          view.invalidate();
        }
        break;
      }
      case MotionEvent.ACTION_UP:
        if (!isMove) {
          // A tap turns by the half of the page it hit.
          isNext = x >= width / 2;
          if (isNext) {
            boolean hasNext = listener != null && listener.hasNext();
            direction = Direction.NEXT;
            // With no page that way, the tap does nothing more: no fling and no redraw.
            if (!hasNext) return;
          } else {
            boolean hasPrev = listener != null && listener.hasPrevious();
            direction = Direction.PREV;
            if (!hasPrev) return;
          }
        }
        if (isCancel && listener != null) {
          listener.cancelPageTurn();
        }
        // noNext is set when a drag began toward a missing page, so lifting that drag starts no
        // fling.
        if (!noNext) {
          isScrolling = false;
          startFling();
          view.invalidate();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (canvas == null) return;
    if (isScrolling) {
      drawMove(canvas);
    } else {
      if (isCancel) {
        // After a cancelled turn the page being left stays, so a copy of it becomes the resting
        // page again.
        nextBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
      }
      drawStatic(canvas);
    }
  }

  @Override
  public void abortScroll() {
    if (!scroller.isFinished()) {
      scroller.abortAnimation();
      isScrolling = false;
      // Jumps to the fling's end, so the page lands where the stopped animation was heading.
      moveTo(scroller.getFinalX(), scroller.getFinalY());
      view.postInvalidate();
    }
  }

  @Override
  public Bitmap getCurrentBitmap() {
    return nextBitmap;
  }

  @Override
  public Bitmap getNextBitmap() {
    return nextBitmap;
  }
}
