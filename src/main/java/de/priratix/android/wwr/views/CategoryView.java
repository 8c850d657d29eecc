/*
 * A horizontal strip of money levels that scrolls so the selected level sits centred under a
 * highlight marker. buildItems creates one label per money level once, all with the same width,
 * inside a LinearLayout that is never attached as a child; onDraw paints it by translating the
 * canvas. onMeasure takes the height from the first label and sets the edge width, and onLayout
 * then computes offsetX, the x position that centres one item. Categories are 1-based outside the
 * class and 0-based in selectedIndex, and scrolling runs a Scroller that drawItems advances frame
 * by frame through postInvalidate.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.MoneyLevels;

import java.util.ArrayList;

public class CategoryView extends View {

    /**
     * Painted over the left band from x 4 to shadowWidth, on top of a black rectangle drawn first.
     */
    private Drawable leftEdgeDrawable;
    private Drawable centerDrawable;
    private Paint shadowPaint;

    // Breite des linken Randbereichs (5% der Gesamtbreite)
    private int shadowWidth;
    // Die Schatten sind Gradients
    private GradientDrawable leftShadow;
    private GradientDrawable rightShadow;
    // Farbe, die den benutzten Farben entsprechen sollte
    private static final int[] gradientColors = { 0xFF111111, 0x00000000 };

    private Scroller scroller;
    /**
     * Animation length in milliseconds, handed to Scroller.startScroll for each category change.
     */
    private final int scrollDuration = 900;

    // Enthaelt den Offset, der entsteht, wenn das erste Item nicht mittig
    // dargestellt wird
    private int offsetX;
    // Die Breite, die ein Item benoetigt
    private int itemWidth;
    // Layout, welchem die Items hinzuzufuegen sind
    private LinearLayout itemsLayout;
    /**
     * Zero-based position in labels; getSelectedCategory reports it plus one.
     */
    private int selectedIndex = 0;

    // Diese TextViews enthalten die Geldbetraege fuer die
    // verschiedenen Stufen
    private ArrayList<TextView> labels = new ArrayList<TextView>();

    public CategoryView(Context context) {
        super(context);
        init();
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * buildItems must run here in the constructor, because onMeasure reads the first label's
     * height and would fail without it.
     */
    private void init() {
        scroller = new Scroller(this.getContext(),
                new AccelerateDecelerateInterpolator());
        centerDrawable = this.getContext().getResources()
                .getDrawable(R.drawable.category_center);

        leftShadow = new GradientDrawable(Orientation.LEFT_RIGHT, gradientColors);
        rightShadow = new GradientDrawable(Orientation.RIGHT_LEFT, gradientColors);
        leftEdgeDrawable = getContext().getResources()
                .getDrawable(R.drawable.screens_topbg);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        buildItems();
    }

    /**
     * The right and bottom lines sit at width-1 and height-1 so that they fall on the last pixel
     * column and row inside the view.
     */
    private void drawBorder(Canvas canvas) {
        Paint border = new Paint();
        border.setColor(getResources().getColor(
                R.color.category_view_border_color));
        canvas.drawLine(0, 0, 0, this.getHeight() - 1, border);
        canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1,
                this.getHeight() - 1, border);
        canvas.drawLine(0, 0, this.getWidth(), 0, border);
        canvas.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, border);
    }

    //Diese Methode baut einmal die Items auf.
    //Sie fuellt das Layout mit TextViews
    private void buildItems() {
        //Falls die Items schon erzeugt wurden, diese nicht erneut erzeugen
        if (itemsLayout != null)
            return;

        // Items erzeugen
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        String moneyString;
        TextView tv;
        // One label per MoneyLevels entry, in array order, so label i belongs to category i+1.
        for (int i = 0; i < MoneyLevels.values.length; i++) {
            // Geldbetrag formatieren
            moneyString = AppUtils.formatMoney(MoneyLevels.values[i]);

            // TextView erzeugen
            tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setText(moneyString);
            // Large screens get double text size and larger padding; each label is then measured
            // unconstrained, giving its natural width at that size.
            boolean isTabletDevice = AppUtils.isLargeScreen(getContext());
            if (isTabletDevice) {
                tv.setTextSize(30);
                tv.setPadding(18, 10, 18, 10);
            } else {
                tv.setTextSize(15);
                tv.setPadding(8, 0, 8, 0);
            }
            // Benoetigte Breite ermitteln und Referenz speichern
            tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            labels.add(tv);
        }

        // Ermittle Breite anhand des letzten Items
        itemWidth = labels.get(labels.size() - 1).getMeasuredWidth();

        // Alle Items erhalten dieselbe Breite
        for (TextView t : labels) {
            // The last label's measured width becomes the common itemWidth; an empty
            // MoneyLevels.values would make labels.get(-1) throw. Equal widths let index *
            // itemWidth locate any label.
            t.setWidth(itemWidth);
            // TextView hinzufuegen
            itemsLayout.addView(t);
        }
        // The row is measured unconstrained so it has a size when onLayout lays it out and
        // drawItems draws it.
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ermittle Hoehe und Breite des kompletten Layouts
        itemsLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    /**
     * Scrolls from the resting translation of the old index to that of the new one. Example:
     * offsetX 150, itemWidth 100, from 0 to 2 starts at x 150 with dx -200 and ends at -50, which
     * equals offsetX - 2 * 100, the resting translation in drawItems. selectedIndex changes at
     * once, so a second call during a scroll starts from the new index's rest position, not from
     * the current frame.
     */
    private void scrollToIndex(int index) {
        // Vom aktuellen zum neuen Index scrollen
        int currentOffsetX = offsetX - selectedIndex * itemWidth;
        int diff = index - selectedIndex;
        scroller.startScroll(currentOffsetX, 0, -diff * itemWidth, 0, scrollDuration);
        selectedIndex = index;
        postInvalidate();
    }

    /**
     * Lines are placed at offsetX plus whole multiples of itemWidth, fixed to the view and not to
     * the scroll, so they mark the slot edges around the centred slot.
     */
    private void drawGridLines(Canvas canvas) {
        // The step below is itemWidth. At 0 or less the first loop would never advance.
        if (itemWidth <= 0)
            return;
        Paint gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(
                R.color.category_view_gridline_color));
        int offset = offsetX;
        while (offset < this.getWidth()) {
            canvas.drawLine(offset, 0, offset, getHeight(), gridPaint);
            offset += itemWidth;
        }
        // The leftward pass starts one step left of offsetX so that line is not drawn twice; it
        // stops before x 0, where the border draws.
        offset = offsetX - itemWidth;
        while (offset > 0) {
            canvas.drawLine(offset, 0, offset, getHeight(), gridPaint);
            offset -= itemWidth;
        }

    }

    /**
     * Each gradient spans half an item width at its edge; the left one starts after the
     * shadowWidth band. Example: itemWidth 120 gives a right shadow over the last 60 px.
     */
    private void drawShadows(Canvas canvas) {
        // Linker Schatten
        int offset = (int) (0.5 * itemWidth);
        leftShadow.setBounds(shadowWidth, 0, offset, this.getHeight());
        leftShadow.draw(canvas);
        // Rechter Schatten
        rightShadow
                .setBounds(this.getWidth() - offset, 0, this.getWidth(), this.getHeight());
        rightShadow.draw(canvas);
    }

    /**
     * The marker is itemWidth wide, centred using integer halves. Example: width 301, itemWidth
     * 121 gives mid 150, half 60, bounds 90 to 210.
     */
    private void drawCenterDrawable(Canvas canvas) {
        // Eine Markierung zeichnen, in welchem Bereich sich der aktuelle
        // Listeneintrag befindet
        int xMidPosition = this.getWidth() / 2;
        int itemWidthHalf = itemWidth / 2;
        centerDrawable.setBounds(xMidPosition - itemWidthHalf, 0,
                xMidPosition + itemWidthHalf, this.getHeight());
        centerDrawable.draw(canvas);
    }

    /**
     * Example: width 400 gives shadowWidth 20, a black rectangle from 0 to 24 and the drawable
     * from 4 to 20.
     */
    private void drawLeftEdge(Canvas canvas) {

        leftEdgeDrawable.setBounds(4, 0, shadowWidth, this.getHeight());
        canvas.drawRect(new Rect(0, 0, 4 + shadowWidth, getHeight()),
                shadowPaint);
        leftEdgeDrawable.draw(canvas);
    }

    private void drawItems(Canvas canvas) {
        // Labels left of the selection get the normal text colour and labels right of it gray. The
        // selected label gets its own colour only once scrolling has finished; during a scroll it
        // keeps whatever colour it last had.
        for (int i = 0; i < selectedIndex; i++) {
            TextView tv = labels.get(i);
            tv.setTextColor(getResources().getColor(
                    R.color.category_view_textcolor));
        }
        for (int i = selectedIndex + 1; i < labels.size(); i++) {
            TextView tv = labels.get(i);
            tv.setTextColor(Color.GRAY);
        }
        // While the scroller runs, each frame advances it, translates by its current x and posts
        // another invalidate; the loop ends when isFinished turns true.
        if (!scroller.isFinished()) {
            canvas.save();
            scroller.computeScrollOffset();
            canvas.translate(scroller.getCurrX(), 0);
            itemsLayout.draw(canvas);
            canvas.restore();
            postInvalidate();
        } else {
            TextView selectedTV = labels.get(selectedIndex);
            selectedTV.setTextColor(getResources().getColor(
                    R.color.category_view_textcolor_selected));
            canvas.save();
            // Resting translation puts the selected label's left edge at offsetX, which centres
            // it.
            canvas.translate(offsetX - selectedIndex * itemWidth, 0);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
    }

    public void selectCategory(int category) {
        // Falls die selektierte Kategorie neu ist, wird die Ansicht aktualisiert
        if (selectedIndex != category - 1) {
            // Calls with the already selected category do nothing. Otherwise the accessibility
            // description is set to the selected_short string plus the number. There is no range
            // check: an index outside labels makes drawItems throw once the scroll has finished.
            setContentDescription(getResources().getString(
                    R.string.selected_short)
                    + " " + category);
            scrollToIndex(category - 1);
        }
    }

    public int getSelectedCategory() {
        return selectedIndex + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawItems(canvas);
        drawGridLines(canvas);
        drawShadows(canvas);
        // Linker Rand
        drawLeftEdge(canvas);
        // Markierung fuer den aktuell selektierten Bereich
        drawCenterDrawable(canvas);
        drawBorder(canvas);

    }

    /**
     * itemsLayout gets this view's bounds. offsetX is half the measured width minus half an item.
     * Example: width 400, itemWidth 120 gives 140, so the item spans 140 to 260 around the middle
     * at 200.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        itemsLayout.layout(left, top, right, bottom);
        // Offset bestimmen, damit das gewaehlte Item mittig dargestellt wird
        offsetX = MeasureSpec.getSize(this.getMeasuredWidth()) / 2 - itemWidth / 2;
    }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        // The full width from the spec is taken whatever its mode, and hSpec is ignored; the
        // height is the first label's measured height.
        int widthSize = MeasureSpec.getSize(wSpec);
        int heightSize = this.itemsLayout.getChildAt(0).getMeasuredHeight();
        // The edge band is 5% of the width, truncated: 400 px gives 20.
        shadowWidth = new Float(MeasureSpec.getSize(widthSize) * 0.05).intValue();
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Jumps to a 1-based category without animation. A scroll that is still running keeps drawing
     * until it finishes, and the content description is not updated.
     */
    public void setPosition(int i) {
        this.selectedIndex = i - 1;
        postInvalidate();
    }
}
