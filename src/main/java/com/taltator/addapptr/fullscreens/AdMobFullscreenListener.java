/*
 * Forwards the AdListener callbacks of one AdMobFullscreen to its notify methods, reporting load
 * failure, load success, opening and leaving the app as failed, loaded, shown and clicked.
 */
package com.taltator.addapptr.fullscreens;

import com.google.android.gms.ads.AdListener;

class AdMobFullscreenListener extends AdListener {

    final AdMobFullscreen fullscreen;

    AdMobFullscreenListener(final AdMobFullscreen fullscreen) {
        super();
        this.fullscreen = fullscreen;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // The error code is dropped, so the fullscreen only learns that loading failed.
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onAdLeftApplication() {
        fullscreen.notifyListenerThatAdWasClicked();
    }

    @Override
    public void onAdLoaded() {
        fullscreen.notifyListenerThatAdWasLoaded();
    }

    @Override
    public void onAdOpened() {
        fullscreen.notifyListenerThatAdIsShown();
    }

}
