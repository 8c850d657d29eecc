/*
 * Sends game and app events to one shared EasyTracker. startSession and endSession forward an
 * activity's start and stop to the tracker. The other methods each send one event with category
 * "Game" or "Errors", an action, a label built from current state and the value 0. The label comes
 * from the current level in LevelManager, the screen orientation, the sound setting, the package
 * version, or the question language and difficulty from Moderator. trackFirstLaunch uses a stored
 * flag so the level event is sent only while that flag is unset.
 */
package de.priratix.android.wwr.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.easytracking.EasyTracker;

import de.priratix.android.wwr.activities.AGame;

import net.renriren.quiz.framework.Moderator;

public class Analytics {
	/**
	 * Created when the class is first loaded; every method sends through this same tracker.
	 */
	private static EasyTracker tracker = EasyTracker.getTracker();
	public static void startSession(Activity activity) {
		tracker.trackActivityStart(activity);
	}
	public static void trackLevelUnlocked(Context ctx) {
		// The label is the name of LevelManager's current level; the first getInstance call builds
		// the manager and loads all levels.
		tracker.trackEvent("Game", "level_unlocked", LevelManager.getInstance(ctx).getCurrentLevel().getName(), 0);
	}
	public static void trackOrientation(AGame activity) {
		int orientation = activity.getResources().getConfiguration().orientation;
		// Orientations other than landscape and portrait keep this label.
		String name = "undefined";
		switch (orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				name = "LANDSCAPE";
			break;
			case Configuration.ORIENTATION_PORTRAIT:
				name = "PORTRAIT";
			break;
		}
		
		tracker.trackEvent("Game", "settings_screenorientation", name, 0);
	}
	public static void endSession(Activity activity) {
		tracker.trackActivityStop(activity);
	}
	public static void trackFirstLaunch(Context ctx) {
		// The flag defaults to false, so the first call on fresh preferences sends the level event
		// and sets it; later calls send nothing.
		boolean tracked = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("lvltrckd", false);
		
		if(!tracked) {
			trackLevelUnlocked(ctx);
			PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("lvltrckd", true).commit();
		}
	}
	public static void trackSoundSetting(AGame activity) {
		tracker.trackEvent("Game", "settings_sound", AppUtils.getSoundSettingsName(activity), 0);
	}
	public static void trackQuestionDbCrash(Context ctx) {
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			int versionCode = pInfo.versionCode;
			String versionName = pInfo.versionName;
			// The label joins version name and code with an underscore, e.g. "1.2" and 12 give
			// "1.2_12"; if the package can't be found, no event is sent.
			tracker.trackEvent("Errors", "questiondb_crashed", versionName + "_" + versionCode, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Empty
		}
	}
	public static void trackJokerNew(AGame ctx) {
		// The label has the form language + "_category_" + difficulty of Moderator's current
		// question; the three joker methods and trackSessionLost share it and differ only in the
		// action.
		tracker.trackEvent("Game", "joker_new", AppUtils.getQuestLanguage(ctx) + "_category_" + Moderator.getInstance(ctx).getCurrentQuestion().getDifficulty(), 0);
	}
	public static void trackJokerHint(AGame ctx) {
		tracker.trackEvent("Game", "joker_hint", AppUtils.getQuestLanguage(ctx) + "_category_" + Moderator.getInstance(ctx).getCurrentQuestion().getDifficulty(), 0);
	}
	public static void trackJokerFifty(AGame ctx) {
		tracker.trackEvent("Game", "joker_fifty", AppUtils.getQuestLanguage(ctx) + "_category_" + Moderator.getInstance(ctx).getCurrentQuestion().getDifficulty(), 0);
	}
	public static void trackSessionLost(AGame ctx) {
		tracker.trackEvent("Game", "session_lost", AppUtils.getQuestLanguage(ctx) + "_category_" + Moderator.getInstance(ctx).getCurrentQuestion().getDifficulty(), 0);
	}
	
}
