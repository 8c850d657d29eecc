/*
 * Fullscreen ad backed by the static VideoAdSDK: load registers keys as the publisher ID together
 * with a new VideoAdSDKFullscreenListener and starts prefetching, show plays the advertising, and
 * unload clears the SDK cache.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.video.adsdk.VideoAdSDK;
import com.video.adsdk.VideoAdSDKListener;

public class GroupMFullscreen extends FullscreenAd {

    private VideoAdSDKListener createListener() {
        return new VideoAdSDKFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        VideoAdSDK.registerWithPublisherID(activity.getApplicationContext(), keys, createListener());
        VideoAdSDK.startPrefetching();
    }

    @Override
    public void show() {
        // Loaded is reported by the listener when prefetching completes; show itself checks
        // nothing before playing.
        VideoAdSDK.playAdvertising();
    }

    @Override
    public void unload() {
        VideoAdSDK.clearCache();
    }

}
