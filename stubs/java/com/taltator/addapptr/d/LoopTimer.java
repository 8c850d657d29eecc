// Stand-in for the ad mediation SDK's timer, which is not in the tree: runs a LoopTask on the
// main looper after a delay, again and again while looped.
package com.taltator.addapptr.d;

import android.os.Handler;
import android.os.Looper;

class LoopTimer {
    final boolean looped;
    final Runnable callbackRunnable;
    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoopTask task = new LoopTask(this);

    LoopTimer(long delayMillis, boolean looped, Runnable callbackRunnable) {
        this.delayMillis = delayMillis;
        this.looped = looped;
        this.callbackRunnable = callbackRunnable;
    }

    void start() {
        handler.postDelayed(task, delayMillis);
    }

    void reset() {
        handler.removeCallbacks(task);
    }
}
