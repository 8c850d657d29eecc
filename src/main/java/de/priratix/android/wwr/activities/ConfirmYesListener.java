package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

/**
 * The user agreed: the dialog closes and the question is sent.
 */
class ConfirmYesListener implements DialogInterface.OnClickListener {
    final ASendQuestion question;

    ConfirmYesListener(ASendQuestion questionIn)
    {
        question = questionIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
        question.sendQuestion();
    }
}
