/*
 * Edits display settings in the default SharedPreferences: question animation (default on), new
 * font (default off) and screen orientation chosen with a spinner. onCreate maps the stored
 * ActivityInfo orientation to a spinner position, and onPause maps the position back and commits.
 * In both directions, positions 0, 1 and 2 mean sensor, landscape and portrait.
 */
package de.priratix.android.wwr.activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

public class APrefGraph extends TrackedActivity {
	private CheckBox newFontBox;
	private CheckBox questAnimationBox;
	private Spinner orientationSpinner;

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.prefs_graph);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		this.questAnimationBox = (CheckBox) this.findViewById(R.id.prefQuestionAnimationBox);
		this.questAnimationBox.setChecked(prefs.getBoolean("questani", true));

		this.newFontBox = (CheckBox) this.findViewById(R.id.prefNewFontBox);
		this.newFontBox.setChecked(prefs.getBoolean("newfont", false));

		this.orientationSpinner = (Spinner) this.findViewById(R.id.prefOrientationSpinner);

		int pos = 0;
		// The default -2069 matches no case, so with nothing stored pos stays 0. A stored SENSOR
		// value or any unlisted value also leaves 0.
		switch (prefs.getInt("orientation", -2069)) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				pos = 1;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				pos = 2;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
				break;
		}
		this.orientationSpinner.setSelection(pos);

		if (AppUtils.isInfoOnline(this)) {
			de.infonline.lib.a.g();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("questani", this.questAnimationBox.isChecked());
		edit.putBoolean("newfont", this.newFontBox.isChecked());

		// Any position other than 1 or 2, including 0, saves SENSOR. For example, position 2 saves
		// PORTRAIT, which onCreate turns back into position 2.
		int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
		switch (this.orientationSpinner.getSelectedItemPosition()) {
			case 1:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case 2:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
		}

		edit.putInt("orientation", orientation);
		edit.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (AppUtils.isInfoOnline(this)) {
			de.infonline.lib.a.h();
		}
	}
}
