/*
 * Wraps one SDK AdView as a banner placement. load builds the view for the requested size,
 * attaches a listener built around this banner and requests one ad. getBannerView hands that view
 * to the host, and unload detaches the listener and drops the view.
 */
package com.taltator.addapptr.banners;

import android.app.Activity;
import android.view.View;

import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.core.BannerBase;
import com.alviro.sdk.AdListener;
import com.alviro.sdk.AdSize;
import com.alviro.sdk.AdView;

public class MadvertiseBanner extends BannerBase {
    private AdView bannerView;

    private AdListener createCallbackListener() {
        return new MadvertiseListener(this);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void load(Activity activity, String adId, PlacementSize size) {
        super.load(activity, adId, size);
        AdSize adSize;
        if(size==PlacementSize.Banner300x250) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        }
        else if(size==PlacementSize.Banner768x90) {
            adSize = AdSize.LEADERBOARD;
        }
        else if(size==PlacementSize.Banner468x60) {
            adSize = new AdSize(468, 60);
        }
        else {
            // Any other placement size, including Banner320x53 or null, falls back to MMA.
            adSize = AdSize.MMA;
        }
        bannerView = new AdView(activity, adId, adSize);
        // With automatic reload off, a new ad arrives only through another load call.
        bannerView.setAutoreload(false);
        bannerView.setListener(createCallbackListener());
        bannerView.loadAd();
    }

    @Override
    public void unload() {
        bannerView.setListener(null);
        bannerView = null;
    }
}
