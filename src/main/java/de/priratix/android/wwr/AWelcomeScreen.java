/*
 * Main menu: four TextViews share one onClick dispatcher that opens the game, the high scores, the
 * preferences or the question submitter. Starting a game needs the DBLoader.DATABASE_STATE flag in
 * the default preferences; without it a toast says the database is busy. On create,
 * showVersionInformation compares the stored "lastInfoView" version in the "wwr" preferences with
 * the app version. The first time a new version runs, it shows an info dialog and starts DBLoader,
 * which clears that flag and sets it again once loading finishes. startGame first calls
 * ask4Voting, which keeps a game counter in the same "wwr" file.
 */
package de.priratix.android.wwr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class AWelcomeScreen extends Activity implements View.OnClickListener
{

	TextView startButton;
	TextView scoreButton;
	TextView optionsButton;
	TextView submitQuestionButton;
	TextView exitButton;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcomescreen);

		setUpWidgets();
		showVersionInformation();
	}

	private void startGame()
	{
		// true means the vote dialog is on screen; the game then starts only through that dialog's
		// ignore button.
		boolean vote = ask4Voting();
		if (!vote)
		{
			Intent i = new Intent(this, AGame.class);
			startActivity(i);
		}
	}

	private void score()
	{
		Intent i = new Intent(this, AHighScore.class);
		startActivity(i);
	}

	private void options()
	{
		Intent i = new Intent(this, APreference.class);
		startActivity(i);
	}

	private void startSubmitter()
	{
		Intent i = new Intent(this, ASendQuestion.class);
		startActivity(i);
	}

	private void endGame()
	{
		finish();
	}

	private void setUpWidgets()
	{
		startButton = (TextView) findViewById(R.id.startbutton);
		scoreButton = (TextView) findViewById(R.id.scorebutton);
		optionsButton = (TextView) findViewById(R.id.optionsbutton);
		submitQuestionButton = (TextView) findViewById(R.id.sendquestionbutton);

		startButton.setOnClickListener(this);

		scoreButton.setOnClickListener(this);

		optionsButton.setOnClickListener(this);

		submitQuestionButton.setOnClickListener(this);

	}

	private void showVersionInformation()
	{
		SharedPreferences setting = getSharedPreferences("wwr", MODE_PRIVATE);

		// The default "0.0.0" makes the first launch after install count as a new version. The
		// version is written before the dialog, so the dialog appears once per version.
		if (!this.getString(R.string.version).equals(setting.getString("lastInfoView", "0.0.0")))
		{
			SharedPreferences.Editor edit = setting.edit();
			edit.putString("lastInfoView", this.getString(R.string.version));
			edit.commit();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(this.getString(R.string.versioninfotext))
					.setTitle(this.getString(R.string.versioninfo) + " V" + this.getString(R.string.version))
					.setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			
			// Rebuilds the question database with this activity as context; the start button is
			// blocked until the loader sets its flag.
			DBLoader dbl = new DBLoader( this );
			dbl.start();
		}
	}

	private boolean ask4Voting()
	{

		final int VOTE_ALERTS = 10;

		SharedPreferences setting = getSharedPreferences("wwr", MODE_PRIVATE);
		int gamecount = setting.getInt("gamecount", 0);

		// *****************
		// ask for a vote once the game count is reached
		// *****************
		if (gamecount == VOTE_ALERTS)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(this.getString(R.string.vote_text)).setTitle(this.getString(R.string.vote))
					.setCancelable(true).setPositiveButton(R.string.vote_ignore, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// Goes through startGame again; the stored count is now 11, so
							// ask4Voting returns false and the game starts.
							startGame();
						}
					})
					.setNegativeButton(this.getString(R.string.vote_vote), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							// Opens the market page of this app's own package.
							Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + getApplicationInfo().packageName));
							startActivity(goToMarket);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
		;
		// *****************
		// edit the counter value
		// *****************
		SharedPreferences.Editor edit = setting.edit();
		// Incremented on every call, including the one that shows the dialog.
		edit.putInt("gamecount", gamecount + 1);
		edit.commit();

		boolean vote = (gamecount == VOTE_ALERTS);
		return vote;

	}

	private void go2home()
	{

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.dialog_go2home)).setCancelable(false).setPositiveButton(
				getResources().getString(R.string.game_yes), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int id)
					{
						final Uri uri = Uri.parse(getResources().getString(R.string.home));
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}).setNegativeButton(getResources().getString(R.string.game_no),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int id)
					{
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(View v)
	{

		if (v == startButton)
		{
			// False until DBLoader's first load commits, and false again while a reload runs.
			boolean dbOk = PreferenceManager.getDefaultSharedPreferences( this ).getBoolean(DBLoader.DATABASE_STATE, false);
			
			if( dbOk )
			startGame();
			else 
				Toast.makeText( this, getResources().getString( R.string.main_toast_db_busy ), Toast.LENGTH_SHORT ).show();
			
		}
		else if (v == scoreButton)
		{
			score();
		}
		else if (v == optionsButton)
		{
			options();
		}
		else if (v == submitQuestionButton)
		{
			startSubmitter();
		}
		else if (v == exitButton)
		{
			endGame();
			go2home();
		}
	}

}
