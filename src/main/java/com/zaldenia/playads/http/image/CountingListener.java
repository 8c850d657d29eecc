/*
 * Runs a callback once after a batch of image fetches finishes. It counts outstanding fetches and
 * posts the callback 200 ms after the count reaches zero.
 */
package com.zaldenia.playads.http.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

public final class CountingListener extends ImageFetchListenerAdapter {
    private int count;
    private boolean fired;
    private final Handler handler;
    private final Runnable runnable;

    public CountingListener(Runnable runnable) {
        this.count = 0;
        this.fired = false;
        this.runnable = runnable;
        // The handler is bound to the looper of the constructing thread, so the callback runs on
        // that thread. That thread must have a Looper.
        this.handler = new Handler();
    }

    public void incrementCount(int delta) {
        // Adding work cancels any callback still waiting and re-arms firing. A batch that grows
        // before the delay elapses therefore fires only after it drains again.
        this.handler.removeMessages(0);
        this.fired = false;
        this.count += delta;
    }

    @Override
    public void onFetchCompleted(ImageView iv, String imgUrl, Bitmap bitmap) {
        this.count--;
        // run the callback once, shortly after all pending fetches completed
        if (this.count <= 0 && !this.fired) {
            this.fired = true;
            this.handler.removeMessages(0);
            this.handler.postDelayed(this.runnable, 200L);
        }
    }

    public void reset() {
        // Brings the count to zero through incrementCount, which also cancels a pending callback
        // and clears fired.
        incrementCount(-this.count);
    }
}
