/*
 * Shows MobFox banners. load creates the view against a fixed request endpoint with adId, sizes
 * the ad space from the placement and fetches the next ad. pause and resume are passed on to the
 * view, and unload detaches the listener and releases it.
 */
package com.taltator.addapptr.banners;

import android.app.Activity;
import android.view.View;

import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.banner.AdView;
import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.core.BannerBase;

public class MobFoxBanner extends BannerBase {
    private AdView adView;


    private AdListener createAdListener() {
        return new MobFoxListener(this);
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public void load(Activity activity, String adId, PlacementSize size) {
        super.load(activity, adId, size);
        adView = new AdView(activity, "http://my.mobfox.com/request.php", adId, true, true);
        adView.setAdspaceWidth(size.getWidth());
        adView.setAdspaceHeight(size.getHeight());
        adView.setAdListener(createAdListener());
        adView.loadNextAd();
    }

    @Override
    public void pause() {
        // adView is null before load and after unload, and then the call is skipped.
        if(adView!=null) {
            adView.pause();
        }
    }

    @Override
    public void resume(Activity activity) {
        super.resume(activity);
        if(adView!=null) {
            adView.resume();
        }
    }

    @Override
    public void unload() {
        adView.setAdListener(null);
        adView.release();
        adView = null;
    }
}
