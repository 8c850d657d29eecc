// Stand-in for the ad SDK's logger, which is not in the tree: writes to android.util.Log.
package com.alviro.sdk;

import android.util.Log;

final class Logger {
    private static final String TAG = "alviro";

    static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    static void wtf(Class<?> source, String message) {
        Log.wtf(TAG, source.getSimpleName() + ": " + message);
    }
}
