/*
 * Builds the HTTP request headers that identify the app, the device and the user's environment to
 * the ad server. Most values are looked up once through IdUtil, Locale or TimeZone and kept in
 * static fields for the life of the process, so later calls reuse them. Only the resolution and
 * density are read fresh on each call. The optional OEM header depends on setOEMId being called
 * before getHeaders.
 */
package com.zaldenia.playads.http;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import com.zaldenia.playads.contract.HttpContract;
import com.zaldenia.playads.util.IdUtil;
import com.zaldenia.playads.util.ScreenUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.droidparts.util.Strings;

public class Headers {
    /**
     * These fields are filled lazily, and null means not yet looked up. A lookup that itself
     * returns null is therefore repeated on every call.
     */
    private static String advertisingId;
    private static String imei;
    private static String language;
    private static String locale;
    private static String macAddress;
    private static String oemId;
    private static String packageName;
    private static String timezone;
    private static String versionName;

    private Headers() {
    }

    private static String getAdvertisingId(Context context) {
        if (advertisingId == null) {
            advertisingId = IdUtil.getAdvertisingId(context);
        }
        return advertisingId;
    }

    /**
     * Returns a new map on each call. appToken must be non-null because its toString is taken, and
     * appSecret is stored exactly as given.
     */
    public static Map<String, String> getHeaders(Context context, int appId, String appSecret,
            UUID appToken) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("X-HitFox-App-Id", String.valueOf(appId));
        map.put("X-HitFox-Application-Secret", appSecret);
        map.put("X-HitFox-Device-UUID", appToken.toString());
        map.put("X-HitFox-Device-Os", "Android");
        map.put("X-HitFox-Device-Os-Version", Build.VERSION.RELEASE);
        map.put("X-HitFox-Device-Platform", Build.MODEL);
        map.put("X-HitFox-Device-Resolution", getResolution(context));
        map.put("X-HitFox-Device-Density", String.valueOf(ScreenUtil.getScreenDensityDpi(context)));
        map.put("X-HitFox-Api-Client", HttpContract.CLIENT);
        map.put("X-HitFox-Api-Client-Version", "4.0.1");
        map.put("X-HitFox-Api-Version", HttpContract.API_VERSION);
        map.put("X-HitFox-Locale", getLocale());
        map.put("X-HitFox-Timezone-Offset", getTimezone());
        map.put("Accept-Language", getLanguage());
        map.put("X-HitFox-Application-Version", getVersionName(context));
        map.put("X-HitFox-Application-Id", getPackageName(context));
        map.put("X-HitFox-Mac-Address", getMacAddress(context));
        map.put("X-HitFox-Unique-Device-Id", getIMEI(context));
        map.put("X-HitFox-Android-Advertising-Id", getAdvertisingId(context));
        // This header is added only when setOEMId supplied a non-empty value before this call;
        // otherwise it is left out entirely.
        if (Strings.isNotEmpty(oemId)) {
            map.put("X-HitFox-Application-Oem", oemId);
        }
        return map;
    }

    private static String getIMEI(Context context) {
        if (imei == null) {
            imei = IdUtil.getIMEI(context);
        }
        return imei;
    }

    private static String getLanguage() {
        if (language == null) {
            // Takes the first two characters of the locale string, so "en_US" gives "en". The
            // locale string must be at least two characters long.
            language = getLocale().substring(0, 2);
        }
        return language;
    }

    private static String getLocale() {
        if (locale == null) {
            locale = Locale.getDefault().toString();
        }
        return locale;
    }

    private static String getMacAddress(Context context) {
        if (macAddress == null) {
            macAddress = IdUtil.getMacAddress(context);
        }
        return macAddress;
    }

    private static String getPackageName(Context context) {
        if (packageName == null) {
            packageName = IdUtil.getPackageName(context);
        }
        return packageName;
    }

    /**
     * The result is not cached, so each call reflects the current real screen size. It is
     * formatted as width then height, so 1080 and 1920 give "1080,1920".
     */
    private static String getResolution(Context context) {
        Point screenSize = ScreenUtil.getRealScreenSize(context);
        return new StringBuilder(String.valueOf(screenSize.x)).append(",").append(screenSize.y)
                .toString();
    }

    private static String getTimezone() {
        if (timezone == null) {
            // Stores the default zone's short (style 0) standard-time display name in English;
            // passing false ignores daylight saving. The value is cached, so a later change of the
            // default zone is not seen.
            timezone = TimeZone.getDefault().getDisplayName(false, 0, Locale.ENGLISH);
        }
        return timezone;
    }

    private static String getVersionName(Context context) {
        if (versionName == null) {
            versionName = IdUtil.getVersionName(context);
        }
        return versionName;
    }

    /**
     * This affects only headers built afterwards. A client that is already constructed keeps the
     * header set it copied when it was created.
     */
    public static void setOEMId(String oemId) {
        Headers.oemId = oemId;
    }
}
