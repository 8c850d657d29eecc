package de.renberel.appvertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The AppView view represents a single banner.
 * <p>
 * It shows the icon, title, rating and description of a recommended app
 * together with an install button. The view starts out with its
 * visibility set to 'gone'.
 */
public class AppView extends ImageView implements View.OnClickListener,
        Runnable {

    /**
     * The partner ID by which to identify your app. If no partner ID is set,
     * an empty ID is used.
     */
    private String partnerId;

    /**
     * The slot ID by which to identify an ad slot. If no valid slot ID is set,
     * slot 0 is used.
     */
    private int slotId;
    
    /**
     * The color in which to show the app's title. The default is full black.
     */
    private int appNameColor = (255 << 24) | (0 << 16) | (0 << 8) | 0;
    
    /**
     * The color in which to show the app's description. The default is dark grey.
     * @see #setAppDescriptionColor(int)
     */
    private int appDescriptionColor = (255 << 24) | (64 << 16) | (64 << 8) | 64;
    
    /**
     * The color in which to show the install button. The default is light blue.
     */
    private int buttonColor = (255 << 24) | (67 << 16) | (168 << 8) | 218;
    
    /**
     * The text to show on the button. The default is German or English,
     * depending on the locale.
     */
    private String buttonText = Locale.getDefault().getLanguage().equals("de") ? "INSTALLIEREN" : "INSTALL";
    
    /**
     * The color in which to show the install button's text. The default is full white.
     */
    private int buttonTextColor = (255 << 24) | (255 << 16) | (255 << 8) | 255;

    /**
     * The color in which to show the stars. The default is light blue.
     */
    private int starsColor = (255 << 24) | (67 << 16) | (168 << 8) | 218;
    
    /**
     * The color in which to highlight, i.e. when the user has pressed the AppView.
     */
    private int highlightColor = (255 << 24) | (161 << 16) | (211 << 8) | 236;
    
    /**
     * The referrer to use for the click tracking.
     */
    private String referrer;
    
    /*
     * Whether to start loading as soon as the view has been set up.
     */
    private boolean loadOnCreate;

    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before setup, which validates them and may start loading.
        this.readAttributes(context, attrs);
        this.setup();
    }

    public AppView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
        this.setup();
    }
    
    /**
     * Reads a color either from a resource or manually defined.
     * 
     * @param context The context in which the AppView is used.
     * @param attrs The set of attributes from which to read.
     * @param namespace The namespace of the attribute.
     * @param name The attribute name in the given namespace.
     * @param defaultVal The default value to fall back to if the attribute was not set at all.
     * @return The color value.
     */
    private int readColorAttribute(Context context, AttributeSet attrs,
            String namespace, String name, int defaultVal) {
        String attrVal = attrs.getAttributeValue(namespace, name);
        if (attrVal != null) {
            // "@color/name" becomes "<package>:color/name" and is looked up in the app's own
            // package. Any other value is parsed as a literal integer, falling back to defaultVal.
            if (attrVal.startsWith("@color/")) {
                Resources res = context.getResources();
                int resId = res.getIdentifier(context.getPackageName()
                        + ":" + attrVal.substring(1), null, null);
                return res.getInteger(resId);
            } else {
                return attrs.getAttributeIntValue(namespace, name, defaultVal);
            }
        } else {
            return defaultVal;
        }
    }
    
    /**
     * Reads a string either from a resource or manually defined.
     * 
     * @param context The context in which the AppView is used.
     * @param attrs The set of attributes from which to read.
     * @param namespace The namespace of the attribute.
     * @param name The attribute name in the given namespace.
     * @param defaultVal The default value to fall back to if the attribute was not set at all.
     * @return The string.
     */
    private String readStringAttribute(Context context, AttributeSet attrs,
            String namespace, String name, String defaultVal) {
        String attrVal = attrs.getAttributeValue(namespace, name);
        if (attrVal != null) {
            // The same resource lookup is used for "@string/"; any other value is returned as
            // written.
            if (attrVal.startsWith("@string/")) {
                Resources res = context.getResources();
                int resId = res.getIdentifier(context.getPackageName()
                        + ":" + attrVal.substring(1), null, null);
                return res.getString(resId);
            }
            return attrVal;
        } else {
            return defaultVal;
        }
    }
    
    /**
     * Reads properties from the XML attributes of the instantiated <code>&lt;de.renberel.appvertising.AppView></code> element.
     * Properties that are not set in XML are set to default values.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        this.loadOnCreate = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/lib/de.renberel.appvertising", "loadOnCreate", false);
        this.partnerId = this.readStringAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "partnerId", null);
        try {
            // A missing slotId makes valueOf throw, so any absent or non-numeric value becomes -1,
            // which setup replaces with 0.
            this.slotId = Integer.valueOf(attrs.getAttributeValue("http://schemas.android.com/apk/lib/de.renberel.appvertising", "slotId"));
        } catch (Exception e) {
            this.slotId = -1;
        }
        
        this.appNameColor            = this.readColorAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "appNameColor", this.appNameColor);
        this.appDescriptionColor    = this.readColorAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "appDescriptionColor", this.appDescriptionColor);
        this.buttonColor            = this.readColorAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "buttonColor", this.buttonColor);
        this.buttonText                = this.readStringAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "buttonText", this.buttonText);
        this.buttonTextColor        = this.readColorAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "buttonTextColor", this.buttonTextColor);
        this.starsColor                = this.readColorAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "starsColor", this.starsColor);
        this.highlightColor            = this.readColorAttribute(context, attrs, "http://schemas.android.com/apk/lib/de.renberel.appvertising", "highlightColor", this.highlightColor);
    }
    
    private void openUrl(String refUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(refUrl));
        Context context = this.getContext();
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Failures, such as no app handling the URL, are logged rather than thrown.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Appvertising", "Error starting activity", e);
        }
    }
    
    private boolean isInstalled(String packageName) {
        boolean result = false;
        PackageManager pm = this.getContext().getPackageManager();
        try {
			// A package that is not installed throws NameNotFoundException, which leaves the
			// result false.
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			result = info != null;
		} catch (PackageManager.NameNotFoundException e) {
		}
        return result;
    }
    
    private void setup() {
        this.setVisibility(View.GONE);

        // A blank partner ID, including one of whitespace only, becomes "".
        if (this.partnerId == null || this.partnerId.trim().equals("")) {
            Log.e("Appvertising", "appvertising:partnerId missing; using default");
            this.partnerId = "";
        }
        if (this.slotId < 0) {
            Log.e("Appvertising", "appvertising:slotId missing or invalid; using default");
            this.slotId = 0;
        }
        
        this.setOnClickListener(this);
        // All AppViews share one Appvertising, created with the first view's context.
        this.appvertising = Appvertising.getInstance(this.getContext());
        
        if (this.loadOnCreate) {
            this.startLoading();
        }
    }
    
    private Appvertising appvertising;
    
    private String packageName;
    
    private String iconUrl;

    private String appTitle;

    private String appDescription;

    private float rating;

    private String installUrl;
    
    private boolean openDirectly;
    
    private boolean trackViewed;

    /**
     * Bound to the looper of the thread that constructs the view; redraw posts through it.
     */
    private final Handler handler = new Handler();

    private static final ImageLoader2 imageCache = new ImageLoader2();

    private final AtomicBoolean loading = new AtomicBoolean();

    // maxResults values requested one after another
    private static final int[] maxResultsSteps = new int[]{ 3, 6, -1 };
    
    /**
     * Runs on the loading thread. Any request or JSON error propagates to run, which logs it.
     */
    private void loadApp() throws Exception {
        boolean entryFound = false;
        Log.d("Appvertising", "Loading app for partner \"" + this.partnerId
                + "\" and slot \"" + this.slotId + "\"...");
        // Asks for 3, then 6, then -1 results, stopping at the first app not installed on this
        // device or at the first empty answer.
        for(int i = 0; i < AppView.maxResultsSteps.length; i++) {
            ArrayList<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("partnerId", this.partnerId));
            params.add(new BasicNameValuePair("slotId", String.valueOf(this.slotId)));
            params.add(new BasicNameValuePair("maxResults", String.valueOf(AppView.maxResultsSteps[i])));
            JSONObject json = this.appvertising.apiClient.requestRecommendations("appvertising/get-app", params);
            JSONArray apps = json.getJSONArray("apps");
            
            int entryCount = apps.length();
            Log.d("Appvertising", "Received " + entryCount + " apps");
            
            if (entryCount == 0) {
                break;
            }

            for(int j = 0; j < entryCount; j++) {
                JSONObject app = apps.getJSONObject(j);
                final String newPackageName = app.getString("aid");
                boolean installed = this.isInstalled(newPackageName);
                Log.d("Appvertising", "Received app " + newPackageName + "; installed = " + installed);
                if (installed) {
                    continue;
                }
                Log.d("Appvertising", "Received app " + newPackageName);
                // These fields are only overwritten when an uninstalled app is found; otherwise
                // they keep their previous values, which are null on a first load.
                this.packageName = newPackageName;
                this.iconUrl = app.getString("aiu");
                this.appTitle = app.getString("at");
                this.appDescription = app.getString("ad");
                this.rating = (float)app.getDouble("ar");
                this.referrer = app.getString("ref");
                // "itu" and "itx" are optional. Without them the store is opened by package ID
                // with the response's referrer.
                this.installUrl = app.has("itu") ? app.getString("itu") : null;
                this.openDirectly = app.has("itx") ? app.getBoolean("itx") : false;
                // "tv" is read from the top-level response, not from the app entry.
                this.trackViewed = json.has("tv") && json.getInt("tv") == 1;
                entryFound = true;
                break;
            }
            
            if (entryFound) {
                break;
            }
        }
    }

    /**
     * Callable from background threads such as run and openStore, because the work is posted to
     * the handler's thread.
     */
    protected void redraw() {
        // mode 1: redraw on the UI thread
        this.handler.post(new AppViewUpdater(this, 1));
    }
    
    /**
     * compareAndSet lets only one loading thread run per view, and run clears the flag on every
     * exit path. Without the Play Store nothing is loaded.
     */
    public void startLoading() {
        if (!this.appvertising.playStoreInstalled) {
            Log.e("Appvertising", "Google Play not installed.");
        } else if (this.loading.compareAndSet(false, true)) {
            new Thread(this).start();
        }
    }
    
    /**
     * Object-wide press indicator.
     */
    private volatile boolean pressed = false;
    
    /**
     * Runs on the click thread started from onClick, not the UI thread, and blocks that thread for
     * one second.
     */
    public void openStore() {
        boolean installed = this.isInstalled(this.packageName);
        // Records the click before leaving the app, so a later install or replace broadcast can be
        // credited to this partner and slot. The installed flag is stored as 'upd'.
        appvertising.store.saveTracking(this.packageName, installed, this.partnerId, this.slotId);

        if (this.openDirectly && this.installUrl != null) {
            EventTracker.startTracking("SENT_TO_GOOGLE_PLAY",
                    this.packageName, installed, this.partnerId, this.slotId, this.appvertising);
            this.openUrl(this.installUrl);
            
        } else {    
            String referr = this.referrer;
            String refUrl = null;
            if (this.installUrl != null) {
                // A resolved install URL replaces the referrer from the response; a null result
                // keeps the original.
                refUrl = this.appvertising.apiClient.resolveReferrer(this.installUrl);
                if (refUrl != null) {
                    referr = refUrl;
                }
            }
            EventTracker.startTracking("SENT_TO_GOOGLE_PLAY",
                    this.packageName, installed, this.partnerId, this.slotId, this.appvertising);
            try {
                // If encoding fails, the referrer is sent unencoded.
                referr = URLEncoder.encode(referr, "utf-8");
            } catch (Exception e) {
                // Filter the error
            }
            this.openUrl("market://details?id=" + this.packageName
                    + "&referrer=" + referr);
        }

        // Wait 1 second, then un-highlight again
        try {
            // Keeps the highlight visible for a second.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // just continue
        }
        // Clearing pressed also re-enables clicks.
        this.pressed = false;
        this.redraw();
    }

    /**
     * Outline of a star in a 12x12 box; points 0-5 form the left half,
     * points 5-10 the right half.
     */
    private static final float[] starXs = new float[]{6,4.5983605f,0,3.737705f,2.3360655f,6,9.663935f,8.262295f,12,7.4016395f,6};
    private static final float[] starYs = new float[]{0,4.5983605f,4.5983605f,7.47541f,12,9.221312f,12,7.47541f,4.5983605f,4.5983605f,0};
    
    @Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

        // Nothing beyond the background is drawn until an app has loaded and its icon is cached.
        if (this.packageName == null || this.appTitle == null || this.appDescription == null) {
        	return;
        }
        
        Bitmap image;
        
        // The icon cache is static and shared by all AppViews; every access holds its lock.
        synchronized(AppView.imageCache) {
            image = AppView.imageCache.getBitmap(this.packageName);
            if (image == null) {
                return;
            }
        }
        
        float density = this.getResources().getDisplayMetrics().density;
        
        Paint paint = new Paint();
        paint.setAntiAlias(true);
 
        // The highlight fills the whole view behind the icon while pressed is set, from the click
        // until openStore finishes.
        if (this.pressed) {
            paint.setColor(this.highlightColor);
            canvas.drawRect(new Rect(0, 0, this.getWidth(), this.getHeight()), paint);
        }
        
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        // The icon is scaled into a 56dp square at the top-left padding corner.
        float outputWidth = 56 * density;
        float outputHeight = 56 * density;
        
        canvas.drawBitmap(image, null, new Rect(x, y,
                (int)outputWidth + x, (int)outputHeight + y), paint);
        
        // Install Button
        // calculate sizes
        paint.setTextSize(10 * density);
        paint.setFakeBoldText(true);
        
        Rect textBounds = new Rect();
        paint.getTextBounds(this.buttonText, 0, this.buttonText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height() - 1; // we don't count in the characters' padding (descent)
        int padX = (int)(6 * density);
        int padY = (int)(4 * density);
        int buttonRight = this.getWidth() - this.getPaddingRight();
        // Button width is the text width, horizontal padding on both sides and a 1px border on
        // each side; e.g. density 2 and 60px text give 60 + 24 + 2 = 86px.
        int buttonLeft = buttonRight - textWidth - padX * 2 - 2;
        int buttonHeight = padY * 2 + textHeight + 2;
        // The button is centered vertically against the 56dp icon.
        int buttonTop = (int)(y + (outputHeight - buttonHeight) / 2.0f);
        
        int gap = (int)(8 * density);
        int textX = (int)(x + outputWidth + gap);
        int descMaxWidth = buttonLeft - gap - textX;
        
        // draw stars
        int starsWidth = (int)(12 * 5 * density) + 4;
        // Width left for the title and the stars beside the button; a wider title moves the button
        // down by one gap.
        int titleMaxWidth = descMaxWidth - gap - starsWidth;
        float titleTextSize = 16 * density;
        int titleWidth = 0;
        {
            // The title may use all the space right of the icon except the stars, even space under
            // the button; the button is shifted down further on when that happens.
            int renderMaxTextWidth = this.getWidth() - gap * 2 - starsWidth - textX;
            if (renderMaxTextWidth > 0) {

                paint.setColor(this.appNameColor);
                String renderedTitle = this.appTitle;
                paint.setTextSize(titleTextSize);
                paint.setFakeBoldText(true);
                paint.getTextBounds(renderedTitle, 0, renderedTitle.length(), textBounds);
                titleWidth = textBounds.width();
                // The first pass sets 16dp again, so the size steps through 16, 15, 14, 13 and
                // 12dp and never goes below 12dp.
                for(int j = 0; titleWidth > renderMaxTextWidth && j < 5; j++) {
                    // cap at 5 retries
                    titleTextSize = (16 - j) * density;
                    paint.setTextSize(titleTextSize);
                    paint.getTextBounds(renderedTitle, 0, renderedTitle.length(), textBounds);
                    titleWidth = textBounds.width();
                }
                // If the title is still too wide, characters are dropped from the end with "..."
                // appended, down to a single character; the result can still overflow.
                for(int j = this.appTitle.length()-1; titleWidth > renderMaxTextWidth && j > 0; j--) {
                    renderedTitle = this.appTitle.substring(0, j) + "...";
                    paint.getTextBounds(renderedTitle, 0, renderedTitle.length(), textBounds);
                    titleWidth = textBounds.width();
                }
                // The baseline sits 0.9 of the title size below the top padding.
                canvas.drawText(renderedTitle, textX
                        , y + 0.9f * titleTextSize
                        , paint);
            }
        }
        
        if (titleWidth > titleMaxWidth) {
            // there's not enough horizontal space beside the button for the title
            // and the stars, so we move the button down
            buttonTop += gap;
        }
        
        paint.setTextSize(10 * density);
        paint.setFakeBoldText(true);
        paint.setColor(0xFF000000);
        // The black rectangle forms the border; the fill drawn next is inset by 1px and leaves it
        // visible.
        canvas.drawRect(new Rect(buttonLeft, buttonTop, buttonRight, buttonTop + buttonHeight), paint);
        paint.setColor(this.buttonColor);
        canvas.drawRect(new RectF(buttonLeft+1, buttonTop+1, buttonRight-1, buttonTop+buttonHeight-1), paint);
        paint.setColor(this.buttonTextColor);
        // The text starts inside the border and padding, with its baseline textHeight below the
        // top padding, since descent is not counted.
        canvas.drawText(this.buttonText,buttonLeft+1 + padX,buttonTop+1 + padY + textHeight,paint);
        
        // Stars start 16 raw pixels right of the drawn title, so they follow its final width after
        // shrinking or truncation.
        int sx = titleWidth + (textX + 16);
        // Puts the top of the 12dp star box 13dp above the title's font size; e.g. density 2 with
        // an unshrunk 16dp title gives y + 32 - 24 - 2 = y + 6.
        int sy = (int)(y + titleTextSize - 12.0f * density - 1.0f * density);
        for(int i = 0; i < 5; i++) {
            // A star is empty when the rating is below i+0.25, full above i+0.75, and half
            // otherwise. For a rating of 3.6, stars 0 to 2 are full, star 3 is half and star 4 is
            // empty.
            boolean ceil = this.rating < i + 0.25;
            boolean floor = this.rating > i + 0.75;
            if (!ceil && !floor) {
                paint.setColor(this.starsColor);
                Path path = new Path();
                // Points 0-5 trace the left half in the stars color; points 5-10 then trace the
                // right half in grey.
                for(int j = 0; j < 6; j++) {
                    if (j == 0) {
                        path.moveTo(sx + AppView.starXs[j]*density, sy + AppView.starYs[j]*density);
                    } else {
                        path.lineTo(sx + AppView.starXs[j]*density, sy + AppView.starYs[j]*density);
                    }
                }
                canvas.drawPath(path, paint);
                
                paint.setColor(0xFFD0D0D0);
                path = new Path();
                for(int j = 5; j < 11; j++) {
                    if (j == 5) {
                        path.moveTo(sx + AppView.starXs[j]*density, sy + AppView.starYs[j]*density);
                    } else {
                        path.lineTo(sx + AppView.starXs[j]*density, sy + AppView.starYs[j]*density);
                    }
                }
                canvas.drawPath(path, paint);
                
            } else {
                paint.setColor(floor ? this.starsColor : 0xFFD0D0D0);
                Path path = new Path();
                for(int j = 0; j < AppView.starXs.length; j++) {
                    if (j == 0) {
                        path.moveTo(sx + AppView.starXs[j]*density, sy + AppView.starYs[j]*density);
                    } else {
                        path.lineTo(sx + AppView.starXs[j]*density, sy + AppView.starYs[j]*density);
                    }
                }
                canvas.drawPath(path, paint);
            }
            // Each star advances 12dp plus one pixel; starsWidth reserves 60dp + 4px for all five.
            sx += (int)(12 * density) + 1;
        }
        
        // Draw description
        {
            int maxDescRows = 3;
            float textSize = 11 * density;
            paint.setColor(this.appDescriptionColor);
            paint.setTextSize(textSize);
            paint.setFakeBoldText(false);
            int descRowPos = 0;
            // This splits on every single whitespace character, so runs of whitespace yield empty
            // words.
            String[] descWords = this.appDescription.split("\\s");
            ArrayList<String> descRows = new ArrayList<>();
            int renderMaxTextWidth = descMaxWidth;
            StringBuilder sb = new StringBuilder();
            for(String word : descWords) {
                String oldRow = sb.toString();
                boolean newRow = sb.length() == 0;
                if (!newRow) {
                    sb.append(' ');
                }
                sb.append(word);

                paint.getTextBounds(sb.toString(), 0, sb.length(), textBounds);
                textWidth = textBounds.width();
                // A word that does not fit closes the current row. A lone word wider than the row
                // is kept whole on its own row and may overflow.
                if (textWidth > renderMaxTextWidth) {
                    if (newRow) {
                        descRows.add(sb.toString());
                    } else {
                        // The third row gets "..." when more text follows that will not be shown.
                        if (descRowPos == 2) {
                            descRows.add(oldRow + "...");
                        } else {
                            descRows.add(oldRow);
                        }
                    }
                    descRowPos++;
                    if (newRow) {
                        sb = new StringBuilder();
                    } else {
                        sb = new StringBuilder(word);
                    }
                    // At most three rows are built; the remaining words are dropped.
                    if (descRowPos == maxDescRows) {
                        break;
                    }
                }
            }
            
            // Adds the last partial row unless three rows are already full.
            if (descRowPos < maxDescRows && sb.length() > 0) {
                descRows.add(sb.toString());
            }
            
            float descX = textX;
            // The first description baseline sits 1.3 description sizes below the title size;
            // later rows advance by one text size.
            float descY = y + titleTextSize + 1.3f * textSize;
            for(String descRow : descRows) {
                canvas.drawText(descRow, descX, descY, paint);
                descY += textSize;
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        Log.d("Appvertising", "Clicked " + this.packageName);
        // Clicks are ignored while a previous one is being handled, so the store opens once per
        // press.
        if (!this.pressed) {
            this.pressed = true;
            // Called on the UI thread, so the highlight shows at once.
            this.invalidate();
            // mode 2: open the store
            new Thread(new AppViewUpdater(this, 2)).start();
        }
    }
     
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int parentWidth = 0;
        
        // get the actual width
        if ((widthMeasureSpec & MeasureSpec.EXACTLY) == MeasureSpec.EXACTLY) {
            // The spec keeps its mode in the top two bits, so clearing them leaves the size. With
            // UNSPECIFIED neither branch matches and the width stays 0.
            parentWidth = ~MeasureSpec.EXACTLY & widthMeasureSpec;
        } else if ((widthMeasureSpec & MeasureSpec.AT_MOST) == MeasureSpec.AT_MOST) {
            parentWidth = ~MeasureSpec.AT_MOST & widthMeasureSpec;
        }
        
        float density = this.getResources().getDisplayMetrics().density;
        
        // Height is always the 56dp icon plus vertical padding, whatever the parent offers; e.g.
        // density 2 with 8px padding on each side gives 112 + 16 = 128px.
        this.setMeasuredDimension(parentWidth, (int)(56 * density) + this.getPaddingTop() + this.getPaddingBottom());
     }

    /**
     * Loads an app on a background thread, tracks the view if requested and
     * then loads the icon or redraws.
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        
        try {
            this.loadApp();
        } catch(Exception e) {
            Log.e("Appvertising", "Error retrieving app", e);
            this.loading.set(false);
            return;
        }
        
        // Every returned app was already installed, or the list was empty.
        if (this.packageName == null) {
            this.loading.set(false);
            return;
        }
        
        if (this.trackViewed) {
            boolean installed = this.isInstalled(this.packageName);
            EventTracker.startTracking("VIEWED",
                    this.packageName, installed, this.partnerId, this.slotId, this.appvertising);
        }
        
        synchronized(AppView.imageCache) {
            // A cached icon only needs a redraw; otherwise this view is handed to the cache's
            // loader.
            Bitmap bitmap = AppView.imageCache.getBitmap(this.packageName);
            if (bitmap != null) {
                this.redraw();
            } else {
                AppView.imageCache.loadImage(this.packageName, this.iconUrl, this);
            }
        }
        
        this.loading.set(false);
    }

    /**
     * Setters only store the value; it takes effect on the next draw.
     */
    public void setAppDescriptionColor(int color) {
        this.appDescriptionColor = color;
    }

    public void setAppNameColor(int color) {
        this.appNameColor = color;
    }

    public void setButtonColor(int color) {
        this.buttonColor = color;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    public void setButtonTextColor(int color) {
        this.buttonTextColor = color;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    public void setStarsColor(int color) {
        this.starsColor = color;
    }
}
