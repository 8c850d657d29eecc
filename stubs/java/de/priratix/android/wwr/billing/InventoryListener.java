// Stand-in for Google Play In-app Billing v3 (TrivialDrive's IabHelper): listener for an inventory query.
package de.priratix.android.wwr.billing;

public interface InventoryListener {
	void onInventoryFinished(IabResult result, Inventory inventory);
}
