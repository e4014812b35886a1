/*
 * Draws the slide turn as two strips cut at one line, dis: the leaving page on one side and the
 * rest of the arriving page on the other, so their edges stay joined. startFling moves the line
 * the rest of the way, or back, over 400 ms per page width.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.frame.book.reader.view.PageViewListener;

/** Both pages move together, side by side. */
public class SlidePageAnimation extends HorizonPageAnimation {

  private final Rect srcRect;
  private final Rect destRect;
  private final Rect nextSrcRect;
  private final Rect nextDestRect;

  public SlidePageAnimation(int w, int h, View view, PageViewListener listener) {
    super(w, h, view, listener);
    srcRect = new Rect(0, 0, w, h);
    destRect = new Rect(0, 0, w, h);
    nextSrcRect = new Rect(0, 0, w, h);
    nextDestRect = new Rect(0, 0, w, h);
  }

  @Override
  public void drawStatic(Canvas canvas) {
    if (isCancel) {
      canvas.drawBitmap(currentBitmap, 0, 0, null);
    } else {
      canvas.drawBitmap(nextBitmap, 0, 0, null);
    }
  }

  @Override
  public void drawMove(Canvas canvas) {
    int dis;
    if (direction == Direction.NEXT) {
      // For example, width 1000, startX 800 and currentX 500 give dis 700. The leaving page's
      // right 700 pixels go to 0..700 and the next page's left 300 pixels to 700..1000.
      dis = (int) (width - startX + currentX);
      if (dis > width) dis = width;
      srcRect.left = width - dis;
      destRect.right = dis;
      nextSrcRect.right = width - dis;
      nextDestRect.left = dis;
      canvas.drawBitmap(nextBitmap, nextSrcRect, nextDestRect, null);
      canvas.drawBitmap(currentBitmap, srcRect, destRect, null);
    } else {
      dis = (int) (currentX - startX);
      if (dis < 0) {
        dis = 0;
        // A drag back past its start pins dis to 0 and moves startX to the finger, so the slide is
        // measured from there.
        startX = currentX;
      }
      srcRect.left = width - dis;
      destRect.right = dis;
      nextSrcRect.right = width - dis;
      nextDestRect.left = dis;
      canvas.drawBitmap(currentBitmap, nextSrcRect, nextDestRect, null);
      canvas.drawBitmap(nextBitmap, srcRect, destRect, null);
    }
  }

  @Override
  public void startFling() {
    super.startFling();
    int dx;
    if (direction == Direction.NEXT) {
      if (isCancel) {
        int dis = (int) ((width - startX) + currentX);
        if (dis > width) dis = width;
        dx = width - dis;
      } else {
        dx = (int) -(currentX + (width - startX));
      }
    } else {
      dx = isCancel ? (int) -Math.abs(currentX - startX) : (int) (width - (currentX - startX));
    }
    int duration = width == 0 ? 0 : (400 * Math.abs(dx)) / width;
    scroller.startScroll((int) currentX, 0, dx, 0, duration);
  }
}
