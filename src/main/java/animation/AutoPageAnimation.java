/*
 * Draws the auto-read turn frame by frame. An onDraw with no turn under way asks the listener for
 * a following page and starts a turn if there is one. Every turning draw lowers the reveal edge,
 * paints the current page, then the revealed top rows of the next page over it, then a gray line
 * at the edge. When the edge reaches the height the turn ends, and the next draw starts another
 * turn if a page follows.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.reader.scroll.PageAnimation;
import com.frame.book.reader.view.PageViewListener;

/**
 * Auto reading: the next page is uncovered from the top down over the current one, speed pixels
 * each frame the auto-read loop asks for; when it reaches the bottom the following page starts.
 * Touches are handled by the reader (they open the auto-read menu), not here.
 */
public class AutoPageAnimation extends PageAnimation {

  public Bitmap currentBitmap;
  public Bitmap nextBitmap;

  private int revealed = 0;
  private boolean turning = false;
  private final Rect src = new Rect();
  private final Rect dst = new Rect();
  private final Paint linePaint = new Paint();

  public AutoPageAnimation(int w, int h, View view, PageViewListener listener) {
    super(w, h, view, listener);
    // Sizes are raised to 1 because createBitmap rejects a zero width or height.
    currentBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
    nextBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
    linePaint.setColor(Color.GRAY);
    linePaint.setStrokeWidth(2f);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (canvas == null) return;
    if (!turning) {
      // Moving the loader on swaps the bitmaps: currentBitmap keeps the page being read,
      // nextBitmap gets the following page.
      if (listener == null || !listener.hasNext()) {
        canvas.drawBitmap(nextBitmap, 0, 0, null);
        return;
      }
      turning = true;
      revealed = 0;
    }
    // Advances at least one pixel and is clamped to the height. For example, with height 800 and
    // speed 0, each draw moves 1 pixel, so a turn takes 800 draws.
    revealed = Math.min(height, revealed + Math.max(1, speed));
    canvas.drawBitmap(currentBitmap, 0, 0, null);
    src.set(0, 0, width, revealed);
    dst.set(0, 0, width, revealed);
    canvas.drawBitmap(nextBitmap, src, dst, null);
    canvas.drawLine(0, revealed, width, revealed, linePaint);
    if (revealed >= height) {
      turning = false;
    }
  }

  @Override
  public void onTouchEvent(MotionEvent event, boolean isFullScreen) {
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
