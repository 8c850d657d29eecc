package com.taltator.addapptr.fullscreens;

import android.app.Activity;
import android.location.Location;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

/**
 * Millennial Mobile
 */
public class MillenialFullscreen extends FullscreenAd {

    private MMInterstitial interstitial;
    /**
     * Time of the first single tap in ms, 0 while there has been none since the last close. The
     * listener counts an overlay close as a click only after such a tap.
     */
    long firstTapTime = 0;

    private RequestListener createListener() {
        return new MillenialFullscreenListener(this);
    }

    @Override
    public void load(Activity activity, String keys, PlacementSize placementSize) {
        super.load(activity, keys, placementSize);

        // create interstitial object
        interstitial = new MMInterstitial(activity);
        interstitial.setListener(createListener());
        interstitial.setApid(keys);

        // create and populate the request object
        MMRequest request = new MMRequest();
        Location location = getLocation();
        if (null != location) {
            // This is a static call, not a setting on this request object; with no location, none
            // is set.
            MMRequest.setUserLocation(location);
        }

        interstitial.setMMRequest(request);

        // If an ad is already available, loaded is reported at once and no new fetch starts.
        if (!interstitial.isAdAvailable()) {
            interstitial.fetch();
        } else {
            notifyListenerThatAdWasLoaded();
        }
    }

    @Override
    public void show() {
        // call the display method
        interstitial.display();

        // Shown is reported right after display returns, not from an SDK callback.
        notifyListenerThatAdIsShown();
    }

    @Override
    public void unload() {
        // A later show requires a new load first.
        interstitial = null;
    }

}
