/*
 * Settings server reply that keeps the etag and checksumHack strings passed in next to the
 * Settings parsed from the body's "response" object.
 */
package com.zaldenia.playads.model.http;

import com.zaldenia.playads.model.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsServerResponse extends ServerResponse {

	private static final long serialVersionUID = 1L;

	public final Settings settings;
	
	public final String etag;
	
	public final String checksumHack;

	public SettingsServerResponse(String etag, String checksumHack, 
			JSONObject json) throws JSONException {
		super(json);
		this.etag = etag;
		this.checksumHack = checksumHack;
		
		// A body without a "response" object makes this throw JSONException, after the superclass
		// has already taken the JSON.
		settings = new Settings(json.getJSONObject("response"));
	}

}
