package de.priratix.android.wwr.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import de.qualatra.ems.mobile.sdk.controllers.InterstitialSwitchReceiver;

import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class with many helper methods & constants
 */
public class AppUtils {

	/**
	 * Returns scaled size
	 * 
	 * @param context
	 *            Context
	 * @param factor
	 *            Factor
	 * @return Scaled size
	 */
	public static int getScaledSize(Context context, float factor) {

		// scale the longer side of the display

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Uses the longer display side so the result is the same in both orientations; e.g.
		// 480x800 with factor 0.1 gives 80.
		int width = display.getWidth();
		width = width > display.getHeight() ? width : display.getHeight();
		int result = (int) (width * factor);
		return result;
	}

	/**
	 * Creates a adapter
	 * 
	 * @param context
	 *            Context
	 * @return ArrayAdapter
	 */
	public static ArrayAdapter<String> createMoneyAdapter(Context context) {

		// The same context is used to inflate the rows and to resolve the text color in getView.
		ArrayAdapter<String> adapter = new MoneySpinnerAdapter(context,
				android.R.layout.simple_spinner_item, context);
		for (int i : MoneyLevels.values) {
			adapter.add(AppUtils.formatMoney(i));
		}
		return adapter;
	}

	/**
	 * Formats money dependent to location
	 * 
	 * @param amount
	 *            Amount of money
	 * @return Formatted money
	 */
	public static String formatMoney(int amount) {
		// Widened to long so both overloads share one formatter.
		return formatMoney((long) amount);
	}

	/**
	 * Formats money dependent to location
	 * 
	 * @param amount
	 *            Amount of money
	 * @return Formatted money
	 */
	public static String formatMoney(long amount) {
		// Uses the currency of the default locale with no fraction digits, e.g. 1500 gives
		// "$1,500" in a US locale.
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		nf.setMaximumFractionDigits(0);
		return nf.format(amount);
	}

	/**
	 * Displays an interstitial ad
	 * 
	 * @param context
	 *            Context
	 * @param allowTimeout
	 *            Timeout allowed
	 */
	public static void showInterstitial(Activity context, int allowTimeout) {

		// When ads are off, nothing is sent and the last interstitial time is not updated.
		if (isAdEnabled(context)) {

			Intent mIntent;
			mIntent = new Intent(context.getApplicationContext(),
					InterstitialSwitchReceiver.class);
			// A timeout is passed only when it lies in 1..7000; other values send no timeout
			// extra.
			if (allowTimeout > 0 && allowTimeout <= 7000) {
				mIntent.putExtra("timeout", allowTimeout);
			}

			mIntent.putExtra("ems_uid", true);
			mIntent.putExtra("ems_geo", true);
			mIntent.putExtra("ems_kw", true);
			mIntent.putExtra("ems_nkw", true);

			// The zone depends on whether the screen is at least large.
			if (AppUtils.isLargeScreen(context)) {
				mIntent.putExtra("ems_zoneId", String.valueOf(17844));
			} else {
				mIntent.putExtra("ems_zoneId", String.valueOf(17176));
			}

			// send intent
			context.sendBroadcast(mIntent);

			setLastInterstitialTime(context, System.currentTimeMillis());

		}

	}

