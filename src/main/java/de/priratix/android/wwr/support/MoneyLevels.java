/*
 * Fixed money amounts, in ascending order, that createMoneyAdapter formats into spinner entries.
 */
package de.priratix.android.wwr.support;

public class MoneyLevels {
	public final static int[] values = new int[] { 100, 500, 1000, 2500, 5000,
			10000, 50000, 200000, 500000, 1000000, 1500000, 2500000, 3000000,
			4000000, 5000000 };

}
