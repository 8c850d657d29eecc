package com.zaldenia.playads.contract;

public interface HttpContract {

	/** The base URL to which requests for ads are performed. */
	String BASE_URL = "https://sdk.adnetwork.example";

	/** Confirmation URL for Pay-Per-Install. */
	String CONFIRMATION_PATH = "/promotions/confirm";

	/** URL to send the list of installed apps on handset. */
	String INSTALLED_APPS_PATH = "/users/installed_apps";

	/** URL to send the IDs of installed apps on handset. */
	String INSTALLED_APP_IDS = "/user_games/installed";

	/** The path to requesting settings. */
	String SETTINGS_PATH = "/settings";

	/** The client used for initiating requests to the PlayAds server. */
	String CLIENT = "PlayAds Android SDK";

	String API_VERSION = "2.1";

	/** The path to requesting ads, format is expected to be defined. */
	String PROMOTIONS_PATH = "/promotions";

	interface Format {

		String AD = "ad_format";

		interface Ad {
			/** Indicates scratch view as preferred format. */
			String DIRECT_SCRATCH = "direct_scratch";

			/** Indicates game list as preferred format. */
			String GAMES_LIST = "games_list";

			/** Indicates video ad as preferred format. */
			String VIDEO = "video";

			/** Indicates cover flow as preferred format. */
			String COVER_FLOW = "cover_flow";

			/** Indicates Light Weight as preferred format */
			String LIGHT_WEIGHT = "lightweight";

			String MEMORY = "memory";

			String SLOT_MACHINE = "slot_machine";
		}
	}

}
