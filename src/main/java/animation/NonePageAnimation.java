/*
 * Turns pages with no motion. drawMove draws the resting frame, and startFling only ends scrolling
 * without starting the scroller, so the page swaps on the next draw.
 */
package animation;

import android.graphics.Canvas;
import android.view.View;

import com.frame.book.reader.view.PageViewListener;

/** The page changes at once, without movement. */
public class NonePageAnimation extends HorizonPageAnimation {

  public NonePageAnimation(int w, int h, View view, PageViewListener listener) {
    super(w, h, view, listener);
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
    drawStatic(canvas);
  }

  @Override
  public void startFling() {
    isScrolling = false;
  }
}
