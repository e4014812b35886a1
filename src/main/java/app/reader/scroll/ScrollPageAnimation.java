/*
 * Runs a vertical scrolling page animation that keeps up to two page bitmaps, called tiles,
 * stacked in view and moves them by the vertical offset change on each draw. Touch events feed a
 * VelocityTracker, and lifting the finger starts a Scroller fling that computeScroll advances
 * frame by frame. Each onDraw first calls updateTiles, which shifts the tiles, moves tiles that
 * leave the view into a reuse queue, and pulls queued tiles in to fill the gap above or below.
 * Before a tile enters, the listener is asked whether a previous or next page exists; if not, the
 * tiles snap back and scrolling stops.
 */
package app.reader.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import app.reader.bitmap.BitmapUtils;

import com.frame.book.reader.view.PageViewListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Vertical scrolling page animation that cycles two bitmap tiles.
 */
public final class ScrollPageAnimation extends PageAnimation {

    /**
     * Tiles now in use, ordered top to bottom: upward fills insert at index 0 and downward fills
     * append. The fill loops stop at two entries.
     */
    public final ArrayList<PageTile> tiles = new ArrayList(2);

    /**
     * Spare tiles, added at the tail when they leave the view and taken from the head, so reuse is
     * first-in first-out.
     */
    public ArrayDeque<PageTile> recycledTiles;
    /**
     * Obtained on the first touch event and released on cancel or lift, so it is null between
     * gestures.
     */
    public VelocityTracker velocityTracker;
    /**
     * Last tile visited by the onDraw loop.
     */
    public ScrollPageAnimation.PageTile currentTile;
    public Bitmap pageBitmap;
    public Bitmap nextBitmap;
    /**
     * While true, the fill loops place tiles without asking the listener for a previous or next
     * page. It is cleared once the constructor's first layout is done.
     */
    public boolean initializing = true;


    public ScrollPageAnimation(int w, int h, View view, PageViewListener listener) {
        super(w, h, view, listener);

        // The page bitmap gets last argument 0 and the two tiles get 1 and 2, so each is fetched
        // with a distinct value.
        pageBitmap = BitmapUtils.getBitmap(w, h, Bitmap.Config.ARGB_8888, 0);
        recycledTiles = new ArrayDeque(2);

        for (int i = 0; i < 2; ++i) {
            PageTile tile = new PageTile();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            int index = i + 1;
            tile.bitmap = BitmapUtils.getBitmap(this.width, this.height, config, index);
            tile.srcRect = new Rect(0, 0, this.width, this.height);
            tile.dstRect = new Rect(0, 0, this.width, this.height);
            tile.top = 0;
            tile.bottom = tile.bitmap.getHeight();
            this.recycledTiles.push(tile);
        }

        // Tiles is empty here, so this goes to shiftTiles(0, 0), which places one queued tile at
        // 0..height and then stops because top reaches height. That tile's bitmap becomes
        // nextBitmap and direction returns to NONE.
        this.updateTiles();
        this.initializing = false;
    }

    @Override
    public final void abortScroll() {
        Scroller scroller = this.scroller;
        // isScrolling is cleared only when a scroll was actually running.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            this.isScrolling = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.updateTiles();
        canvas.drawBitmap(this.pageBitmap, 0.0F, 0.0F, null);
        canvas.save();
        // The clip is set after the translate, so it bounds the tiles in the shifted coordinates.
        canvas.translate(0.0F, offsetY);
        int width = this.width;
        int height = this.height;
        canvas.clipRect(0, 0, width, height);
        int index = 0;

        for (int count = this.tiles.size(); index < count; ++index) {
            this.currentTile = this.tiles.get(index);
            Bitmap bitmap = this.currentTile.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                PageTile tile = this.currentTile;
                canvas.drawBitmap(tile.bitmap, tile.srcRect, tile.dstRect, null);
            }
        }

