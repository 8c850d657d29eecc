/*
 * Shows MdotM banner ads. load creates the view and builds a request keyed by adId, with a size
 * picked from the placement size and caching enabled. It then starts the banner load with a
 * listener built around this banner. unload ends the ad session and drops the view.
 */
package com.taltator.addapptr.banners;

import android.app.Activity;
import android.view.View;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.core.BannerBase;
import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;
import com.mdotm.android.utils.MdotMAdSize;
import com.mdotm.android.view.MdotMAdView;

public class MdotMBanner extends BannerBase {
    private MdotMAdView adView;

    private MdotMAdEventListener createListener() {
        return new MdotMListener(this);
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public void load(Activity activity, String adId, PlacementSize size) {
        super.load(activity, adId, size);
        adView = new MdotMAdView(activity);
        MdotMAdRequest request = new MdotMAdRequest();
        request.setAppKey(adId);
        if(size==PlacementSize.Banner300x250) {
            request.setAdSize(MdotMAdSize.BANNER_300_250);
        }
        else if(size==PlacementSize.Banner768x90) {
            request.setAdSize(MdotMAdSize.BANNER_728_90);
        }
        else if(size==PlacementSize.Banner468x60) {
            request.setAdSize(MdotMAdSize.BANNER_468_60);
        }
        else {
            // Every other placement size, null included, gets the 320x50 banner.
            request.setAdSize(MdotMAdSize.BANNER_320_50);
        }
        request.setEnableCaching(true);
        adView.loadBannerAd(createListener(), request);
    }

    @Override
    public void unload() {
        // The session has to end before the reference is cleared, because afterwards the view can
        // no longer be reached.
        adView.endAdSession();
        adView = null;
    }
}
