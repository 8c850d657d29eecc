package de.priratix.android.wwr.billing;

import android.util.Log;

class SetupFinishedListener implements SetupListener {
	
	final BillingManager billing;
	
	SetupFinishedListener(BillingManager billing) {
		this.billing = billing;
	}
	
	@Override
	public void onSetupFinished(IabResult result) {
        Log.d("wwrinapp", "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.e("wwrinapp", "Problem setting up in-app billing: " + result);
            return;
        }


        // We are done with the setup and billing is thus available. Let's query for the purchases we own.

        Log.d("wwrinapp", "Setup successful. Querying inventory.");

        billing.helper.queryInventoryAsync(billing.inventoryListener);

        if (billing.pendingAction != null) {
        	billing.pendingAction.run();
        }
    }
	
}
