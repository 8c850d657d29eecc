/*
 * Starts a mail to support from the version screen, with the app version in the subject.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import de.priratix.android.wwr.R;

/**
 * Opens a mail to support for feedback on this version.
 */
class FeedbackListener implements View.OnClickListener {
    final AVersionInfo owner;

    FeedbackListener(AVersionInfo pOwner) {
        this.owner = pOwner;
    }

    @Override
    public void onClick(View v) {
        final Intent email = new Intent(Intent.ACTION_SEND);
        // This MIME type limits the chooser to mail apps.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@quizmail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "Feedback V" + owner.getString(R.string.app_version));
        // When no installed app handles the send intent, startActivity throws, and a long toast
        // says so instead of the app crashing.
        try {
            owner.startActivity(email);
        } catch (final android.content.ActivityNotFoundException e) {
            Toast.makeText(owner, "No e-mail app is installed.", Toast.LENGTH_LONG).show();
        }
    }
}
