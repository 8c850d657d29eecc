/*
 * Reports ad clicks to the owning AppLovinFullscreen at most once, using that fullscreen's
 * adWasClicked flag as the guard.
 */
package com.taltator.addapptr.fullscreens;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class AppLovinClickListener implements AppLovinAdClickListener {

    final AppLovinFullscreen fullscreen;

    AppLovinClickListener(final AppLovinFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        // Later clicks are dropped for as long as adWasClicked stays true.
        if (!fullscreen.adWasClicked) {
            fullscreen.adWasClicked = true;
            fullscreen.notifyListenerThatAdWasClicked();
        }
    }

}
