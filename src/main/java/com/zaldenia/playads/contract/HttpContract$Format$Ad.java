package com.zaldenia.playads.contract;

public interface HttpContract$Format$Ad {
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
