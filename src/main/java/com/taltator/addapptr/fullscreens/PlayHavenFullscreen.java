/*
 * Fullscreen ad backed by a placement. load splits keys on ":" into token and secret, configures
 * the SDK and sends an open request. It then preloads the fixed "level_complete" placement with a
 * PlayHavenFullscreenListener, and any configuration problem ends in a failed-load notification
 * instead. show starts the full-screen activity and reports the ad shown, and unload resets and
 * drops the placement.
 */
package com.taltator.addapptr.fullscreens;

import android.app.Activity;
import android.util.Log;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.util.Logger;
import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.view.FullScreen;

/**
 * PlayHaven
 */
public class PlayHavenFullscreen extends FullscreenAd {

    private Placement fullscreen;
    private PlacementListener placementListener;

    private PlacementListener createListener() {
        return new PlayHavenFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        String[] args = keys.split(":");

        // Example: "abc" splits into one part and fails here, while "abc:def:ghi" passes and its
        // third part is ignored.
        if (args.length < 2) {
            if (Logger.isLoggable(Log.WARN)) Logger.w(this, "not enough arguments for PlayHaven config! Check your network key configuration.");
            notifyListenerThatAdFailedToLoad();
            return;
        }

        final String token = args[0];
        final String secret = args[1];

        try {
            PlayHaven.configure(activity, token, secret);

        } catch (PlayHavenException exception) {
            // Returning here means a failed configure sends no open request and preloads nothing.
            notifyListenerThatAdFailedToLoad();
            return;
        }

        new OpenRequest().send(activity);

        fullscreen = new Placement("level_complete");
        placementListener = createListener();
        fullscreen.setListener(placementListener);
        fullscreen.preload(activity);
    }

    @Override
    public void show() {
        // Shown is reported directly after the activity is started, not from a placement callback.
        getActivity().startActivity(FullScreen.createIntent(getActivity(), fullscreen, placementListener));
        notifyListenerThatAdIsShown();
    }

    @Override
    public void unload() {
        placementListener = null;
        fullscreen.reset();
        fullscreen = null;
    }
}
