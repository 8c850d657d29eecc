/*
 * Fullscreen ad backed by an MdotMInterstitial. load keeps the activity and builds a request with
 * keys as the app key and with caching and video support enabled. It then loads through an
 * MdotMFullscreenListener. show displays the ad on the activity saved at load, and unload drops
 * only the interstitial.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;
import com.mdotm.android.view.MdotMInterstitial;

/**
 * MdotM
 */
public class MdotMFullscreen extends FullscreenAd {

    private MdotMInterstitial interstitial;
    private MdotMAdRequest request;
    private MdotMAdEventListener listener;
    /**
     * Kept from load because showInterstitial needs an activity and show receives none.
     */
    private Activity activity;

    private MdotMAdEventListener createListener() {
        return new MdotMFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        this.activity = activity;
        interstitial = new MdotMInterstitial(activity);
        request = new MdotMAdRequest();

        request.setAppKey(keys);
        request.setEnableCaching(true);
        request.setVidSupport("1");

        listener = createListener();

        if (null != request) {
            interstitial.loadInterstitial(listener, request);
        } else {
            notifyListenerThatAdFailedToLoad();
        }
    }

    @Override
    public void show() {
        interstitial.showInterstitial(activity);
    }

    @Override
    public void unload() {
        // The request, listener and activity stay referenced until the next load replaces them.
        interstitial = null;
    }
}
