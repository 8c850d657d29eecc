/*
 * Forwards request results to a MillenialFullscreen and infers clicks from taps. onSingleTap
 * stores the time of the first tap in firstTapTime, and an overlay close counts as a click only
 * when more than 500 ms have passed since then. Load results count only when the ad's APID equals
 * the fullscreen's ad ID.
 */
package com.taltator.addapptr.fullscreens;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.RequestListener;

class MillenialFullscreenListener implements RequestListener {
    final MillenialFullscreen fullscreen;

    MillenialFullscreenListener(final MillenialFullscreen fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void MMAdOverlayClosed(MMAd ad) {
        // Example: a tap at 10000 and a close at 10600 gives a gap of 600, which is above 500, so
        // it counts as a click. A close at 10300 does not count, and neither does a close with no
        // tap at all.
        if ((fullscreen.firstTapTime!=0) && (System.currentTimeMillis() - fullscreen.firstTapTime > 500)) {
            fullscreen.notifyListenerThatAdWasClicked();
        }
        fullscreen.firstTapTime = 0;
    }

    @Override
    public void MMAdOverlayLaunched(MMAd ad) {
        if (fullscreen.getAdId().equals(ad.getApid())) {
            
        }
    }

    @Override
    public void MMAdRequestIsCaching(MMAd ad) {
    }

    @Override
    public void onSingleTap(MMAd ad) {
        // Later taps keep the earlier time, so the gap is measured from the first tap.
        if (fullscreen.firstTapTime == 0) {
            fullscreen.firstTapTime = System.currentTimeMillis();
        }
    }

    @Override
    public void requestCompleted(MMAd mmAd) {
        if (fullscreen.getAdId().equals(mmAd.getApid()))
            fullscreen.notifyListenerThatAdWasLoaded();
    }

    @Override
    public void requestFailed(MMAd mmAd, MMException e) {
        if (fullscreen.getAdId().equals(mmAd.getApid()))
            fullscreen.notifyListenerThatAdFailedToLoad();
    }

}
