/*
 * Forwards PlayAds events to a ZaldeNiaFullscreen. The load is reported only on the first onCached
 * while loaded is false, and the cached ad type is recorded so show can request it. Errors, shows
 * and taps pass straight through, and closing is ignored.
 */
package com.taltator.addapptr.fullscreens;

import com.zaldenia.playads.api.PlayAdsListener;
import com.zaldenia.playads.api.PlayAdsPromo;
import com.zaldenia.playads.api.PlayAdsType;

class PlayAdsFullscreenListener implements PlayAdsListener {

    final ZaldeNiaFullscreen fullscreen;

    PlayAdsFullscreenListener(final ZaldeNiaFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void onCached(PlayAdsType playAdsType) {
        // Later cache events leave loadedType unchanged, so show uses the type from the first one.
        if (!fullscreen.loaded) {
            fullscreen.loadedType = playAdsType;
            fullscreen.notifyListenerThatAdWasLoaded();
            fullscreen.loaded = true;
        }
    }

    @Override
    public void onError(Exception e) {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onShown(PlayAdsType playAdsType) {
        fullscreen.notifyListenerThatAdIsShown();
    }

    @Override
    public void onTapped(PlayAdsPromo playAdsPromo) {
        fullscreen.notifyListenerThatAdWasClicked();
    }

    @Override
    public void onClosed(PlayAdsType playAdsType) {
        // intentional
    }
}
