// Stand-in for Google Play In-app Billing v3 (TrivialDrive's IabHelper): listener for the end of setup.
package de.priratix.android.wwr.billing;

public interface SetupListener {
	void onSetupFinished(IabResult result);
}
