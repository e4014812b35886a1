/*
 * Draws the curl-style turn in layers: first the page underneath, then the leaving page left of
 * the fold. Next comes a mirrored, translucent, whitened copy of the page between the dragged
 * corner and the fold, then a 24-pixel shadow at the fold. startFling takes 500 ms per page width.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.frame.book.reader.view.PageViewListener;

/**
 * A paper-like turn: turning forward, the leaving page folds along a vertical line halfway
 * between the finger and the right edge, its back shown as a pale mirrored flap; turning back,
 * the arriving page unrolls from the left.
 */
public class SimulationPageAnimation extends HorizonPageAnimation {

  private final Rect clip = new Rect();
  private final Matrix mirror = new Matrix();
  private final Paint backPaint = new Paint();
  private final GradientDrawable foldShadow;

  public SimulationPageAnimation(int w, int h, View view, PageViewListener listener) {
    super(w, h, view, listener);
    foldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
        new int[] {0x55000000, 0x00000000});
    backPaint.setAlpha(200);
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
      // corner is where the page's right edge has been dragged, capped at the width, and the fold
      // lies halfway to the right edge. For example, width 1000, startX 900 and currentX 500 give
      // corner 600 and fold 800.
      float corner = Math.min(width, currentX + (width - startX));
      int fold = (int) ((corner + width) / 2f);
      canvas.drawBitmap(nextBitmap, 0, 0, null);
      // The front of the leaving page, up to the fold.
      canvas.save();
      clip.set(0, 0, fold, height);
      canvas.clipRect(clip);
      canvas.drawBitmap(currentBitmap, 0, 0, null);
      canvas.restore();
      // The back of the folded part lies over the front, mirrored at the fold.
      canvas.save();
      clip.set((int) corner, 0, fold, height);
      canvas.clipRect(clip);
      mirror.reset();
      mirror.setScale(-1f, 1f);
      // Flips x about the fold, so a pixel at x lands at 2·fold − x; the page's part right of the
      // fold appears mirrored between corner and fold.
      mirror.postTranslate(2f * fold, 0f);
      canvas.drawBitmap(currentBitmap, mirror, backPaint);
      canvas.drawColor(Color.argb(90, 255, 255, 255));
      canvas.restore();
      foldShadow.setBounds(fold, 0, fold + 24, height);
      foldShadow.draw(canvas);
    } else {
      int edge = (int) Math.max(0, Math.min(width, currentX));
      canvas.drawBitmap(currentBitmap, 0, 0, null);
      canvas.save();
      clip.set(0, 0, edge, height);
      canvas.clipRect(clip);
      // Turning back, the arriving page is shifted so its right edge sits at edge; for example,
      // edge 300 shows its rightmost 300 pixels.
      canvas.drawBitmap(nextBitmap, edge - width, 0, null);
      canvas.restore();
      foldShadow.setBounds(edge, 0, edge + 24, height);
      foldShadow.draw(canvas);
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
        // The extra width keeps the fold moving until the flap is off screen, because the corner
        // must reach −width for the fold to reach 0.
        dx = (int) -(currentX + (width - startX) + width);
      }
    } else {
      dx = isCancel ? (int) -currentX : (int) (width - currentX);
    }
    int duration = width == 0 ? 0 : (500 * Math.abs(dx)) / width;
    scroller.startScroll((int) currentX, 0, dx, 0, duration);
  }
}
