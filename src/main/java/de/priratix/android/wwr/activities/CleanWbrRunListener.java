package de.priratix.android.wwr.activities;

import android.view.View;

/**
 * Run button: asks the owner to send the score to the new app.
 */
class CleanWbrRunListener implements View.OnClickListener {
    final ACleanWBRFree owner;
    CleanWbrRunListener (ACleanWBRFree pOwner)
    {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v)
    {
        owner.sendScoreToNewApp();
    }
}
