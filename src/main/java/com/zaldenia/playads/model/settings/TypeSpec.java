/*
 * Parses one ad type entry from settings into a PlayAdsType and two auto-trigger flags, using a
 * fixed mapping from server names to enum values.
 */
package com.zaldenia.playads.model.settings;

import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.model.JSONModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeSpec extends JSONModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Server names differ from the enum names. For example, "lightweight" gives INTERSTITIAL and
	 * "direct_scratch" gives SCRATCH_SCREEN. Any other name, null included, throws
	 * IllegalArgumentException instead of JSONException.
	 */
	private static PlayAdsType toType(String name) {
		PlayAdsType type;
		if ("direct_scratch".equals(name)) {
			type = PlayAdsType.SCRATCH_SCREEN;
		} else if ("games_list".equals(name)) {
			type = PlayAdsType.GAME_LIST;
		} else if ("slot_machine".equals(name)) {
			type = PlayAdsType.SLOT_MACHINE;
		} else if ("memory".equals(name)) {
			type = PlayAdsType.MEMORY_GAME;
		} else if ("cover_flow".equals(name)) {
			type = PlayAdsType.COVER_FLOW;
		} else if ("lightweight".equals(name)) {
			type = PlayAdsType.INTERSTITIAL;
		} else if ("video".equals(name)) {
			type = PlayAdsType.VIDEO;
		} else {
			throw new IllegalArgumentException("Unsupported type: " + name);
		}
		return type;
	}

	public final PlayAdsType type;
	
	/**
	 * Read from "auto_trigger".
	 */
	public final boolean randomEnabled;
	
	/**
	 * Read from "auto_trigger_3g", which is a separate switch for mobile connections.
	 */
	public final boolean randomMobileEnabled;
	
	public TypeSpec(JSONObject json) throws JSONException {
		super(json);
		type = toType(json.getString("name"));		
		randomEnabled = json.getBoolean("auto_trigger");
		randomMobileEnabled = json.getBoolean("auto_trigger_3g");
	}
	
}
