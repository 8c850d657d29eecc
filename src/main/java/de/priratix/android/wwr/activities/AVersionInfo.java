/*
 * Shows an about screen. It has a title built from the version string, a scrollable changelog on
 * black, a logo showing the icon of the user's current level, and feedback and rate buttons whose
 * listeners receive this activity. onActivityResult forwards Facebook login results to the active
 * session, so a login result that arrives here reaches that session.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.LevelManager;

public class AVersionInfo extends TrackedActivity
{
	private TextView versionTitle;
	private TextView changelogView;
	private Button feedbackButton;
	private ImageView logoImage;
	private Button rateButton;
	/**
	 * Created by the field initializer with this activity, so it already exists when onCreate
	 * attaches it to the feedback button.
	 */
	private View.OnClickListener feedbackListener = new FeedbackListener(this);

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
	    super.onActivityResult(requestCode, resultCode, data);

	    // request code of the Facebook login
	    if (64206 == requestCode && Session.getActiveSession() != null){
	    	Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	    }
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.version_info);

		versionTitle = (TextView) findViewById(R.id.tv_version_info);
		// The title is the text_version_info string, then " V", then the app_version string.
		versionTitle.setText(this.getString(R.string.text_version_info) + " V" + getString(R.string.app_version));
		changelogView = (TextView) findViewById(R.id.tv_changelog);
		// ScrollingMovementMethod lets the TextView scroll its own text without an enclosing
		// ScrollView.
		changelogView.setMovementMethod(new ScrollingMovementMethod());
		changelogView.setText(this.getString(R.string.text_changelog) + "\n\n" + this.getString(R.string.text_changelog2));
		changelogView.setBackgroundColor(this.getResources().getColor(R.color.black));
		feedbackButton = (Button) findViewById(R.id.bn_feedback);
		rateButton = (Button) findViewById(R.id.bn_rateapp);
		logoImage = (ImageView) findViewById(R.id.iv_logo);

		feedbackButton.setOnClickListener(feedbackListener);

		rateButton.setOnClickListener(new RateAppListener(this));

		// The logo follows the user's level, since LevelManager's current level supplies the
		// drawable resource id.
		int currentLevelIcon = LevelManager.getInstance(this).getCurrentLevel().getIcon();
		logoImage.setImageResource(currentLevelIcon);

		if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.g();
	}

    @Override
    protected void onStop() {
    	super.onStop();
    	
    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.h();
    }
}
