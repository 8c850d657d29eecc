/*
 * Adapts MdotMAdEventListener for an MdotMFullscreen and forwards only the interstitial receive,
 * failure, click and willShow events. Banner callbacks, dismissal, didShow and leaving the app are
 * empty, so no dismissal is reported from here.
 */
package com.taltator.addapptr.fullscreens;

import com.mdotm.android.listener.MdotMAdEventListener;

class MdotMFullscreenListener implements MdotMAdEventListener {
    final MdotMFullscreen fullscreen;

    MdotMFullscreenListener(final MdotMFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void didShowInterstitial() {
    }

    @Override
    public void onBannerAdClick() {
    }

    @Override
    public void onDismissScreen() {
    }

    @Override
    public void onFailedToReceiveBannerAd() {
    }

    @Override
    public void onFailedToReceiveInterstitialAd() {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onInterstitialAdClick() {
        fullscreen.notifyListenerThatAdWasClicked();
    }

    @Override
    public void onInterstitialDismiss() {
    }

    @Override
    public void onLeaveApplicationFromBanner() {
    }

    @Override
    public void onLeaveApplicationFromInterstitial() {
    }

    @Override
    public void onReceiveBannerAd() {
    }

    @Override
    public void onReceiveInterstitialAd() {
        fullscreen.notifyListenerThatAdWasLoaded();
    }

    /**
     * Shown is reported on willShowInterstitial, while didShowInterstitial above does nothing.
     */
    @Override
    public void willShowInterstitial() {
        fullscreen.notifyListenerThatAdIsShown();
    }

}
