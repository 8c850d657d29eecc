/*
 * Names the key-value table and its key and val columns, adding them to the droidparts contract
 * constants.
 */
package com.zaldenia.playads.persist;

public interface DB extends org.droidparts.contract.DB {

	interface Column extends org.droidparts.contract.DB.Column {

		// KeyVal
		String KEY = "key";
		String VAL = "val";

	}

	interface Table extends org.droidparts.contract.DB.Table {

		String KEY_VAL = "key_val";

	}

}
