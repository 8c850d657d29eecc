/*
 * Holds the user-facing texts from the settings JSON, one required string per field for buttons,
 * the gift screen and the slot machine states.
 */
package com.zaldenia.playads.model.settings;

import com.zaldenia.playads.model.JSONModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class Strings extends JSONModel {

	private static final long serialVersionUID = 1L;
	
	public final String downloadButton;
	
	public final String downloadButtonList;
	
	public final String priceFree;
	
	public final String giftScreenHeadline;
	
	public final String slotMachineSpinPrompt;
	
	public final String slotMachineSpinning;
	
	public final String slotMachineAgain;
	
	public final String slotMachineWon;
	
	public final String slotMachineButton;
	
	public final String skipVideoButton;
	
	/**
	 * The constructor is package-private, and it throws JSONException as soon as any of the ten
	 * keys is missing.
	 */
	Strings(JSONObject json)
			throws JSONException {
		super(json);
		downloadButton = json.getString("download_button");
		downloadButtonList = json.getString("download_button_list");
		priceFree = json.getString("price_free");
		giftScreenHeadline = json.getString("gift_screen_headline");
		// The slot machine texts come from keys that carry a "_text" suffix, unlike the button
		// keys above.
		slotMachineSpinPrompt = json.getString("slotmachine_spin_prompt_text");
		slotMachineSpinning = json.getString("slotmachine_spinning_text");
		slotMachineAgain = json.getString("slotmachine_again_text");
		slotMachineWon = json.getString("slotmachine_won_text");
		slotMachineButton = json.getString("slotmachine_button_text");
		skipVideoButton = json.getString("skip_video_button");
	}
	
}
