package com.zaldenia.playads.contract;

public interface HttpContract$Format {

		String AD = "ad_format";

	}
