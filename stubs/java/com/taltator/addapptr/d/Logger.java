// Stand-in for the ad mediation SDK's logger, which is not in the tree: writes to android.util.Log.
package com.taltator.addapptr.d;

import android.util.Log;

final class Logger {
    private static final String TAG = "AATKit";

    static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    static void log(String source, String message) {
        Log.d(TAG, source + ": " + message);
    }

    static void w(String source, String message) {
        Log.w(TAG, source + ": " + message);
    }

    static void wtf(String source, String message) {
        Log.wtf(TAG, source + ": " + message);
    }
}
