/*
 * Receives load results for an AppLovinFullscreen, keeping the received ad on it and reporting
 * loaded or failed.
 */
package com.taltator.addapptr.fullscreens;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinLoadListener implements AppLovinAdLoadListener {

    final AppLovinFullscreen fullscreen;

    AppLovinLoadListener(final AppLovinFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // Stored first, so fullscreen.ad is already set when code reacting to the loaded
        // notification runs.
        fullscreen.ad = appLovinAd;
        fullscreen.notifyListenerThatAdWasLoaded();
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

}