	/**
	 * Sets the interstitial count
	 * 
	 * @param context
	 *            Context
	 * @param count
	 *            Interstitial new count
	 */
	public static void setInterstitialCount(Context context, int count) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putInt("gujinterstcnt", count).commit();
	}

	/**
	 * Sets the banner count
	 * 
	 * @param context
	 *            Context
	 * @param count
	 *            Banner new count
	 */
	public static void setBannerCount(Context context, int count) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putInt("gujbannercnt", count).commit();
	}

	/**
	 * Returns the stored interstitial count
	 * 
	 * @param context
	 *            Context
	 * @return Int interstitial count
	 */
	public static int getInterstitialCount(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getInt("gujinterstcnt", 0);
	}

	/**
	 * Returns the stored banner count
	 * 
	 * @param context
	 *            Context
	 * @return Int banner count
	 */
	public static int getBannerCount(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getInt("gujbannercnt", 0);
	}

	public static int getClickReactTime(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		return prefs.getInt("clickreact", 750);
	}

	public static int getSolveWaitTime(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		return prefs.getInt("solvewaittime", 375);
	}

	public static boolean isLargeScreen(Context context) {

		boolean large = false;
		// Reflection keeps this working below API 11, where isLayoutSizeAtLeast is absent. The
		// result is false there and on any reflection failure.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Configuration conf = context.getResources().getConfiguration();
			// Large screen
			try {
				Method getScreenLayoutSize = conf.getClass().getMethod(
						"isLayoutSizeAtLeast", int.class);
				large = (Boolean) getScreenLayoutSize.invoke(conf,
						Configuration.SCREENLAYOUT_SIZE_LARGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return large;
	}

	public static void queueScore(Context context, String user, int score) {
		JSONObject json = loadQueuedScores(context);
		JSONArray array = null;
		try {
			// getJSONArray throws when the user has no entry or it is not an array; a new queue is
			// then started.
			array = json.getJSONArray(user);
		} catch (JSONException e) {
			array = new JSONArray();
		}
		array.put(score);
		JSONArray arrayCopy = array;
		// trim too long queues by dropping the oldest score
		if(arrayCopy.length()>100){
			arrayCopy = new JSONArray();
			for(int i = 1; i< array.length();i++){
				try {
					// An entry that cannot be read as an int is dropped from the copy.
					arrayCopy.put(array.getInt(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		}
		
		try {
			json.put(user, arrayCopy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonString = json.toString();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("queuedscores", jsonString).commit();
		Log.d("wwr_logs", "Saved queued scores: " + jsonString);
	}

	public static void removeQueuedScores(Context context, String user) {
		JSONObject json = loadQueuedScores(context);
		// Removing a user with no queue changes nothing, but the JSON is still written back.
		json.remove(user);
		String jsonString = json.toString();
		Log.d("wwr_logs", "Deleted queued scores for " + user);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("queuedscores", jsonString).commit();
	}

	public static JSONObject loadQueuedScores(Context context) {
		JSONObject json = null;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String jsonString = prefs.getString("queuedscores", null);
		Log.d("wwr_logs", "Loaded queued scores: " + jsonString);
		// Missing or unparsable stored JSON gives an empty object, so callers never get null.
		if (jsonString == null) {
			json = new JSONObject();
		} else {
			try {
				json = new JSONObject(jsonString);
			} catch (JSONException e) {
				json = new JSONObject();
			}
		}
		return json;
	}

	public static String getQuestLanguage(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String questlang = prefs.getString("questlang_str", null);
		// Same fallback as DatabaseUpdater.getDbFileName: the saved language, otherwise de or fr
		// from the device language, otherwise en.
		if (questlang == null) {
			String language = Locale.getDefault().getLanguage();
			if (language.equals(Locale.GERMAN.toString())
					|| language.equals(Locale.GERMANY.toString()))
				questlang = "de";
			else if (language.equals(Locale.US.toString())
					|| language.equals(Locale.UK.toString())
					|| language.equals(Locale.ENGLISH.toString()))
				questlang = "en";
			else if (language.equals(Locale.FRENCH.toString()))
				questlang = "fr";
			else {
				questlang = "en";
			}
		}
		return questlang;
	}

	public static boolean isSoundTotallyQuiet(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getBoolean("issoundtotallyquiet", false);
	}

	public static void setSoundTotallyQuiet(Context context, boolean b) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("issoundtotallyquiet", b).commit();
	}

	public static int getSoundSettings(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getInt("soundsettings", 0);
	}
	
	public static String getSoundSettingsName(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		
		// Values 0-3 combine music (MFX) and effects (SFX) on or off. MusicManager treats 1 and 3,
		// music off, as quiet.
		switch(prefs.getInt("soundsettings", 0)){
		case 0: return "MFX_ON_SFX_ON";
		case 1: return "MFX_OFF_SFX_ON";
		case 2: return "MFX_ON_SFX_OFF";
		case 3: return "MFX_OFF_SFX_OFF";
		default: return "42";
		}
		
	}

	public static void setInfoOnline(Context context, boolean state) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putBoolean("infonline", state).commit();

	}

	public static boolean isInfoOnline(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Defaults to true when never set.
		return prefs.getBoolean("infonline", true);
	}

	/**
	 * Returns the normal font
	 * 
	 * @param context
	 * @return Typeface normal font
	 */
	public static Typeface getNormalFont(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The font is loaded from the assets on every call. "newfont" swaps both normal and bold
		// for the same file.
		boolean newFont = prefs.getBoolean("newfont", false);
		if (newFont) {
			return Typeface.createFromAsset(context.getAssets(),
					"fonts/experimental.ttf");
		} else {
			return Typeface.createFromAsset(context.getAssets(),
					"fonts/normal.ttf");
		}
	}

	/**
	 * Returns the bold font
	 * 
	 * @param context
	 * @return Typeface bold font
	 */
	public static Typeface getBoldFont(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean newFont = prefs.getBoolean("newfont", false);
		if (newFont) {
			return Typeface.createFromAsset(context.getAssets(),
					"fonts/experimental.ttf");
		} else {
			return Typeface.createFromAsset(context.getAssets(),
					"fonts/bold.ttf");
		}
	}

	/**
	 * Checks if ad is enabled
	 * 
	 * @param context
	 *            Application context
	 * @return Boolean true if ad is enabled
	 */
	public static boolean isAdEnabled(Context context) {

		// Ads show only when "noad" is false and the package name equals the main app id, so a
		// build under another package id never shows ads.
		return !PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("noad", false)
				&& context
						.getApplicationInfo().packageName.equals(
								"de.priratix.android.wwr");

	}

	/**
	 * Checks if an interstitial may be shown. On the first call only the
	 * current time is stored and false is returned.
	 * 
	 * @param context
	 * @return
	 */
	public static boolean shouldShowInterstitial(Context context) {
		boolean show = false;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		long lastInterstitial = prefs.getLong("LAST_INTERST", 0);
		long currentTime = System.currentTimeMillis();

		// on start set last interstitial time to current time (as if coming from an interstitial)
		if (lastInterstitial == 0) {
			setLastInterstitialTime(context, currentTime);
		} else {
			long difference = currentTime - lastInterstitial;

			// Once a time is stored, the result depends only on isAdEnabled.
			show = isAdEnabled(context);
		}

		return show;
	}

	/**
	 * 
	 * Method updates the preferences with the time of the lastInterstitial
	 * 
	 * @param context
	 * @param time
	 */
	public static void setLastInterstitialTime(Context context, long time) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putLong("LAST_INTERST", time).commit();

	}

	public static void setFacebookName(Context context, String facebookname) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("facebookname", facebookname)
				.commit();
	}

	public static void setFacebookId(Context context, String facebookid) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("facebookid", facebookid).commit();
	}

	public static String getFacebookName(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String facebookname = prefs.getString("facebookname", null);
		return facebookname;
	}

	public static String getFacebookId(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String facebookid = prefs.getString("facebookid", null);
		return facebookid;
	}

	/**
	 * The address a request goes to: the system property wwr.server (for example
	 * http://127.0.0.1:8089) replaces the scheme and host of the given URL.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("wwr.server");
		return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
	}
}
