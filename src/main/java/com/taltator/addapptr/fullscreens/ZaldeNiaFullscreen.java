/*
 * Fullscreen ad backed by the static PlayAds API: load initialises it from keys, replaces the
 * previous listener with a new PlayAdsFullscreenListener and starts caching. show requests the
 * type the listener recorded, and unload removes the listener and clears loaded.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;

import com.zaldenia.playads.PlayAds;
import com.zaldenia.playads.api.PlayAdsListener;
import com.zaldenia.playads.api.PlayAdsType;
import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;

/**
 * App.Lift
 */
public class ZaldeNiaFullscreen extends FullscreenAd {

    /**
     * Set by the listener on the first onCached after a load; unload resets it.
     */
    boolean loaded;
    PlayAdsType loadedType;
    private PlayAdsListener listener;

    private PlayAdsListener createListener() {
        return new PlayAdsFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        String[] keyArray = keys.split(":");
        // keys must be an integer, a colon, then a string. Without a colon the index throws, and a
        // non-integer first part makes parseInt throw.
        PlayAds.init(activity, Integer.parseInt(keyArray[0]), keyArray[1]);
        // The listener from an earlier load is removed before its replacement is added, so
        // repeated loads leave one listener from this object registered.
        PlayAds.removeListener(listener);
        listener = createListener();

        PlayAds.addListener(listener);
        PlayAds.cache();
    }

    @Override
    public void show() {
        PlayAds.show(getActivity(), loadedType);
    }

    @Override
    public void unload() {
        PlayAds.removeListener(listener);
        loaded = false;
    }
}
