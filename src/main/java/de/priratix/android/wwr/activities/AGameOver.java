/*
 * Shows the lost question with its correct answer, explanation and reached amount, and lets the
 * player enter a name, report the question or open the highscore list. initViews reads all of this
 * from the Moderator's current question. The two leaving buttons end the activity with result 1
 * (play again) or 2 (end) plus the entered name, which AGame.onActivityResult handles under
 * request code 0; back is disabled so only these buttons return.
 */
package de.priratix.android.wwr.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import de.infonline.lib.IOLEventType;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.WWRApplication;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.MoneyLevels;
import de.priratix.android.wwr.views.TextView;

import java.util.Locale;

import net.renriren.quiz.framework.Moderator;
import net.renriren.quiz.framework.Question;

/**
 * Wird angezeigt, wenn der Spieler das Spiel verloren hat, erlaubt das Einreichen
 * des Scores in die Highscore-Datenbank und startet entweder das Spiel neu oder
 * bringt zurück zum Hauptmenü.
 * 
 */
public class AGameOver extends TrackedActivity implements View.OnClickListener {

	private Button highScoreButton;
	private Button playAgainButton;
	private Button endButton;
	private Button reportButton;

	private TextView questionText;
	private TextView correctAnswerText;
	private TextView scoreText;
	private EditText nameField;

	private ScrollView explanationScroll;

	/** Request-Code für das Melden einer Frage */
	private final int reportRequestCode = 0;

	/**
	 * Verknüpft die Views mit dem Layout, setzt einige Callbacks usw.
	 */
	private void initViews() {
		// finden views
		playAgainButton = (Button) findViewById(R.id.btn_continue);
		reportButton = (Button) findViewById(R.id.btn_report);

		endButton = (Button) findViewById(R.id.btn_review);
		highScoreButton = (Button) findViewById(R.id.btn_highscore);

		// setze callbacks
		reportButton.setOnClickListener(this);
		endButton.setOnClickListener(this);
		playAgainButton.setOnClickListener(this);
		
		highScoreButton.setOnClickListener(this);

		nameField = (EditText) findViewById(R.id.edittext_name);
		nameField.setSingleLine();

		questionText = (TextView) findViewById(R.id.question_title);
		correctAnswerText = (TextView) findViewById(R.id.correct_answer_title);
		scoreText = (TextView) findViewById(R.id.score_title);

		final Moderator moderator = Moderator.getInstance(this);
		final Question q = moderator.getCurrentQuestion();
		// Without a current question the texts keep their layout values and the explanation area
		// is emptied below.
		if (q != null) {
				
		// Same amount AGame.submitScore saves for a lost game: difficulty 4 gives values[2],
		// difficulty 1 gives 0.
		final int score = q.getDifficulty() > 1 ? MoneyLevels.values[q.getDifficulty()
				- 2] : 0;

		questionText.setText(q.getText());
		correctAnswerText.setText(q.getCorrect().getText());
		scoreText.setText(getString(R.string.complain_score) + " "
				+ AppUtils.formatMoney(score));
		}

		explanationScroll = (ScrollView) findViewById(R.id.alilikesfish);
		// The scroll view's first child is expected to be a TextView; with no explanation it is
		// removed so the area stays empty.
		if (q != null && q.getExplain() != null)
			((TextView) explanationScroll.getChildAt(0)).setText(q.getExplain());
		else
			explanationScroll.removeAllViews();
	}

	/**
	 * Versendet das Ergebnis des Spiels und beendet die AGameOver-Aktivität
	 * @param result
	 *            Der zurückzusendende Code
	 */
	private void finishWithResult(int result) {
		final Intent backToMain = new Intent();

		// The typed name, possibly empty, goes back to AGame, where submitScore replaces an empty
		// one with the stored name.
		backToMain.putExtra("nameofdaplayer", nameField.getText().toString());
		setResult(result, backToMain);
		final SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).edit();
		String name = nameField.getText().toString();
		// An empty field stores the hint instead, which onResume set to the previous name.
		e.putString("playername",
				name.equals("") ? nameField.getHint().toString() : name);
        e.commit();
		finish();
	}

	
	private void reportQuestion() {
		final Moderator moderator = Moderator.getInstance(this);
		final Question q = moderator.getCurrentQuestion();
		// Nothing is reported without a current question.
		if (q == null)
			return;

		final Intent report = new Intent(this, AReport.class);
		// AReport gets the question id and the device's display language; its result returns under
		// reportRequestCode.
		report.putExtra("complain_question_id", q.getId());
		
		report.putExtra("local", Locale.getDefault().getDisplayLanguage());

		report.setType("text/plain");

		startActivityForResult(report, reportRequestCode);
	}

	/**
	 * Nimmt das Ergebnis von AReport entgegen und zeigt dem Benutzer eine
	 * Meldung in Abhängigkeit des Ausgangs.
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent intent) {
		// Prüfe den Request-Code.
		// Wenn eine Frage gemeldet werden sollte...
		switch (request) {
		case reportRequestCode: {
			switch (result) {
			case RESULT_OK: {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.complain_questionissuesuccess),
						Toast.LENGTH_SHORT).show();
				break;
			}
			case RESULT_CANCELED: {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.complain_noactivefiles),
						Toast.LENGTH_SHORT).show();

				// After a cancelled report the button is hidden and disabled, so it is not offered
				// again.
				reportButton.setVisibility(View.INVISIBLE);
				reportButton.setEnabled(false);
				break;
			}
			}
			break;
		}
		}
	}

	/**
	 * Back is ignored so the screen is only left through the buttons that set a result code.
	 */
	@Override
	public void onBackPressed() {
		// Zurück ist hier deaktiviert
	}

	@Override
	public void onClick(View v) {
		// Register callbacks
		if (v == reportButton) {
			reportQuestion();
		} else if (v == endButton) {
			finishWithResult(2);
		} else if (v == playAgainButton) {
			finishWithResult(1);
		} else if (v == highScoreButton) {
			startActivity(new Intent(this, AHighScore.class));
		}
	}

	/**
	 * Legt Layout und Ansichten fest.
	 * 
	 * @see #initViews()
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The keyboard stays hidden when the screen opens, even though the name field exists.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		setContentView(R.layout.aquestion_over);

		initViews();

		if (AppUtils.isInfoOnline(this)) {
			de.infonline.lib.a.g();
			de.infonline.lib.a.a(IOLEventType.GameNewHighscore);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// In social mode the field holds the Facebook name and cannot be edited; otherwise the
		// previous name appears as hint.
		if (WWRApplication.isSocial()) {
			String name = AppUtils.getFacebookName(this);
			nameField.setText(name);
			nameField.setEnabled(false);

		} else {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			String prevName = prefs.getString("playername",
					getString(R.string.ahighscore_defaultname));
			    nameField.setHint(prevName);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (AppUtils.isInfoOnline(this)) {
			de.infonline.lib.a.h();
		}
	}
}
