package de.priratix.android.wwr.activities;

import android.view.View;

/**
 * Uninstall button: asks the owner to uninstall the old app.
 */
class CleanWbrUninstallListener implements View.OnClickListener {
    final ACleanWBRFree owner;
    CleanWbrUninstallListener (ACleanWBRFree pOwner)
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
