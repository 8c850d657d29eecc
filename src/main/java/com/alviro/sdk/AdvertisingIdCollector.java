/*
 * Fetches a String and a boolean on a worker thread and stores them on the thread that built this
 * object. collect starts one thread running the Runnable from createCollectAdvertisingIdAction.
 * That Runnable packs the two values into a Pair and posts it to handler, whose callback from
 * createCallback writes advertisingId and limitAdTracking. Until that message is handled, both
 * getters return null. SUPPORTED is set once when the class loads, and it turns collect into a
 * no-op if the named class cannot be loaded.
 */
package com.alviro.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.a.a;
import com.google.android.gms.ads.a.b;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdvertisingIdCollector {

    /**
     * Decided by the static block from whether Class.forName finds the class; collect reads it
     * before starting any thread.
     */
    public static boolean SUPPORTED = false;

    static {
        try {
            Class.forName("com.google.android.gms.ads.a.a");

            SUPPORTED = true;
        } catch (ClassNotFoundException e) {
            SUPPORTED = false;
        }
    }

    public Boolean limitAdTracking;
    public String advertisingId;
    /**
     * Built without a Looper argument, so it delivers to the Looper of the thread that constructs
     * this object. That thread must have a Looper, and the two fields are assigned there, not on
     * the worker.
     */
    public Handler handler = new Handler(createCallback());
    public Thread thread;


    public AdvertisingIdCollector() {
    }

    public void collect(final Context context) {
        if (!SUPPORTED) {
            return;
        }

        // Allows only one worker per instance: once thread is set, later calls return here,
        // whether the first worker is still running or ended without posting a result.
        if (thread != null) {
            return;
        }

        thread = new Thread(createCollectAdvertisingIdAction(context));

        thread.start();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public Boolean getLimitAdTracking() {
        return limitAdTracking;
    }

    /**
     * Unlike the silent SUPPORTED check, this throws a RuntimeException with the
     * ClassNotFoundException as its cause, so SDK.warmUp fails at startup.
     */
    public static void assertGooglePlayServicesLibAttached() {
        try {
            Class.forName("com.google.android.gms.ads.a.a");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Google Play services sdk is missing. Please setup it up for your project.", e);
        }
    }

    private Runnable createCollectAdvertisingIdAction(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    b adInfo = a.b(context);

                    String id = adInfo.a();
                    boolean limit = adInfo.b();

                    // The values travel as a message instead of being written here, so the fields
                    // are only assigned on the handler's thread.
                    Message msg = handler.obtainMessage();
                    msg.obj = new Pair(id, limit);
                    msg.sendToTarget();
                } catch (IOException e) {
                    if (Logger.isLoggable(Log.ERROR))
                        Logger.e(this, "Failed to collect advertising id.", e);
                } catch (GooglePlayServicesRepairableException e) {
                    if (Logger.isLoggable(Log.ERROR))
                        Logger.e(this, "Failed to collect advertising id.", e);
                } catch (GooglePlayServicesNotAvailableException e) {
                    if (Logger.isLoggable(Log.ERROR))
                        Logger.e(this, "Failed to collect advertising id.", e);
                }
            }
        };
    }

    public Handler.Callback createCallback() {
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Assumes every message on this handler carries a Pair of String and Boolean in
                // that order, as the worker posts it; the boolean was autoboxed when the Pair was
                // built.
                Pair<String, Boolean> pair = (Pair<String, Boolean>) msg.obj;

                advertisingId = pair.first;
                limitAdTracking = pair.second;

                // Returning true marks the message as handled, so Handler.handleMessage is not
                // called for it as well.
                return true;
            }
        };
    }
}
