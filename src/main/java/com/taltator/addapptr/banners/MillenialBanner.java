/*
 * Shows a Millennial Media banner, and the class is its own request listener. load sizes the view,
 * sets the apid to adId, attaches a user location when one exists and calls getAd. The SDK then
 * reports back through the RequestListener methods. Only completion, failure and single taps are
 * forwarded to the base class notifications; caching and overlay events are ignored.
 */
package com.taltator.addapptr.banners;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.core.BannerBase;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;
import com.millennialmedia.android.RequestListener;

public class MillenialBanner extends BannerBase implements RequestListener {
    private static final int BANNER_AD_WIDTH = 320;
    private static final int BANNER_AD_HEIGHT = 50;
    private MMAdView millenialAdView;

    @Override
    public View getBannerView() {
        return millenialAdView;
    }

    @Override
    public void load(Activity activity, String adId, PlacementSize size) {
        super.load(activity, adId, size);
        millenialAdView = new MMAdView(activity);
        millenialAdView.setId(MMSDK.getDefaultAdId());
        // Banner320x53 is drawn at a fixed 320x50 instead of its own dimensions. Any other size
        // uses its getWidth and getHeight.
        if(size == PlacementSize.Banner320x53) {
            millenialAdView.setWidth(BANNER_AD_WIDTH);
            millenialAdView.setHeight(BANNER_AD_HEIGHT);
        }
        else {
            millenialAdView.setWidth(size.getWidth());
            millenialAdView.setHeight(size.getHeight());
        }
        millenialAdView.setApid(adId);
        MMRequest request = new MMRequest();
        Location location = getLocation();
        if(location!=null) {
            // setUserLocation is a static call on MMRequest, not on this request instance, and it
            // is skipped when no location is known.
            MMRequest.setUserLocation(location);
        }
        millenialAdView.setMMRequest(request);
        millenialAdView.setListener(this);
        millenialAdView.getAd();
    }

    @Override
    public void MMAdRequestIsCaching(MMAd mmAd) {

    }

    @Override
    public void onSingleTap(MMAd mmAd) {
        notifyListenerThatAdWasClicked();
    }

    @Override
    public void MMAdOverlayLaunched(MMAd mmAd) {

    }

    @Override
    public void MMAdOverlayClosed(MMAd mmAd) {

    }

    @Override
    public void requestCompleted(MMAd mmAd) {
        // An event counts only when the reporting ad's apid equals this banner's ad id, so
        // callbacks for any other apid are dropped.
        if(getAdId().equals(mmAd.getApid())) {
            notifyListenerThatAdWasLoaded();
        }
    }

    @Override
    public void requestFailed(MMAd mmAd, MMException e) {
        if(getAdId().equals(mmAd.getApid())) {
            notifyListenerThatAdFailedToLoad();
        }
    }

    @Override
    public void unload() {
        millenialAdView = null;
    }
}
