/*
 * Loads the blink animation from resources, attaches it to the given view, and starts it from a
 * background thread that spins until the animation ends. The constructor builds one shared
 * Runnable, and startAnimation runs it on a new Thread. The Runnable's listener shows a toast at
 * start and at end, and its end callback clears the runs flag, which lets run return.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import de.priratix.android.wwr.R;

public class BlinkAnimation {

    private final Animation animation;
    private final View view;
    private Context ctx;
    private final Runnable aniWatcher;

    /**
     * provide a new blinkanimation.
     */
    public BlinkAnimation(Context context, View view) {

        this.animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        this.view = view;
        this.view.setAnimation(animation);
        this.ctx = context;

        // Built once per instance; each startAnimation call runs it on a new thread.
        aniWatcher = new Runnable() {

            // Volatile so that the write made from the listener's end callback is seen by the loop
            // spinning on the watcher thread.
            private volatile boolean runs = false;
            private Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Toast.makeText(ctx, "ani starts", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Toast.makeText(ctx, "ani stops", Toast.LENGTH_SHORT).show();
                    // Clearing the flag here is the only way the loop in run exits.
                    stop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };

            public void run() {
                // The listener is set before start so that the start callback is not missed.
                animation.setAnimationListener(listener);
                animation.start();
                runs = true;
                // busy-wait until the listener reports the end of the animation
                while (runs) {
                }
            }

            public void stop() {
                runs = false;
            }
        };
    }

    public void startAnimation(boolean await) {
        // Each call starts a new Thread over the same Runnable, so concurrent calls share one runs
        // flag and one listener.
        new Thread(aniWatcher).start();
        Toast.makeText(ctx, "thread killed", Toast.LENGTH_SHORT).show();
    }
}
