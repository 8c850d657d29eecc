/*
 * Shows banners through Google's PublisherAdView. load sets the ad unit to adId, maps the
 * placement size to one standard AdSize, attaches a listener built around this banner and loads a
 * request. pause, resume and unload forward the lifecycle to the view, and unload detaches the
 * listener before calling destroy.
 */
package com.taltator.addapptr.banners;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.taltator.addapptr.PlacementSize;
import com.taltator.addapptr.core.BannerBase;

public class RTB2Banner extends BannerBase {
    private PublisherAdView adView;

    private AdListener createAdListener() {
        return new RTB2Listener(this);
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public void load(Activity activity, String adId, PlacementSize size) {
        super.load(activity, adId, size);
        adView = new PublisherAdView(activity);
        adView.setAdUnitId(adId);
        // Banner768x90 maps to LEADERBOARD and Banner468x60 to FULL_BANNER. Any other size, null
        // included, gets the standard BANNER.
        if(size==PlacementSize.Banner300x250) {
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        }
        else if(size==PlacementSize.Banner768x90) {
            adView.setAdSizes(AdSize.LEADERBOARD);
        }
        else if(size==PlacementSize.Banner468x60) {
            adView.setAdSizes(AdSize.FULL_BANNER);
        }
        else {
            adView.setAdSizes(AdSize.BANNER);
        }
        adView.setAdListener(createAdListener());
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().a(b_2.a).build();
        adView.loadAd(adRequest);
    }

    @Override
    public void pause() {
        // adView is null before load and after unload. In that case pause does nothing, and resume
        // only runs the base resume.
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
        adView.destroy();
        adView = null;
    }
}
