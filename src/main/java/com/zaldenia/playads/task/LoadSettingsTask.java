package com.zaldenia.playads.task;

import android.content.Context;
import android.util.Pair;

import com.zaldenia.playads.http.HttpClient;
import com.zaldenia.playads.model.http.SettingsServerResponse;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.persist.KeyValManager;
import com.zaldenia.playads.persist.Prefs;
import com.zaldenia.playads.test.Event;
import com.zaldenia.playads.test.EventLogger;

import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.json.JSONObject;

public class LoadSettingsTask extends AbstractServerTask<Settings> {
    private final Prefs prefs;
    private final KeyValManager kvm;

    public LoadSettingsTask(Context context, AsyncTaskResultListener<Settings> listener) {
        super(context, listener);
        this.prefs = Prefs.getInstance(context);
        this.kvm = new KeyValManager(context);
    }

    /**
     * Sends the ETag and checksum stored by the last successful load. A null response falls back
     * to the settings JSON saved at that time.
     */
    @Override
    public Settings onExecute() throws Exception {
        EventLogger.logEvent(Event.GET_SETTINGS, true);
        Pair<String, String> lastSettingsETag = this.prefs.getSettingsETag();
        SettingsServerResponse ssr = HttpClient.getInstance(getContext())
                .getSettingsResponse(lastSettingsETag.first, lastSettingsETag.second);
        Settings settings;
        if (ssr != null) {
            checkResponse(ssr);
            settings = ssr.settings;
            // The ETag and settings are saved only after checkResponse passes, so a failed
            // response never overwrites them.
            this.prefs.setSettingsETag(ssr.etag, ssr.checksumHack);
            this.kvm.setSettingsJson(settings.toString());
        } else {
            settings = new Settings(new JSONObject(this.kvm.getSettingsJson()));
        }
        EventLogger.logEvent(Event.GET_SETTINGS, false);
        return settings;
    }
}
