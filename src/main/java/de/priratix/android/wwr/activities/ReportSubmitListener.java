/*
 * Handles the report screen's cancel and send buttons. Cancel closes the screen. Send checks the
 * form, fills the owner's reporter, subject, question id and body, saves the e-mail to preferences
 * and starts a ReportUploadTask.
 */
package de.priratix.android.wwr.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import de.priratix.android.wwr.R;

import java.util.List;

import net.renriren.quiz.framework.Moderator;

class ReportSubmitListener implements View.OnClickListener {
    final AReport owner;

    ReportSubmitListener(AReport pOwner) {

        super();
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.cancelButton) {
            owner.finish();
        }
        if (v == owner.sendButton) {

            // The upload is refused only when the selected item id is above 0 and the message,
            // with spaces removed, has three characters or fewer. For example, item id 2 with "a
            // b" (two characters left) shows the toast, while item id 0 with an empty message is
            // sent.
            if (!(owner.categorySpinner.getSelectedItemId() > 0 && owner.messageField.getText().toString().replaceAll(" ", "").length() <= 3)) {


                owner.setResult(Activity.RESULT_CANCELED);
                Intent data = owner.getIntent();
                Bundle extras = data.getExtras();
                owner.reporter = owner.emailField.getText().toString();
                // The current question's id becomes the subject and is parsed back as questionId,
                // so it must be numeric.
                owner.subject = Moderator.getInstance(owner).getCurrentQuestion().getId() + "";

                owner.questionId = Long.parseLong(owner.subject);
                owner.body = owner.messageField.getText().toString();
                SharedPreferences.Editor preferencesEditor = owner.prefs.edit();

                // The reporter's e-mail is kept under usermail in the owner's preferences.
                preferencesEditor.putString("usermail", owner.reporter);
                preferencesEditor.commit();
                ReportUploadTask uploadTask = new ReportUploadTask(owner);
                uploadTask.execute(new List[0]);


            } else {
                Toast toast = Toast.makeText(owner, owner.getResources()
                        .getString(R.string.email_required_string), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

}
