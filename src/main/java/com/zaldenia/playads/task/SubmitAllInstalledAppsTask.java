package com.zaldenia.playads.task;

import android.content.Context;
import android.util.Pair;

import com.zaldenia.playads.http.HttpClient;
import com.zaldenia.playads.model.InstalledApp;
import com.zaldenia.playads.model.http.ServerResponse;
import com.zaldenia.playads.model.settings.SubmitSpec;
import com.zaldenia.playads.persist.Prefs;
import com.zaldenia.playads.test.Event;
import com.zaldenia.playads.test.EventLogger;
import com.zaldenia.playads.util.ConnectivityUtil;
import com.zaldenia.playads.util.InstalledAppLister;

import java.util.List;
import java.util.TreeSet;

import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

public class SubmitAllInstalledAppsTask extends AbstractServerTask<ServerResponse> {

    private final long daysInMs;
    private final Prefs prefs;

    private SubmitAllInstalledAppsTask(Context context, int submitAllAppsAfterDays,
                                       AsyncTaskResultListener<ServerResponse> listener) {
        super(context, listener);
        // The 24L forces long arithmetic so large day counts cannot overflow int. For example, 7
        // days gives 7 * 86,400,000 = 604,800,000 ms.
        this.daysInMs = submitAllAppsAfterDays * 24L * 3600 * 1000;
        this.prefs = Prefs.getInstance(context);
    }

    /**
     * The sorted set makes the hash independent of listing order and drops duplicates. Each entry
     * is packageName followed directly by versionName, with no separator.
     */
    private static String calcHash(List<InstalledApp> installedApps) {
        TreeSet<String> appIds = new TreeSet<>();
        for (InstalledApp app : installedApps) {
            appIds.add(app.packageName + app.versionName);
        }
        return Strings.getSHA1(Strings.join(appIds, ""));
    }

    /**
     * The constructor is private, so this is the only way to start the task. A SubmitSpec value
     * without a case leaves okToSubmit false, and nothing runs.
     */
    public static void submitIfNeeded(Context context, SubmitSpec submitSpec,
                                      int submitAllAppsAfterDays) {
        boolean okToSubmit = false;
        switch (submitSpec) {
            case ANY_CONNECTION:
                okToSubmit = true;
                break;
            case WLAN_ONLY:
                okToSubmit = !ConnectivityUtil.isMobile(context);
                break;
        }

        if (okToSubmit) {
            new SubmitAllInstalledAppsTask(context, submitAllAppsAfterDays, null).execute();
        }
    }

    @Override
    protected ServerResponse onExecute() throws Exception {
        String reason = null;
        Pair<Long, String> lastTimeAndHash = prefs.getLastAppListSubmitInfo();
        List<InstalledApp> installedApps = null;
        String hash = null;
        // Proceeds only once more than daysInMs have passed since the stored submit time.
        if (!(System.currentTimeMillis() - daysInMs > lastTimeAndHash.first)) {
            reason = "App list not expired.";
        } else {
            installedApps = InstalledAppLister.listInstalledApps(getContext());
            hash = calcHash(installedApps);
            // An unchanged list still refreshes the timestamp, so the list is not read and hashed
            // again until the next period.
            if (hash.equals(lastTimeAndHash.second)) {
                reason = "App list not changed.";
                prefs.updateLastSubmitTimestamp();
            }
        }

        if (reason != null) {
            EventLogger.logEvent(Event.SUBMIT_ALL_INSTALLED_APPS, reason);
            // Skips reach the listener as a failure, not as a null result.
            throw new Exception(reason);
        } else {
            EventLogger.logEvent(Event.SUBMIT_ALL_INSTALLED_APPS, true);
            ServerResponse response =
                    HttpClient.getInstance(getContext()).postInstalledApps(installedApps);

            checkResponse(response);
            // updating hash and timestamp ONLY upon successful submit.
            prefs.updateLastSubmitTimestamp();
            prefs.setAppListHash(hash);

            EventLogger.logEvent(Event.SUBMIT_ALL_INSTALLED_APPS, false);
            return response;
        }
    }
}
