/*
 * Maps VideoAdSDK callbacks for a GroupMFullscreen: completed prefetching means loaded, and a load
 * failure, no advertising available or a timeout each mean failed. willShow means shown, and a
 * tracked "click" event means clicked.
 */
package com.taltator.addapptr.fullscreens;

import com.video.adsdk.VideoAdSDK;
import com.video.adsdk.VideoAdSDKListener;

class VideoAdSDKFullscreenListener implements VideoAdSDKListener {
    final GroupMFullscreen fullscreen;

    VideoAdSDKFullscreenListener(final GroupMFullscreen fullscreen) {
        super();
        this.fullscreen = fullscreen;
    }

    @Override
    public void onAdvertisingClicked() {
      /* intentional */
    }

    @Override
    public void onAdvertisingDidHide() {
         /* intentional */
    }

    @Override
    public void onAdvertisingFailedToLoad(final Exception exception) {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onAdvertisingIsReadyToPlay() {
        
        // Playback is started as soon as the SDK reports readiness; nothing here waits for another
        // call.
        VideoAdSDK.startAdvertising();
    }

    @Override
    public void onAdvertisingNotAvailable() {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onAdvertisingPrefetchingDidComplete() {
        fullscreen.notifyListenerThatAdWasLoaded();
    }

    public void onAdvertisingTimedOut() {
        fullscreen.notifyListenerThatAdFailedToLoad();
    }

    @Override
    public void onAdvertisingWillShow() {
        fullscreen.notifyListenerThatAdIsShown();
    }

    @Override
    public void onPrefetcherProgress(final double progress) {
         /* intentional */
    }

    @Override
    public void onAdvertisingEventTracked(String event) {
        // Only the exact event string "click" is reported. onAdvertisingClicked above stays empty,
        // so clicks reach the fullscreen only through this path.
        if(event.equals("click")){
            fullscreen.notifyListenerThatAdWasClicked();
        }
        
        
    }
}
