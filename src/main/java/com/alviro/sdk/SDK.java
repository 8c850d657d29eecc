/*
 * Holds process-wide SDK state in one instance: the HTTP request center, the location provider,
 * the advertising-id collector, cached app info and two int-keyed depots. warmUp must run before
 * getInstance returns anything but null. It validates the configuration first and then builds the
 * instance, whose constructor starts advertising-id collection at once. The depots let one
 * component park an AdCreativeView or a Message under an int key and another component pop it
 * later, which removes it in the same call.
 */
package com.alviro.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Message;
import android.util.SparseArray;
import android.webkit.WebView;

class SDK {

    static final int AD_REQUEST_TIMEOUT = 5000;
    static String AD_SERVER_URL = "http://ad.eu1.adserver.example/";

    private static SDK instance;

    private HTTPRequestCenter requestCenter;
    private AdvertisingIdCollector advertisingIdCollector;
    private LocationProvider locationProvider;
    private AppInfo appInfo;
    private SparseArray<AdCreativeView> adCreativeViewDepot = new SparseArray<AdCreativeView>();
    private SparseArray<Message> messageDepot = new SparseArray<Message>();

    private SDK(Context context) {
        requestCenter = new HTTPRequestCenter();
        locationProvider = new LocationProvider(context);
        advertisingIdCollector = new AdvertisingIdCollector();
        advertisingIdCollector.collect(context);
    }

    public static SDK getInstance() {
        return instance;
    }

    public static void warmUp(Context context) {
        // Once an instance exists this returns early, so the checks and the construction happen
        // only on the first successful call.
        if(instance != null) return;

        // Both asserts run before construction; if either throws, instance stays null and a later
        // warmUp runs the checks again.
        AdActivity.assertManifestConfigurationIsValid(context);

        AdvertisingIdCollector.assertGooglePlayServicesLibAttached();

        instance = new SDK(context);
    }

    public boolean adCreativeViewDepotContainsAdCreativeView(int hash) {
        return adCreativeViewDepot.get(hash) != null;
    }

    public void gatherAppInfo(Context context) {
        // Built only once, so later calls keep the first values even when given another Context.
        // It constructs a WebView just to read its default user-agent string, and Android expects
        // that on the UI thread.
        if (appInfo == null) {
            String androidId = Utils.getAndroidId(context);
            String userAgent = new WebView(context).getSettings().getUserAgentString();
            String name = Utils.getApplicationName(context);
            String version = Utils.getApplicationVersion(context);
            // The Android ID goes through both Utils digest helpers; AppInfo receives only the two
            // digests, not the raw ID.
            String pnidraw = Utils.calculateMD5Digest(androidId);
            String pnidsha1 = Utils.calculateSHA1Digest(androidId);

            appInfo = new AppInfo(name, version, userAgent, pnidraw, pnidsha1);
        }
    }

    public String getAdvertisementId(Context context) {
        // Returns the currently cached value, which may be null. On null, collect is called again,
        // but it starts a worker only if the collector has never created one, and this call still
        // returns null.
        String id = advertisingIdCollector.getAdvertisingId();
        if (id == null) {
            advertisingIdCollector.collect(context);
        }

        return id;
    }

    /**
     * Same pattern as getAdvertisementId, applied to the Boolean flag.
     */
    public Boolean getAdvertisingLimitAdTracking(Context context) {
        Boolean v = advertisingIdCollector.getLimitAdTracking();
        if (v == null) {
            advertisingIdCollector.collect(context);
        }

        return v;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Location getCurrentLocation() {
        return locationProvider.getLocation();
    }

    public HTTPRequestCenter getRequestCenter() {
        return requestCenter;
    }

    /**
     * Returns null for an unknown key; the delete that follows means each parked view can be
     * retrieved only once.
     */
    public AdCreativeView popAdCreativeViewFromDepot(int hash) {
        AdCreativeView view = adCreativeViewDepot.get(hash);

        adCreativeViewDepot.delete(hash);

        return view;
    }

    public Message popMessageFromDepot(int hash) {
        Message message = messageDepot.get(hash);

        messageDepot.delete(hash);

        return message;
    }

    /**
     * put replaces any entry already stored under the same key, and the same holds for the message
     * depot below.
     */
    public void pushAdCreativeViewToDepot(int hash, AdCreativeView view) {
        adCreativeViewDepot.put(hash, view);
    }

    public void pushMessageDepotToDepot(int hash, Message message) {
        messageDepot.put(hash, message);
    }
}
