/*
 * Button listener that closes its owning ACleanWBRFree screen by calling finish on it.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class CleanWbrFinishListener implements View.OnClickListener {
    final ACleanWBRFree owner;
    CleanWbrFinishListener (ACleanWBRFree pOwner)
    {
        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v)
    {
        owner.finish();
    }
}
