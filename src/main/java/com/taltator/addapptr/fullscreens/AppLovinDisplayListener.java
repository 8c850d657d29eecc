/*
 * Handles display events for an AppLovinFullscreen: the ad appearing is ignored, and the ad being
 * hidden is passed on as a dismissal through the fullscreen's fallback notify method.
 */
package com.taltator.addapptr.fullscreens;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class AppLovinDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinFullscreen fullscreen;

    AppLovinDisplayListener(final AppLovinFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        // intentional
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        fullscreen.fallbackNotifyListenerThatAdWasDismissed();
    }
}
