/*
 * Drawable for list rows. It paints its whole bounds in the selected colour while the row is
 * pressed, selected or focused, and paints nothing otherwise.
 */
package de.priratix.android.wwr.activities;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import de.priratix.android.wwr.R;

/**
 * Highlights the pressed or selected row of the highscore list.
 */
class ListSelectorDrawable extends Drawable {
    private final Paint paint = new Paint();
    /**
     * Set only in onStateChange and read by draw.
     */
    private boolean highlighted;

    ListSelectorDrawable(QuestListFragment fragment) {
        paint.setColor(fragment.getResources().getColor(R.color.queston_selected_background));
    }

    @Override
    public void draw(Canvas canvas) {
        if (highlighted) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the view pass its state sets to setState, which calls
        // onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean now = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_selected
                    || s == android.R.attr.state_focused) {
                now = true;
            }
        }
        boolean changed = now != highlighted;
        highlighted = now;
        // A change is reported only when the highlight flips, so the drawable is redrawn only
        // then; pressing a row that is already selected returns false.
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
