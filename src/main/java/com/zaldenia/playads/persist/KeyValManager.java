/*
 * Persists the settings JSON as a single key_val row under the key "settings", using the
 * droidparts EntityManager on the shared writable database.
 */
package com.zaldenia.playads.persist;

import android.content.Context;

import com.zaldenia.playads.model.KeyVal;

import org.droidparts.persist.sql.EntityManager;
import org.droidparts.persist.sql.stmt.Is;

public class KeyValManager extends EntityManager<KeyVal> {

	private static final String SETTINGS = "settings";

	public KeyValManager(Context ctx) {
		super(KeyVal.class, ctx, DBHandler.getInstance(ctx).getWritableDatabase());
	}

	private KeyVal getSettings() {
		return readFirst(select().where(DB.Column.KEY, Is.EQUAL, SETTINGS));
	}

	public String getSettingsJson() {
		KeyVal keyVal = getSettings();
		return keyVal != null ? keyVal.val : null;
	}

	public void setSettingsJson(String json) {
		// Reusing the existing row makes the save an update, so repeated saves never add a second
		// "settings" row.
		KeyVal keyVal = getSettings();
		if (keyVal == null) {
			keyVal = new KeyVal();
			keyVal.key = SETTINGS;
		}
		keyVal.val = json;
		createOrUpdate(keyVal);
	}

}
