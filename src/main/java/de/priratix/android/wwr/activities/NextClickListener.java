/*
 * On click, advances ASubmitQuestion's view flipper to its next page; PreviousClickListener is the
 * reverse step.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class NextClickListener
    implements android.view.View.OnClickListener
{

    NextClickListener(ASubmitQuestion activityIn)
    {
        activity = activityIn;
    }

    @Override
    public void onClick(View v)
    {
        activity.flipper.showNext();
    }

    final ASubmitQuestion activity;
}
