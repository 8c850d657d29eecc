/*
 * View click handler that finishes the AVersionInfo activity it was built with, whichever view was
 * clicked.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{

    FinishClickListener(AVersionInfo activityIn)
    {
        activity = activityIn;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }

    final AVersionInfo activity;
}
