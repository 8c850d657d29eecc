/*
 * Fullscreen ad backed by an InterstitialAd: load builds it with keys, attaches a
 * MadvertiseFullscreenListener and starts loading, show displays it, and unload detaches the
 * listener and drops the interstitial.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.alviro.sdk.AdListener;
import com.alviro.sdk.InterstitialAd;

/**
 * Madvertise
 */
public class MadvertiseFullscreen extends FullscreenAd {

    private InterstitialAd interstitial;

    private AdListener createListener() {
        return new MadvertiseFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        interstitial = new InterstitialAd(activity, keys);
        interstitial.setListener(createListener());
        interstitial.loadAd();
    }

    @Override
    public void show() {
        interstitial.show();
    }

    @Override
    public void unload() {
        interstitial.setListener(null);
        interstitial = null;
    }
}
