/*
 * Passes InterstitialAd events to a MadvertiseFullscreen as clicked, failed, loaded and shown.
 * Dismissing the screen and leaving the app are ignored, so this listener never reports a
 * dismissal.
 */
package com.taltator.addapptr.fullscreens;

import com.alviro.sdk.Ad;
import com.alviro.sdk.AdListener;

class MadvertiseFullscreenListener implements AdListener {
    final MadvertiseFullscreen fullscreen;

    MadvertiseFullscreenListener(final MadvertiseFullscreen fullscreen) {
        super();
        this.fullscreen = fullscreen;
    }

    @Override
    public void onAdClick(Ad ad) {
        fullscreen.notifyListenerThatAdWasClicked();
    }

    @Override
    public void onAdDismissScreen(Ad ad) {
         /* intentional */
    }

    @Override
    public void onAdFailedToLoad(Ad ad) {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    /**
     * Leaving the app is not treated as a click here; only onAdClick reports one.
     */
    @Override
    public void onAdLeaveApplication(Ad ad) {
        }

    @Override
    public void onAdLoad(Ad ad) {
        fullscreen.notifyListenerThatAdWasLoaded();
    }

    @Override
    public void onAdPresentScreen(Ad ad) {
        fullscreen.notifyListenerThatAdIsShown();
    }

}
