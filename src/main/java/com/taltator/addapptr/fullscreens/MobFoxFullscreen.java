/*
 * Fullscreen ad backed by an AdManager: load creates one against a fixed request endpoint with
 * keys, enables interstitial and video ads, attaches a MobFoxFullscreenListener and requests an
 * ad. show shows it, and unload detaches the listener, releases the manager and drops it.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;

/**
 * MobFox
 */
public class MobFoxFullscreen extends FullscreenAd {

    private AdManager adManager;

    private AdListener createListener() {
        return new MobFoxFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        adManager = new AdManager(activity, "http://my.mobfox.com/request.php", keys, true);

        adManager.setInterstitialAdsEnabled(true);
        adManager.setVideoAdsEnabled(true);

        adManager.setListener(createListener());
        adManager.requestAd();
    }

    @Override
    public void show() {
        adManager.showAd();
    }

    @Override
    public void unload() {
        adManager.setListener(null);
        adManager.release();
        adManager = null;
    }
}
