/*
 * Shared-preferences store for the app token, the last app-list submit time and hash, and the
 * settings etag with its checksum.
 */
package com.zaldenia.playads.persist;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.UUID;

import org.droidparts.persist.AbstractPrefsManager;

public class Prefs extends AbstractPrefsManager {

	private static final String SETTINGS_CHECKSUM_HACK = "settings_checksum_hack";

	private static final String SETTINGS_ETAG = "settings_etag";

	private static final String APP_LIST_SUBMITTED = "app_list_submitted";

	private static final int VER = 1;

	private static final String FILE = "zaldenia_sdk.prefs";

	private static Prefs instance;

	/**
	 * The instance is created lazily and then reused, so only the Context from the first call is
	 * kept.
	 */
	public static Prefs getInstance(Context ctx) {
		if (instance == null) {
			instance = new Prefs(ctx);
		}
		return instance;
	}

	private static final String APP_TOKEN = "app_token";

	private static final String APP_LIST_HASH = "app_list_hash";

	Prefs(Context ctx) {
		super(ctx, FILE, VER);
	}

	/**
	 * The first call creates a random UUID and saves it, so later calls return the same token
	 * until it is reset.
	 */
	public UUID getAppToken() {
		String str = getPreferences().getString(APP_TOKEN, null);
		if (str == null) {
			str = UUID.randomUUID().toString();
			saveString(APP_TOKEN, str);
		}
		return UUID.fromString(str);
	}

	public Pair<Long, String> getLastAppListSubmitInfo() {
		// The time defaults to -1 and the hash to null when nothing has been submitted yet.
		long time = getPreferences().getLong(APP_LIST_SUBMITTED, -1);
		String hash = getPreferences().getString(APP_LIST_HASH, null);			
		return Pair.create(time, hash);
	}
	
	public Pair<String, String> getSettingsETag() {
		final SharedPreferences pref = getPreferences();
		String etag = pref.getString(SETTINGS_ETAG, null);
		// The etag defaults to null, while the checksum defaults to the string "0" rather than
		// null.
		String checksum = pref.getString(SETTINGS_CHECKSUM_HACK, "0");
		return Pair.create(etag, checksum);
	}
	
	public void resetAppToken() {
		saveString(APP_TOKEN, null);
	}

	public void setAppListHash(String hash) {
		saveString(APP_LIST_HASH, hash);
	}
	
	/**
	 * The etag and checksum are always written together, so a later read returns them as a pair.
	 */
	public void setSettingsETag(String etag, String checksum) {
		saveString(SETTINGS_ETAG, etag);
		saveString(SETTINGS_CHECKSUM_HACK, checksum);
	}
	
	public void updateLastSubmitTimestamp() {
		// Stores wall-clock milliseconds, the same value getLastAppListSubmitInfo returns as its
		// first element.
		saveLong(APP_LIST_SUBMITTED, System.currentTimeMillis());
	}	
	
}
