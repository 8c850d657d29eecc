/*
 * Loads images into ImageViews through a disk-cached fetcher and can reshape them for the screen.
 * The constructor builds three reshapers once. They share a scale factor measured against 240 dpi
 * source images and a corner radius taken from resources. Each attach method uses one of these
 * reshapers or none.
 */
package com.zaldenia.playads.http.image;

import android.content.Context;
import android.widget.ImageView;

import com.zaldenia.playads.http.image.reshaper.ImageReshaper;
import com.zaldenia.playads.http.image.reshaper.UpscalingReshaper;
import com.zaldenia.playads.http.image.reshaper.UpscalingRoundingReflectingReshaper;
import com.zaldenia.playads.http.image.reshaper.UpscalingRoundingReshaper;
import com.zaldenia.playads.util.Res;
import com.zaldenia.playads.util.ScreenUtil;

import org.droidparts.net.image.ImageFetchListener;
import org.droidparts.net.image.cache.BitmapDiskCache;

public class ImageFetcher extends org.droidparts.net.image.ImageFetcher {
    private static final int IN_IMAGE_DENSITY = 240;
    private final ImageReshaper upscalingReshaper;
    private final ImageReshaper upscalingRoundingReflectingReshaper;
    private final ImageReshaper upscalingRoundingReshaper;

    public ImageFetcher(Context appContext) {
        super(appContext, null, BitmapDiskCache.getDefaultInstance(appContext));
        // Float division keeps the fraction, so 480 dpi gives 2.0 and 160 dpi gives about 0.667.
        // Images can therefore be shrunk as well as enlarged.
        float scaleMul = (float) ScreenUtil.getScreenDensityDpi(appContext) / IN_IMAGE_DENSITY;
        // The corner radius is in pixels, looked up by resource name, and shared by both rounding
        // reshapers.
        int cornerRadius = Res.dpPxSize(appContext, "al_icon_corner_radius");
        this.upscalingReshaper = new UpscalingReshaper(scaleMul);
        this.upscalingRoundingReshaper = new UpscalingRoundingReshaper(scaleMul, cornerRadius);
        this.upscalingRoundingReflectingReshaper = new UpscalingRoundingReflectingReshaper(appContext, scaleMul, cornerRadius);
    }

    public void attachScaled(String url, ImageView imageView, ImageFetchListener listener) {
        // Every call reuses the same shared reshaper instance, so all attachments use the same
        // scale.
        attachImage(url, imageView, this.upscalingReshaper, 0, listener);
    }

    public void attachScaledRounded(String url, ImageView imageView, ImageFetchListener listener) {
        attachImage(url, imageView, this.upscalingRoundingReshaper, 0, listener);
    }

    public void attachScaledRoundedReflected(String url, ImageView imageView, ImageFetchListener listener) {
        attachImage(url, imageView, this.upscalingRoundingReflectingReshaper, 0, listener);
    }

    public void attachUnscaled(String url, ImageView imageView, ImageFetchListener listener) {
        // A null reshaper leaves the image at its fetched size.
        attachImage(url, imageView, null, 0, listener);
    }
}
