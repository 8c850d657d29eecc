/*
 * Talks to the ad server's REST endpoints: it fetches promotions for an ad type, fetches settings
 * with conditional ETag requests, and posts a confirmation token and installed-app data. Each
 * instance copies the Headers map into its own request headers when it is constructed. getInstance
 * builds either this class or a registered subclass, using the app id and secret from InMem and
 * the token from Prefs. Request URLs come from getUri, which honours a custom base URL, and
 * responses are parsed as JSON objects and wrapped in response models.
 */
package com.zaldenia.playads.http;

import android.content.Context;
import android.net.Uri;

import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.contract.HttpContract;
import com.zaldenia.playads.model.InstalledApp;
import com.zaldenia.playads.model.http.PromoServerResponse;
import com.zaldenia.playads.model.http.ServerResponse;
import com.zaldenia.playads.model.http.SettingsServerResponse;
import com.zaldenia.playads.persist.InMem;
import com.zaldenia.playads.persist.Prefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.droidparts.net.http.HTTPResponse;
import org.droidparts.net.http.RESTClient2;
import org.droidparts.net.http.UserAgent;
import org.droidparts.util.Strings;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient extends RESTClient2 implements HttpContract {
    /**
     * These are process-wide overrides read by getUri and getInstance. They apply to URLs and
     * instances created after they are set.
     */
    private static String customBaseUrl;
    private static Class<? extends HttpClient> customClass;

    /**
     * Translates the ad type into the ad-format query value, and a type without a case throws
     * IllegalArgumentException. The preload value is written as "0" when preload is true and "1"
     * when it is false.
     */
    private static Map<String, String> getPromotionsParams(PlayAdsType type,
            boolean preload) {
        String adFormat;
        switch (type) {
            case COVER_FLOW:
                adFormat = Format.Ad.COVER_FLOW;
                break;
            case GAME_LIST:
                adFormat = Format.Ad.GAMES_LIST;
                break;
            case INTERSTITIAL:
                adFormat = Format.Ad.LIGHT_WEIGHT;
                break;
            case MEMORY_GAME:
                adFormat = Format.Ad.MEMORY;
                break;
            case SCRATCH_SCREEN:
                adFormat = Format.Ad.DIRECT_SCRATCH;
                break;
            case SLOT_MACHINE:
                adFormat = Format.Ad.SLOT_MACHINE;
                break;
            case VIDEO:
                adFormat = Format.Ad.VIDEO;
                break;
            default:
                throw new IllegalArgumentException("wtf?!");
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(Format.AD, adFormat);
        map.put("preload", preload ? "0" : "1");
        return map;
    }

    private static String getUri(String path, boolean ssl) {
        // A null or empty custom base URL falls back to the default host. The path is concatenated
        // directly, with no separator added.
        String url = (Strings.isNotEmpty(customBaseUrl) ? customBaseUrl : "https://sdk.adserver.example")
                + path;
        return ssl ? url.replaceFirst("http://", "https://") : url;
    }

    public static void setCustomBaseUrl(String url) {
        customBaseUrl = url;
    }

    public static void setInstanceClass(Class<? extends HttpClient> clazz) {
        customClass = clazz;
    }

    /**
     * Throws JSONException if the body is not a JSON object.
     */
    private static JSONObject toJson(HTTPResponse hr) throws JSONException {
        return new JSONObject(hr.body);
    }

    protected HttpClient(Context ctx, int appId, String appSecret, UUID appToken) {
        super(ctx, UserAgent.get("PlayAds Android SDK/4.0.1"));
        // Each entry is copied into this client's request headers, so the values stay fixed for
        // the lifetime of the instance.
        Map<String, String> headers = Headers.getHeaders(ctx, appId, appSecret, appToken);
        for (String headerName : headers.keySet()) {
            setHeader(headerName, headers.get(headerName));
        }
    }

    public static HttpClient getInstance(Context ctx) {
        UUID appToken = Prefs.getInstance(ctx).getAppToken();
        if (customClass == null) {
            return new HttpClient(ctx, InMem.appId, InMem.appSecret, appToken);
        }
        // The subclass must expose a public constructor taking exactly (Context, int, String,
        // UUID), because getConstructor finds only public constructors. Any lookup or
        // instantiation failure is rethrown as an unchecked exception.
        try {
            return customClass.getConstructor(
                    new Class[] {Context.class, Integer.TYPE, String.class, UUID.class})
                    .newInstance(
                            new Object[] {ctx, Integer.valueOf(InMem.appId), InMem.appSecret,
                                    appToken});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public PromoServerResponse getPromos(PlayAdsType type, boolean showPreloaded)
            throws JSONException {
        // Uri.Builder appends and encodes the ad-format and preload parameters onto the promotions
        // path.
        Uri.Builder uriBuilder = Uri.parse(getUri(PROMOTIONS_PATH, false)).buildUpon();
        Map<String, String> promosParams = getPromotionsParams(type, showPreloaded);
        for (String key : promosParams.keySet()) {
            uriBuilder.appendQueryParameter(key, promosParams.get(key));
        }
        return new PromoServerResponse(toJson(get(uriBuilder.build().toString())));
    }

    public SettingsServerResponse getSettingsResponse(String etag, String prevChecksum)
            throws JSONException {
        // This sets a persistent header on this instance, so later requests from the same client
        // also carry the checksum.
        setHeader("X-HitFox-Checksum-Match", prevChecksum);
        HTTPResponse hr = get(getUri(SETTINGS_PATH, false), -1L, etag, true);
        // 304: settings unchanged since the given ETag
        if (hr.code == 304) {
            // When nothing has changed, callers get null instead of a response and must handle
            // that case.
            return null;
        }
        // The new ETag and checksum are returned together with the body so that they can be sent
        // back on the next call.
        String etagHeader = hr.getHeaderString("ETag");
        String checksum = hr.getHeaderString("X-HitFox-Checksum");
        return new SettingsServerResponse(etagHeader, checksum, toJson(hr));
    }

    public ServerResponse postConfirmationToken(String confirmationToken) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        map.put("confirmation_token", confirmationToken);
        // Sends the token as a form-style map rather than as a JSON body.
        return new ServerResponse(toJson(post(getUri(CONFIRMATION_PATH, false), map)));
    }

    public ServerResponse postInstalledAppIds(int[] ids) throws JSONException {
        JSONArray ja = new JSONArray();
        // Builds a JSON body of the form {"game_ids":[3,7]}. An empty array still posts an empty
        // list.
        for (int i = 0; i < ids.length; i++) {
            ja.put(ids[i]);
        }
        JSONObject jo = new JSONObject();
        jo.put("game_ids", ja);
        return new ServerResponse(toJson(post(getUri(INSTALLED_APP_IDS, false), jo)));
    }

    public ServerResponse postInstalledApps(List<InstalledApp> apps) throws JSONException {
        JSONArray ja = new JSONArray();
        for (InstalledApp app : apps) {
            JSONObject jo = new JSONObject();
            jo.put("app_id", app.packageName);
            jo.put("app_version", app.versionName);
            // Both timestamps are divided by 1000 using integer division, so 1500000000999 becomes
            // 1500000000.
            jo.put("installed_at", app.firstInstallTime / 1000L);
            jo.put("last_updated_at", app.lastUpdateTime / 1000L);
            ja.put(jo);
        }
        JSONObject jo = new JSONObject();
        jo.put("apps", ja);
        return new ServerResponse(toJson(post(getUri(INSTALLED_APPS_PATH, false), jo)));
    }
}
