/*
 * Gives the user three ways forward after a database failure: uninstall the app, open the system's
 * application settings, or email the stored database log. Each button uses the activity itself as
 * its listener. onClick() tells the buttons apart by comparing view identity with the fields set
 * in onCreate().
 */
package de.priratix.android.wwr.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import de.priratix.android.wwr.R;

public class ADbCrashReporter extends Activity implements OnClickListener {

    private Button deleteButton;
    private Button settingsButton;
    private Button emailButton;

    @Override
    public void onClick(final View v) {
	// ACTION_DELETE with a package URI opens the system uninstall dialog for the app. No result is
	// awaited.
	if (v == this.deleteButton) {
	    final Uri uri = Uri.parse("package:de.priratix.android.wwr");
	    final Intent intent = new Intent(Intent.ACTION_DELETE, uri);
	    this.startActivity(intent);
	} else if (v == this.settingsButton) {
	    final Intent intent = new Intent();
	    // Opens the system list of installed applications through its settings action string.
	    intent.setAction("android.settings.MANAGE_APPLICATIONS_SETTINGS");
	    this.startActivity(intent);
	} else if (v == this.emailButton) {
	    // Send the database log to support by email
	    final Intent i = new Intent(Intent.ACTION_SEND);
	    // The log text is read from the "databaselogs" preference; when that key is absent, the
	    // placeholder text goes into the mail instead. The message/rfc822 type limits the targets
	    // to email-capable apps.
	    String databaseErrorMessage = PreferenceManager.getDefaultSharedPreferences(this).getString("databaselogs",
		    "no log available");
	    // set the type to 'email'
	    i.setType("message/rfc822");
	    String to[] = { "support@quizapp.example" };
	    i.putExtra(Intent.EXTRA_EMAIL, to);
	    i.putExtra(Intent.EXTRA_SUBJECT, "WBR DB Crash!");
	    // the mail body
	    i.putExtra(
		    Intent.EXTRA_TEXT,
		    "\n\nWBR Log information:\n-----------------------------\n" + databaseErrorMessage
			    + "\n\nDevice information:\n-----------------------------\nAndroid Version: "
			    + Build.VERSION.RELEASE + "\nModel: " + Build.MODEL + "\nWho Becomes Rich Version: "
			    + this.getString(R.string.app_version));
	    // With no app able to handle the send intent, startActivity throws
	    // ActivityNotFoundException. The catch turns it into a toast, so the screen stays open.
	    try {
		this.startActivity(i);
	    } catch (final android.content.ActivityNotFoundException e) {
		Toast.makeText(this, "No e-mail app is installed.", Toast.LENGTH_LONG).show();
	    }
	}
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen edges.
	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
		WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	this.setContentView(R.layout.db_crash_reporter);
	this.deleteButton = (Button) this.findViewById(R.id.crash_reporter_uninstall);
	this.settingsButton = (Button) this.findViewById(R.id.crash_reporter_settings);
	this.emailButton = (Button) this.findViewById(R.id.crash_reporter_email);
	this.deleteButton.setOnClickListener(this);
	this.settingsButton.setOnClickListener(this);
	this.emailButton.setOnClickListener(this);
    }
}
