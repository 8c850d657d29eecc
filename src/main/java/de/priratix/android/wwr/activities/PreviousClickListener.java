/*
 * On click, moves ASubmitQuestion's view flipper back one page, mirroring NextClickListener's
 * forward step.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class PreviousClickListener
    implements android.view.View.OnClickListener
{

    PreviousClickListener(ASubmitQuestion activityIn)
    {
        activity = activityIn;
    }

    @Override
    public void onClick(View v)
    {
        activity.flipper.showPrevious();
    }

    final ASubmitQuestion activity;
}
