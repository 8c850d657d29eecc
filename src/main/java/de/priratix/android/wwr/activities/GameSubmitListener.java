/*
 * Submit button of the score dialog. It hands the typed text to AGame.submitScore, closes the
 * dialog and starts a fresh quiz session.
 */
package de.priratix.android.wwr.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import net.renriren.quiz.framework.Moderator;

class GameSubmitListener implements View.OnClickListener {
    final AGame owner;

    private final EditText input;

    private final Dialog dialog;

    GameSubmitListener(AGame pOwner, EditText pInput, Dialog pDialog) {
        super();
        this.owner = pOwner;
        this.input = pInput;
        this.dialog = pDialog;
    }

    /**
     * The text is read before the dialog is dismissed, and the question text is cleared before the
     * new session starts.
     */
    public void onClick(View v) {
        owner.submitScore(input.getText().toString());
        dialog.dismiss();
        owner.setQuestionText(null);
        Moderator.getInstance(owner).startNewSession();
    }
}
