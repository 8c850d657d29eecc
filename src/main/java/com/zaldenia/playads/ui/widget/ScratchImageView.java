/*
 * A scratch-card image: touches erase circles from a private mutable copy of the shown bitmap,
 * revealing what lies behind the view. Any setImage call rebuilds that copy, its canvas and the
 * factors that map view pixels to bitmap pixels; onSizeChanged recomputes the factors once the
 * real size is known. isScratchedPercent then counts transparent pixels in the copy to tell
 * whether enough has been scratched off.
 */
package com.zaldenia.playads.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zaldenia.playads.util.ViewUtil;

import org.droidparts.util.ResourceUtils;

public class ScratchImageView extends ImageView {

    /**
     * Radius of each erased circle in view pixels; punchHole scales it into bitmap pixels.
     */
    private int holeRadiusPx;
    private Bitmap holyBitmap;
    private Canvas holyCanvas;
    private Paint holyPaint;

    /**
     * Bitmap pixels per view pixel on each axis, with rCoeff their mean used for the radius; for a
     * 600 px wide bitmap in a 300 px wide view xCoeff is 2, so a touch at x 100 erases around
     * bitmap x 200.
     */
    float xCoeff, yCoeff, rCoeff;

    public ScratchImageView(Context context) {
        super(context);
        init(context);
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScratchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context cx) {
        holeRadiusPx = ResourceUtils.dpToPx(cx, 30);
        holyPaint = new Paint();
        holyPaint.setAntiAlias(true);
        // CLEAR mode sets every pixel the circle covers to fully transparent instead of painting a
        // colour.
        holyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Only a BitmapDrawable with a bitmap gets a scratch layer; any other drawable leaves the
     * canvas unset, and punchHole then does nothing.
     */
    private void initCanvasAndStuff() {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap originalBitmap = ((BitmapDrawable) d).getBitmap();
            if (originalBitmap != null) {
                // creating a mutable bitmap and canvas
                holyBitmap = ViewUtil.makeMutable(getContext(), originalBitmap);
                holyCanvas = new Canvas(holyBitmap);

                xCoeff = (float) holyBitmap.getWidth() / getWidth();
                yCoeff = (float) holyBitmap.getHeight() / getHeight();
                rCoeff = (xCoeff + yCoeff) / 2f;
                // Calls the parent setter directly, because the overridden setImageDrawable would
                // run this method again.
                super.setImageDrawable(new BitmapDrawable(getResources(), holyBitmap));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An image set before layout saw a zero size, so the factors are taken again here.
        if (holyBitmap != null) {
            xCoeff = (float) holyBitmap.getWidth() / w;
            yCoeff = (float) holyBitmap.getHeight() / h;
            rCoeff = (xCoeff + yCoeff) / 2f;
        }
    }

    /**
     * The invalidated square uses the unscaled radius around the touch point, since invalidate
     * works in view coordinates.
     */
    private void punchHole(float xPx, float yPx) {
        if (holyCanvas != null) {
            float x = xCoeff * xPx;
            float y = yCoeff * yPx;
            float r = holeRadiusPx * rCoeff;
            holyCanvas.drawCircle(x, y, r, holyPaint);
            int m = holeRadiusPx;
            invalidate((int) (xPx - m), (int) (yPx - m), (int) (xPx + m), (int) (yPx + m));
        }
    }

    /**
     * Returns false when there is no scratch bitmap; otherwise it reads one row at a time into a
     * buffer one row wide and stops as soon as the count is reached, so for a 400 by 300 bitmap
     * and 50 percent it returns true at the 60000th transparent pixel.
     */
    public boolean isScratchedPercent(int percent) {
        if (holyBitmap != null) {
            int w = holyBitmap.getWidth();
            int h = holyBitmap.getHeight();
            int minPixcount = (int) (0.01f * percent * (w * h));
            int c = 0;
            final int[] line = new int[w];
            for (int y = 0; y < h; y++) {
                holyBitmap.getPixels(line, 0, w, 0, y, w, 1);
                for (int alpha : line) {
                    boolean transparent = alpha == 0 || (alpha + 0x01000000 == 0);
                    if (transparent && ++c >= minPixcount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                punchHole(event.getX(), event.getY());
                break;
        }
        // Returning true for every action keeps the stream of move events coming after the first
        // down, so a drag erases a continuous trail.
        return true;
    }

    /**
     * Affects only holes punched after the call; circles already erased keep their size.
     */
    public void setHoleRadiusPx(int holeRadiusPx) {
        this.holeRadiusPx = holeRadiusPx;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initCanvasAndStuff();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initCanvasAndStuff();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initCanvasAndStuff();
    }

}
