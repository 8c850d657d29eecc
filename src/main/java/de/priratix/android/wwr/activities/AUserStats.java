/*
 * Shows the user's current level: its name, its required progress, a line with current progress
 * and the next level's threshold, and the level description as clickable HTML. initViews reads
 * every value from LevelManager once, so the screen changes only when the activity is rebuilt.
 * onClick closes the screen on the close button. On the level-up image it tops progress up to the
 * next level and restarts the screen.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.Level;
import de.priratix.android.wwr.support.LevelManager;

public class AUserStats extends TrackedActivity implements View.OnClickListener
{
	private TextView linkView;
	private TextView balanceView;
	private TextView payoutView;
	private TextView statsView;
	private ImageView levelUpImage;
	private Button closeButton;
	
	private void initViews(){
		levelUpImage = (ImageView) findViewById(R.id.img_levelup);

    	closeButton = (Button) findViewById(R.id.bn_close);
    	closeButton.setOnClickListener(this);

    	linkView = (TextView) findViewById(R.id.tv_webstats);
		balanceView = (TextView) findViewById(R.id.tv_status);
		payoutView = (TextView) findViewById(R.id.tv_next_payout);
		statsView = (TextView) findViewById(R.id.tv_stats);

		final LevelManager levelManager = LevelManager.getInstance(this);

		final Level level = levelManager.getCurrentLevel();
		// Both lines format progress values with AppUtils.formatMoney, each prefixed by a string
		// resource and a space.
		final String progress = getResources().getString(R.string.text_stats4) + " " + AppUtils.formatMoney(levelManager.getProgress());
		final String nextLevelIn = getResources().getString(R.string.text_stats3) + " " + AppUtils.formatMoney(levelManager.getNextLevel().getRequiredProgress());
		String stats = progress + "\n" + nextLevelIn;
		final String link = level.getDescription();
		
		balanceView.setText(level.getName());
		payoutView.setText(AppUtils.formatMoney(level.getRequiredProgress()));

		statsView.setText(stats);
		// The description is parsed as HTML, and LinkMovementMethod makes its links respond to
		// taps.
		linkView.setText(Html.fromHtml(link));
		linkView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) finish();
		else if (v == levelUpImage){
			LevelManager levelManager = LevelManager.getInstance(this.getApplicationContext());
			
			long currentProgress = levelManager.getProgress();
			long nextLevelRequiredProgress = levelManager.getNextLevel().getRequiredProgress();
			// Gap to the next level. For example, a required progress of 1000 and a current
			// progress of 700 give 300, the amount added below.
			long diffProgress = nextLevelRequiredProgress - currentProgress;
		    // The cast keeps only the low 32 bits, so a gap outside int range would wrap.
		    int diff = (int) diffProgress;

		    LevelManager.getInstance(this).addProgress(diff);
		    // Finishing and then starting the same intent rebuilds the screen, so initViews shows
		    // the new level.
		    finish();
		    startActivity(this.getIntent());
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		// Both window settings come before setContentView, because requestWindowFeature must be
		// called before content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.stats);
		
		initViews();
		
    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.g();
    }

    @Override
    protected void onStop() {
    	super.onStop();

    	if (AppUtils.isInfoOnline(this)) de.infonline.lib.a.h();
    }
}
