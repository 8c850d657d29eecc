/*
 * Loads images that are bundled as classpath resources under the package's res/ folder and caches
 * them as Drawables by name. getDrawable checks the static map first and otherwise calls
 * buildDrawable. buildDrawable decodes the stream, rescales the bitmap from a 3x source size to
 * the device's density, and wraps it. A failed load is cached as null too, so a missing name is
 * searched for only once.
 */
package com.alviro.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class Res {

    /**
     * Source images are treated as drawn at 3 px per dp, so dividing the pixel size by this gives
     * the size in dp.
     */
    private static final float DRAWABLES_SCALE = 3f;
    /**
     * For package com.alviro.sdk this is com/alviro/sdk/res/.
     */
    private static final String PREFIX = Res.class.getPackage().getName().replace(".", "/") + "/res/";

    /**
     * Shared across all Contexts, and entries, null ones included, are never removed. The display
     * metrics of the Context passed on the first request for a name therefore fix that drawable's
     * size for the life of the process.
     */
    private static Map<String, Drawable> drawables = new HashMap<String, Drawable>();

    public static Drawable getDrawable(Context context, String name) {
        Drawable drawable;

        if (drawables.containsKey(name)) {
            drawable = drawables.get(name);
        } else {
            drawable = buildDrawable(context, name);
            drawables.put(name, drawable);
        }

        return drawable;
    }

    private static Drawable buildDrawable(Context context, String name) {
        BitmapDrawable drawable = null;

        // Looks up PREFIX + name through the class loader of the Context's runtime class, not of
        // Res; a null stream leaves drawable null.
        InputStream input = context.getClass().getClassLoader().getResourceAsStream(PREFIX + name);
        if (input != null) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            try {
                input.close();
            } catch (IOException e) {
                // the bitmap is already decoded
            }
            if (bitmap != null) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                float intrinsicWidth = bitmap.getWidth();
                float intrinsicHeight = bitmap.getHeight();

                // COMPLEX_UNIT_DIP multiplies by displayMetrics.density, and the int cast
                // truncates. For example, a 150x90 bitmap is 50x30 dp, which becomes 100x60 px at
                // density 2.0, or stays 150x90 px at density 3.0.
                int scaledWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intrinsicWidth / DRAWABLES_SCALE, displayMetrics);
                int scaledHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intrinsicHeight / DRAWABLES_SCALE, displayMetrics);


                Bitmap scaledBitmap = bitmap;
                // Compares the int results with the float originals; a new filtered bitmap is made
                // only if either size differs, otherwise the decoded bitmap is used as it is.
                if (scaledWidth != intrinsicWidth || scaledHeight != intrinsicHeight) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                }

                drawable = new BitmapDrawable(context.getResources(), scaledBitmap);
            }
        }

        // Reached when the resource is missing or cannot be decoded; getDrawable still caches the
        // null result.
        if(drawable == null) {
            if(Logger.isLoggable(Log.ASSERT)) Logger.wtf(Res.class, "Failed to load drawable. name: " + name);
        }

        return drawable;
    }
}
