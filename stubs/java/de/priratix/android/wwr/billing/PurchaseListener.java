// Stand-in for Google Play In-app Billing v3 (TrivialDrive's IabHelper): listener for a purchase flow.
package de.priratix.android.wwr.billing;

public interface PurchaseListener {
	void onPurchaseFinished(IabResult result, Purchase purchase);
}
