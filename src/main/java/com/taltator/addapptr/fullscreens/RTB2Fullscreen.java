/*
 * Fullscreen ad backed by a PublisherInterstitialAd: load sets keys as the ad unit ID, attaches an
 * RTB2FullscreenListener and loads a request built with default settings. show displays the ad,
 * and unload detaches the listener and drops it.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;

/**
 * Serves interstitials through DoubleClick for Publishers.
 */
public class RTB2Fullscreen extends FullscreenAd {

    private PublisherInterstitialAd interstitialAd;

    private AdListener createAdListener() {
        return new RTB2FullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);
        interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdUnitId(keys);
        interstitialAd.setAdListener(createAdListener());
        // The builder receives no targeting, so the request carries only defaults.
        PublisherAdRequest request = new PublisherAdRequest.Builder().build();

        if (null != request) {
            interstitialAd.loadAd(request);
        } else {
            notifyListenerThatAdFailedToLoad();
        }
    }

    @Override
    public void show() {
        interstitialAd.show();
    }

    @Override
    public void unload() {
        interstitialAd.setAdListener(null);
        interstitialAd = null;
    }
}
