package de.priratix.android.wwr.activities;

import android.view.View;

/**
 * Pull-score button: asks the owner to send the score to the new app.
 */
class CleanWbrPullScoreListener implements View.OnClickListener {
    final ACleanWBRFree owner;
    CleanWbrPullScoreListener (ACleanWBRFree pOwner)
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
