/*
 * Implements the cover turn on top of HorizonPageAnimation's touch handling. drawMove paints the
 * page underneath whole and the moving page as a cropped strip with a 30-pixel shadow at its edge.
 * startFling works out how far the scroller must carry currentX to finish or undo the turn, taking
 * 400 ms for a full page width.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.frame.book.reader.view.PageViewListener;

/** The leaving page slides off over the arriving one, with a shadow on its edge. */
public class CoverPageAnimation extends HorizonPageAnimation {

  private final Rect srcRect;
  private final Rect destRect;
  private final GradientDrawable backShadow;

  public CoverPageAnimation(int w, int h, View view, PageViewListener listener) {
    super(w, h, view, listener);
    srcRect = new Rect(0, 0, w, h);
    destRect = new Rect(0, 0, w, h);
    backShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
        new int[] {0x66000000, 0x00000000});
    backShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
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
    if (direction == Direction.NEXT) {
      // dis is the visible width of the leaving page, measured from the drag. For example, width
      // 1000, startX 800 and currentX 500 give 700, so the page's right 700 pixels are shown at
      // the left.
      int dis = (int) (width - startX + currentX);
      if (dis > width) dis = width;
      srcRect.left = width - dis;
      destRect.right = dis;
      canvas.drawBitmap(nextBitmap, 0, 0, null);
      canvas.drawBitmap(currentBitmap, srcRect, destRect, null);
      addShadow(dis, canvas);
    } else {
      // Turning back, the right currentX pixels of the arriving page cover the left of the screen.
      srcRect.left = (int) (width - currentX);
      destRect.right = (int) currentX;
      canvas.drawBitmap(currentBitmap, 0, 0, null);
      canvas.drawBitmap(nextBitmap, srcRect, destRect, null);
      addShadow((int) currentX, canvas);
    }
  }

  private void addShadow(int left, Canvas canvas) {
    backShadow.setBounds(left, 0, left + 30, height);
    backShadow.draw(canvas);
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
      dx = isCancel ? (int) -currentX : (int) (width - currentX);
    }
    // Scales 400 ms by the share of the width left to travel; for example, dx −700 on width 1000
    // gives 280 ms.
    int duration = width == 0 ? 0 : (400 * Math.abs(dx)) / width;
    scroller.startScroll((int) currentX, 0, dx, 0, duration);
  }
}