        canvas.restore();
    }

    @Override
    public final Bitmap getCurrentBitmap() {
        return pageBitmap;
    }

    @Override
    public final Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public final void onTouchEvent(MotionEvent event, boolean isTopOfPage) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        moveTo(x, y);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isScrolling = false;
                touchDown(x, y);
                abortScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // The 1000 unit makes velocities pixels per second. Only move events compute
                // velocity, so the fling uses the value from the last move.
                velocityTracker.computeCurrentVelocity(1000);
                isScrolling = true;
                // 开始重绘页面
                view.postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                try {
                    velocityTracker.recycle();
                    velocityTracker = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                isScrolling = false;
                // The fling reads velocityTracker, so it must start before the tracker is recycled
                // below.
                startFling();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
        }
    }

    @Override
    public final void computeScroll() {
        Scroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            int curX = scroller.getCurrX();
            int curY = scroller.getCurrY();
            moveTo(curX, curY);

            // Once the fling reaches its final point, isScrolling is cleared. The invalidate still
            // goes out so the last position is drawn.
            if (
                    scroller.getFinalX() == curX && scroller.getFinalY() == curY) {
                isScrolling = false;
            }

            view.postInvalidate();
        }
    }

    @Override
    public final synchronized void startFling() {
        isScrolling = true;
        scroller.fling(0, (int) currentY,
                0, (int) velocityTracker.getYVelocity(),
                0, 0, -2147483647, 2147483647);
    }

    public final void updateTiles() {
        int delta;
        if (this.tiles.size() == 0) {
            this.shiftTiles(0, 0);
            this.direction = Direction.NONE;
        } else {
            // A positive delta moves content down, so gaps open above and are filled with previous
            // pages. A zero or negative delta moves content up and is handled by shiftTiles.
            delta = (int) (currentY - this.lastY);
            int top;
            Iterator<PageTile> tileIterator;
            PageTile first;
            if (delta > 0) {
                // The first tile's top is read before the shift, and delta is added to it after
                // the loop. For example, with height 1000, a tile at 0..1000 and delta 300, the
                // tile moves to 300..1300 and top becomes 300.
                top = this.tiles.get(0).top;
                tileIterator = this.tiles.iterator();

                while (tileIterator.hasNext()) {
                    PageTile tile = tileIterator.next();
                    int newTop = tile.top + delta;
                    tile.top = newTop;
                    int newBottom = tile.bottom + delta;
                    tile.bottom = newBottom;
                    Rect viewRect = tile.dstRect;
                    viewRect.top = newTop;
                    viewRect.bottom = newBottom;
                    // A tile whose top is at or below the view's bottom edge is off screen and is
                    // recycled. If a downward turn was in progress, it is cancelled.
                    if (newTop >= this.height) {
                        this.recycledTiles.add(tile);
                        tileIterator.remove();
                        if (this.direction == Direction.DOWN) {
                            this.listener.cancelPageTurn();
                            this.direction = Direction.NONE;
                        }
                    }
                }

                // Continuing the example, top 300 is greater than 0, so a queued tile is placed at
                // -700..300. Top then drops to -700 and the loop ends.
                for (top += delta; top > 0; top -= first.bitmap.getHeight()) {
                    if (this.tiles.size() >= 2) {
                        break;
                    }

                    first = this.recycledTiles.getFirst();
                    if (first == null) {
                        break;
                    }

                    // nextBitmap points at the incoming tile while hasPrevious() runs and is
                    // restored if the answer is no.
                    Bitmap tempBitmap = this.nextBitmap;
                    this.nextBitmap = first.bitmap;
                    if (!this.initializing && !this.listener.hasPrevious()) {
                        // No previous page: snap the tiles back into the view
                        this.nextBitmap = tempBitmap;
                        Iterator iterator = this.tiles.iterator();

                        while (iterator.hasNext()) {
                            PageTile tempObject = (PageTile) iterator.next();
                            // Every tile is reset to 0..height, putting the view back at rest
                            // before the scroll is aborted.
                            tempObject.top = 0;
                            tempObject.bottom = this.height;
                            tempObject.dstRect.top = 0;
                            tempObject.dstRect.bottom = this.height;
                        }

                        this.abortScroll();
                        return;
                    }

                    this.recycledTiles.removeFirst();
                    this.tiles.add(0, first);
                    this.direction = Direction.UP;
                    int topObject = top - first.bitmap.getHeight();
                    first.top = topObject;
                    first.bottom = top;
                    first.dstRect.top = first.top;
                    first.dstRect.bottom = top;
                }
            } else {
                // Start is the last tile's bottom before the shift. shiftTiles adds delta to it to
                // find where the next tile goes.
                top = this.tiles.get(this.tiles.size() - 1).bottom;
                this.shiftTiles(top, delta);
            }
        }
    }

    /**
     * Adds delta to every tile and recycles any tile whose bottom reaches 0 or above the view,
     * cancelling an upward turn if one was active. It then appends queued tiles from start + delta
     * down until the view is filled or two tiles are in use.
     */
    public final void shiftTiles(int start, int delta) {
        Bitmap tempBitmap;
        PageTile first;
        ArrayList<PageTile> arrayList;
        for (Iterator<PageTile> iterator = this.tiles.iterator(); iterator.hasNext(); ) {
            PageTile tile = iterator.next();
            int topObject = tile.top + delta;
            tile.top = topObject;
            int newBottom = tile.bottom + delta;
            tile.bottom = newBottom;
            Rect viewRect = tile.dstRect;
            viewRect.top = topObject;
            viewRect.bottom = newBottom;
            if (tile.bottom <= 0) {
                this.recycledTiles.add(tile);
                iterator.remove();
                if (this.direction == Direction.UP) {
                    this.listener.cancelPageTurn();
                    this.direction = Direction.NONE;
                }
            }
        }
        // For example, with height 1000, one tile at 0..1000 and delta -300, the tile moves to
        // -300..700. Top is 700, so a new tile goes at 700..1700 and top becomes 1700, ending the
        // loop.
        int top = start + delta;
        while (top < this.height) {
            arrayList = this.tiles;
            if (arrayList.size() >= 2) {
                break;
            }

            first = this.recycledTiles.getFirst();
            if (first == null) {
                break;
            }

            // nextBitmap points at the incoming tile while hasNext() runs and is restored if there
            // is no next page.
            tempBitmap = this.nextBitmap;
            this.nextBitmap = first.bitmap;
            if (!this.initializing && !this.listener.hasNext()) {
                // No next page: snap the tiles back into the view
                this.nextBitmap = tempBitmap;

                for (Iterator<PageTile> tileIterator = arrayList.iterator(); tileIterator.hasNext(); ) {
                    PageTile tile = tileIterator.next();
                    tile.top = 0;
                    tile.bottom = this.height;
                    tile.dstRect.top = 0;
                    tile.dstRect.bottom = this.height;
                }

                this.abortScroll();
                return;
            }

            this.recycledTiles.removeFirst();
            this.tiles.add(first);
            this.direction = Direction.DOWN;
            first.top = top;
            first.bottom = first.bitmap.getHeight() + top;
            first.dstRect.top = first.top;
            first.dstRect.bottom = first.bottom;
            top += first.bitmap.getHeight();
        }
    }

    /**
     * Top and bottom mirror dstRect's vertical edges. srcRect stays the full bitmap, so the whole
     * bitmap is drawn at the tile's position.
     */
    public static final class PageTile {

        public int top;
        public int bottom;
        public Bitmap bitmap;
        public Rect srcRect;
        public Rect dstRect;
    }
}
