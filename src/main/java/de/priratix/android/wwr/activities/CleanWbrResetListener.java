package de.priratix.android.wwr.activities;

import android.view.View;

/**
 * Reset button: asks the owner to uninstall the old app.
 */
class CleanWbrResetListener implements View.OnClickListener {
    final ACleanWBRFree owner;
    CleanWbrResetListener (ACleanWBRFree pOwner)
    {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v)
    {
        owner.uninstallOldApp();
    }
}
