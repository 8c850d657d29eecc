/*
 * Drives two flows: reporting a problem with a question, and submitting a new question. A
 * GameServerRule collects each request that reaches the server. Reports are sent from the running
 * game and from the game-over screen; each must post the question id, text and mail to the report
 * path. The send-question form is filled, confirmed, and checked for its posted fields and its
 * success and error dialogs. Helpers build each screen from the intent the previous one started,
 * so each flow runs in the order a user would click.
 */
package de.priratix.android.wwr.activities;

import static de.priratix.android.wwr.activities.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;

import net.renriren.quiz.framework.Moderator;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Report a question, submit a question, the submit steps. */
public class ReportAndSubmitTest extends AppTestCase {
	@Rule
	public GameServerRule server = new GameServerRule();

	/**
	 * Application context, used to read expected strings and the default preferences the screens
	 * write.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void reportFromTheGameAndFromGameOverPostsTheQuestionAndSaysHowItWent() throws Exception {
		AGame game = play(menu());
		// The id is read before the click because the report must carry the question that was on
		// screen at that moment.
		long qid = Moderator.getInstance(app).getCurrentQuestion().getId();
		game.findViewById(R.id.report_a_problem).performClick();
		AReport report = send(next(game, AReport.class), "Answer B is right too", "me@example.org");

		assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
		JSONObject got = server.received().getJSONObject(0);
		assertEquals("/ReportSubmitter", got.getString("path"));
		assertEquals(String.valueOf(qid), got.getString("qid"));
		assertEquals("Answer B is right too", got.getString("text"));
		assertEquals("me@example.org", got.getString("mail"));
		// The mail typed into the report is also kept in the default preferences under usermail.
		assertEquals("me@example.org", PreferenceManager.getDefaultSharedPreferences(app).getString("usermail", null));

		// from the game-over screen, which tells how it went
		loseAt(1);
		// Losing makes the game start the game-over screen for a result, and that screen is built
		// from the same intent.
		Intent overIntent = shadowOf(game).getNextStartedActivityForResult().intent;
		AGameOver over = open(AGameOver.class, overIntent);
		reportFrom(over);
		assertEquals(app.getString(R.string.complain_questionissuesuccess), ShadowToast.getTextOfLatestToast());
		// Two posts in all by now: the report from the game and the one from the game-over screen.
		assertEquals(2, server.received().length());

		// With the server stopped the report fails: the game-over screen shows a different toast
		// and hides its report button.
		server.stop();
		reportFrom(over);
		assertEquals(app.getString(R.string.complain_noactivefiles), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, over.findViewById(R.id.btn_report).getVisibility());
	}

	@Test
	public void sendQuestionAsksToConfirmPostsAndSaysHowItWent() throws Exception {
		AWelcomeScreen menu = menu();
		ASendQuestion form = sendQuestion(menu, "Which planet is the largest?", "Jupiter", "Mars", "Venus", "Earth");
		// The success message appears only later, so until polls for it instead of asserting at
		// once.
		until(() -> app.getString(R.string.message_question_sent).equals(latestDialogMessage()));

		JSONObject got = server.received().getJSONObject(0);
		assertEquals("/api/query", got.getString("path"));
		assertEquals("newquestion", got.getString("module"));
		assertEquals("83002", got.getString("qid"));
		assertEquals("Which planet is the largest?", got.getString("question"));
		assertEquals("Jupiter", got.getString("r"));
		assertEquals("Earth", got.getString("w3"));
		// The success dialog's negative button closes the form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(form.isFinishing());

		// the server does not answer: the error dialog
		server.stop();
		// A second form is opened from the same menu after the server stops, and its errorDialog
		// is copied to a final local so the lambda can poll it.
		form = sendQuestion(menu, "Which planet is the largest?", "Jupiter", "Mars", "Venus", "Earth");
		final AlertDialog error = form.errorDialog;
		until(() -> error.isShowing());
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		AWelcomeScreen menu = menu();
		// The last field is empty, so the form shows the input-required toast and never shows its
		// progress dialog.
		ASendQuestion form = sendQuestion(menu, "Which planet is the largest?", "Jupiter", "Mars", "Venus", "");
		assertEquals(app.getString(R.string.message_input_required), ShadowToast.getTextOfLatestToast());
		assertFalse(form.progressDialog.isShowing());

		// a report of a wrong answer needs a message
		AGame game = play(menu);
		game.findViewById(R.id.report_a_problem).performClick();
		AReport report = open(AReport.class, next(game, AReport.class));
		((Spinner) report.findViewById(R.id.categorySpinner)).setSelection(1);
		report.findViewById(R.id.sendButton).performClick();
		assertEquals(app.getString(R.string.email_required_string), ShadowToast.getTextOfLatestToast());
		assertFalse(report.isFinishing());
		assertEquals(0, server.received().length());
	}

	@Test
	public void submitStepsMoveWithNextAndBack() {
		// Built straight from an intent, not from the menu. Next twice moves from the first child
		// to the third; back once returns to the second.
		ASubmitQuestion steps = open(ASubmitQuestion.class, new Intent(app, ASubmitQuestion.class));
		ViewFlipper flipper = (ViewFlipper) steps.findViewById(R.id.vf_who_flipper);
		assertEquals(0, flipper.getDisplayedChild());
		steps.findViewById(R.id.bn_next).performClick();
		steps.findViewById(R.id.bn_next).performClick();
		assertEquals(2, flipper.getDisplayedChild());
		steps.findViewById(R.id.bn_back).performClick();
		assertEquals(1, flipper.getDisplayedChild());
	}

	/** Opens the report screen the intent names, fills message and mail, sends and waits until the screen closes. */
	private AReport send(Intent intent, String message, String mail) throws Exception {
		final AReport report = open(AReport.class, intent);
		((EditText) report.findViewById(R.id.messageEdit)).setText(message);
		((EditText) report.findViewById(R.id.senderEdit)).setText(mail);
		report.findViewById(R.id.sendButton).performClick();
		// The report finishes only after its send completes, so until polls for it.
		until(() -> report.isFinishing());
		return report;
	}

