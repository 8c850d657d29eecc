/*
 * Maps interstitial callbacks onto an InMobiFullscreen's notify methods, using its wasClicked flag
 * to report at most one click per ad. Both interaction and leaving the app count as a click, and
 * whichever arrives first sets the flag. The same flag decides whether a dismissal is reported.
 */
package com.taltator.addapptr.fullscreens;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

class InMobiFullscreenListener implements IMInterstitialListener {

    final InMobiFullscreen fullscreen;

    InMobiFullscreenListener(final InMobiFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void onDismissInterstitialScreen(IMInterstitial ad) {
        // A dismissal is reported only while wasClicked is false, so a clicked ad reports no
        // dismissal.
        if (!fullscreen.wasClicked) {
            fullscreen.fallbackNotifyListenerThatAdWasDismissed();
        }
    }

    @Override
    public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params) {
        // onLeaveApplication makes the same check, so an interaction followed by leaving the app
        // yields a single click.
        if (!fullscreen.wasClicked) {
            fullscreen.notifyListenerThatAdWasClicked();
            fullscreen.wasClicked = true;
        }
    }

    @Override
    public void onInterstitialLoaded(IMInterstitial interstitial) {
        fullscreen.notifyListenerThatAdWasLoaded();
    }

    @Override
    public void onLeaveApplication(IMInterstitial ad) {
        if (!fullscreen.wasClicked) {
            fullscreen.notifyListenerThatAdWasClicked();
            fullscreen.wasClicked = true;
        }
    }

    @Override
    public void onShowInterstitialScreen(IMInterstitial interstitial) {
        fullscreen.notifyListenerThatAdIsShown();
    }

}
