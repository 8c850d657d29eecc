/*
 * On click, shows ASendQuestion's confirmDialog, which must already be built by then.
 */
package de.priratix.android.wwr.activities;

import android.view.View;

class ShowDialogClickListener
    implements android.view.View.OnClickListener
{

    ShowDialogClickListener(ASendQuestion questionIn)
    {
        question = questionIn;
    }

    @Override
    public void onClick(View v)
    {
        question.confirmDialog.show();
    }

    final ASendQuestion question;
}
