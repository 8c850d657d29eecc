/*
 * On click, shows a plain alert with the info_dialog string on the AVersionInfo screen. No buttons
 * are set on it, so it offers no button to close it.
 */
package de.priratix.android.wwr.activities;

import android.app.AlertDialog;
import android.view.View;

import de.priratix.android.wwr.R;

class InfoClickListener
    implements android.view.View.OnClickListener
{

    InfoClickListener(AVersionInfo activityIn)
    {
        activity = activityIn;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.info_dialog));
        builder.create().show();
    }

    final AVersionInfo activity;
}
