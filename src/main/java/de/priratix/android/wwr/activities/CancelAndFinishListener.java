/*
 * Dialog button handler for ASendQuestion that cancels the dialog and then finishes the activity,
 * used by SubmitQuestionTask's success dialog.
 */
package de.priratix.android.wwr.activities;

import android.content.DialogInterface;

class CancelAndFinishListener implements DialogInterface.OnClickListener {
    final ASendQuestion question;

    CancelAndFinishListener(ASendQuestion questionIn)
    {
        question = questionIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
        question.finish();
    }
}
