package de.priratix.android.wwr.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shutter effect driven by repeated invalidate calls instead of a thread. Two bands close toward
 * the middle, stay closed for gapRatio of the duration, then reopen.
 */
public class ShutterOhneThread extends View {

    //Wo der "Rahmen" ist
    int topFrame,bottomFrame;

    // Zeitpunkte (in ms), zwischen denen der "Rahmen" geschlossen bleibt.
    // Davor schliesst er sich, danach oeffnet er sich wieder.
    private float startThreshold;
    private float endThreshold;

    // Die Gesamtdauer des Effekts
    private int duration;
    //Anteil der Gesamtdauer, in dem der Rahmen geschlossen bleibt
    private float gapRatio = 0.25f;

    //Wird die Animation aktuell abgespielt?
    //Falls ja, wird der Rahmen gezeichnet.
    boolean running = false;
    //Beginn der Animation (Zeit in Millisekunden)
    long startTime = 0l;
    //Wie weit die Animation vorangeschritten ist.
    float progress = 0f;

	//Farben und Stile
	private Shader topShader;
	private Shader bottomShader;

    private Path topPath = new Path();
    private Path bottomPath = new Path();
    private Paint topPaint = new Paint();
    private Paint bottomPaint = new Paint();
    private Rect clipBounds = new Rect();

    private List<CompletionListener> midListeners = new ArrayList<CompletionListener>();
    private List<StateListener> finishListeners = new ArrayList<StateListener>();

	private boolean midNotified = false;



    public ShutterOhneThread(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShutterOhneThread(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        bottomPaint.setStyle(Paint.Style.STROKE);
        bottomPaint.setColor(Color.RED);
        setStrokeWidth(14);
        this.setDuration(900);
    }

    /**
     * The flag is set after all listeners have run, so each run notifies them once.
     */
    private void notifyMid() {
    	for (CompletionListener cList : midListeners) cList.onComplete();
		midNotified = true;
	}

	private void notifyFinished() {
		for (StateListener sList : finishListeners) sList.onStateChanged();
    }

    /**
     * Worked example: with duration 900 and height 400, the band grows to 200 by 337.5 ms, stays
     * there until 562.5 ms and shrinks back to 0 at 900 ms. Reopening divides by startThreshold
     * because it equals duration - endThreshold.
     */
    private int getPosTopFrame()
    {
        if (progress * duration <= startThreshold)
            return (int)(progress*duration / startThreshold * getHeight()/2.0f);
        if (progress * duration >= endThreshold)
            return (int)((1-progress)*duration / startThreshold * getHeight()/2.0f);
        return getHeight()/2;
    }

    public void start() {
        running = true;
        // Resetting the flag lets every run send its halfway notification again.
        midNotified = false;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void addFinishListener(StateListener sl) {
		finishListeners.add(sl);
	}

    public void addMidListener(CompletionListener cl) {
    	midListeners.add(cl);
    }

    protected void onDraw(Canvas canvas)
    {
        if (running)
        {
            //Zeichne die Animation (ein Schritt)
            if (duration > 0)
                progress = (float)(System.currentTimeMillis() - startTime)/duration;
            else
                progress = 1;
            if (progress < 1.0) {
                //"Rahmen" berechnen und zeichnen
                topFrame = getPosTopFrame();
                bottomFrame = getHeight()-topFrame;

                //topFrame nach unten
                topPath.reset();
                topPath.moveTo(0,0);
                topPath.lineTo(this.getWidth(),0.0f);
                topPath.lineTo(this.getWidth(),topFrame);
                topPath.lineTo(0,topFrame);
                topPath.lineTo(0,0);

                bottomPath.reset();
                bottomPath.moveTo(0, getHeight());
                bottomPath.lineTo(0, bottomFrame);
                bottomPath.lineTo(getWidth(), bottomFrame);
                bottomPath.lineTo(getWidth(), getHeight());
                bottomPath.lineTo(0, getHeight());

                //Alles zeichnen
                canvas.drawPath(topPath,topPaint);
                canvas.drawPath(bottomPath,topPaint);

                //Bei der Halben Zeit die neue Frage laden
                if (progress > 0.5) {
					if (!midNotified) notifyMid();
				}
                //Und weiter zeichnen
                invalidate();
            } else {
                // Fires on the first frame at or past the full duration. No further invalidate is
                // posted, so the loop stops. A run whose frames skipped the half way point sends
                // its halfway notification first.
                if (!midNotified) notifyMid();
                notifyFinished();
                running = false;
            }

        }
        // The outline is drawn on every frame, running or not.
        canvas.drawRect(clipBounds,bottomPaint);
    }

    protected void onMeasure(int wSpec, int hSpec)
    {
        super.onMeasure(wSpec, hSpec);
        int widthSize = MeasureSpec.getSize(wSpec);
        int heightSize = MeasureSpec.getSize(hSpec);
        setMeasuredDimension(widthSize,heightSize);
        // Thresholds change only here, so a new duration takes effect at the next measure.
        // Example: 900 and 0.25 give 337.5 and 562.5. duration/2 is integer division, so odd
        // durations lose half a millisecond.
        startThreshold = duration/2 - duration*gapRatio/2.0f;
        endThreshold = duration/2 + duration*gapRatio/2.0f;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        //Gradient fuer oben und unten erzeugen
        //Farbe und Positionen
        int[] cols = new int[]{
                0xFF303030,
                0xFF212121,
                0xFF303030,
                0xFF212121
        };
        // Repeating the 0.5 position makes a hard step between the two colours instead of a blend.
        float[] gradPositions = new float[]{
                0.0f,
                0.5f,
                0.5f,
                1.0f
        };
        // Both shaders span the view height and are rebuilt whenever the size changes.
        topShader = new LinearGradient(0.0f, 0.0f, 0.0f, height, cols, gradPositions, Shader.TileMode.REPEAT);
        topPaint.setShader(topShader);
        int[] colsBottom = new int[]{
                0xFF828282,
                0xFF303030,
                0xFF212121,
                0xFF303030
        };
        float[] gradPosBottom = new float[]{
                0.0f,
                0.5f,
                0.5f,
                1.0f
        };
        bottomShader = new LinearGradient(0.0f, 0.0f, 0.0f, height, colsBottom, gradPosBottom, Shader.TileMode.REPEAT);
        bottomPaint.setShader(bottomShader);
        clipBounds.set(0, 0, width, height);
    }

    public void setDuration(int duration) {
        // Negative values are ignored and the previous duration stays.
        if (duration >= 0)
            this.duration = duration;
    }

    public void setStrokeWidth(int strokeWidth) {
        // The width is given in dp and converted to pixels. For example, 14 dp at density 2 gives
        // 28 px.
        float scaling = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        bottomPaint.setStrokeWidth(scaling);
    }
}