	/** Reports from the game-over screen and hands the report screen's result back to it. */
	private void reportFrom(AGameOver over) throws Exception {
		over.findViewById(R.id.btn_report).performClick();
		Intent intent = shadowOf(over).getNextStartedActivityForResult().intent;
		// Empty mail here, unlike the report sent from the game.
		AReport report = send(intent, "The question is unclear", "");
		// The report's result code is handed back to the game-over screen by hand, so that screen
		// can react to how the send went.
		shadowOf(over).receiveResult(intent, shadowOf(report).getResultCode(), null);
	}

	/** Opens the send-question form from the menu, fills it, sends and confirms. */
	private ASendQuestion sendQuestion(AWelcomeScreen menu, String... fields) {
		menu.findViewById(R.id.sendquestion_button).performClick();
		ASendQuestion form = open(ASendQuestion.class, next(menu, ASendQuestion.class));
		// The varargs map one to one onto these five ids by index, so callers pass exactly five
		// values; passing fewer throws ArrayIndexOutOfBoundsException.
		int[] ids = { R.id.et_email, R.id.et_name, R.id.et_subject, R.id.et_detail, R.id.et_contact };
		for (int i = 0; i < ids.length; i++)
			((EditText) form.findViewById(ids[i])).setText(fields[i]);
		form.findViewById(R.id.bn_send).performClick();
		// Before sending, a teaser dialog asks for confirmation, and its positive button starts
		// the send.
		assertEquals(app.getString(R.string.message_teaser1000royals), latestDialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return form;
	}

	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown or the latest one is closed, so until keeps polling
		// instead of matching an old message.
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}
