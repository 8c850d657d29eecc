/*
 * Hosts the Facebook login screen plus two plain actions: opening the developer website and
 * sharing the app's store link. A UiLifecycleHelper, built with a FacebookSessionCallback,
 * receives each lifecycle event and activity result, which the SDK's session handling relies on.
 * fetchUserInfo() issues an asynchronous profile request for the logged-in user, answered by a
 * FacebookUserCallback. openHighScores() opens the highscore screen. Two calls into
 * de.infonline.lib.a are made in onCreate() and onStop(), each guarded by AppUtils.isInfoOnline().
 */
package de.priratix.android.wwr.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

public class AFacebookLogin extends Activity implements OnClickListener {
    private UiLifecycleHelper lifecycleHelper;
    private com.facebook.widget.LoginButton loginButton;
    private Button shareButton;
    private Button websiteButton;

    private void openWebsite() {
        // The site address comes from the developer_site string resource, not from code.
        final Uri uri = Uri.parse(this.getResources().getString(R.string.developer_site));
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        this.startActivity(intent);
    }

    private void shareApp() {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Android Quiz App");
        // The chooser lets the user pick any app that accepts plain text, with "Share" as its
        // title.
        intent.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=de.priratix.android.wwr");
        this.startActivity(Intent.createChooser(intent, "Share"));
    }

    final void fetchUserInfo(final Session session) {
        // executeAsync returns at once. The result arrives later in the FacebookUserCallback,
        // which is given this activity and the session.
        Request.newMeRequest(session, new FacebookUserCallback(this, session)).executeAsync();
    }

    final void openHighScores() {
        final Intent intent = new Intent(this, AHighScore.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the helper complete a login flow that returns through this
        // activity.
        this.lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View v) {
        // Only the website and share buttons are registered with this listener; the SDK login
        // button handles its own clicks.
        if (v == this.websiteButton) {
            this.openWebsite();
        } else if (v == this.shareButton) {
            this.shareApp();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.facebook_login);
        this.loginButton = (com.facebook.widget.LoginButton) this.findViewById(R.id.facebook_login_button);

        this.websiteButton = (Button) this.findViewById(R.id.facebook_developer_button);
        this.shareButton = (Button) this.findViewById(R.id.facebook_share_button);
        // Lifecycle and Session handling
        this.lifecycleHelper = new UiLifecycleHelper(this, new FacebookSessionCallback(this));
        // Passes the saved state so the helper can restore the session. Each later lifecycle
        // method forwards its event after the superclass call.
        this.lifecycleHelper.onCreate(savedInstanceState);
        // Button handling
        this.websiteButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);

	// Paired with the call in onStop(), under the same check.
	if (AppUtils.isInfoOnline(this)) {
	    de.infonline.lib.a.g();
	}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lifecycleHelper.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.lifecycleHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.lifecycleHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        this.lifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
	super.onStop();
	if (AppUtils.isInfoOnline(this)) {
	    de.infonline.lib.a.h();
	}
    }
}
