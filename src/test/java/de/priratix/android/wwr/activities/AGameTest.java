/*
 * Drives the quiz screen end to end under Robolectric. Each game is entered through the menu's
 * play button. Answers are given by dispatching touch events on answer buttons, and time moves on
 * by idling the main looper. The Moderator's session state ids (3 waiting, 4 evaluated, 5 won, 6
 * lost) are checked against what the screen shows. Game-over and rank screens are built by hand
 * from the intents the game recorded, and their results are handed back, because Robolectric only
 * records those launches. Reflection reads the sound and music managers' static fields to see what
 * played.
 */
package de.priratix.android.wwr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.HighscoreDbAdapter;
import de.priratix.android.wwr.support.HighscoreEntry;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.MoneyLevels;
import de.priratix.android.wwr.support.MusicManager;
import de.priratix.android.wwr.support.SoundManager;
import de.priratix.android.wwr.views.AnswerBox;
import de.priratix.android.wwr.views.AnswerButton;
import de.priratix.android.wwr.views.CategoryView;
import de.priratix.android.wwr.views.QuestionBox;

import net.renriren.quiz.framework.Answer;
import net.renriren.quiz.framework.Moderator;
import net.renriren.quiz.framework.Question;

/**
 * The game, played from the menu's play button.
 */
public class AGameTest extends AppTestCase {

	private Context app;
	private Moderator moderator;
	/**
	 * Kept across startGame calls so that an earlier game activity in the same test can be torn
	 * down before a new one is built.
	 */
	private ActivityController<AGame> controller;
	private AGame game;

	@Before
	public void newProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		moderator = Moderator.getInstance(app);
		SoundPool sounds = (SoundPool) staticField(SoundManager.class, "soundPool").get(null);
		if (sounds != null)
			shadowOf(sounds).clearPlayed();
	}

	@Test
	@Config(qualifiers = "large")
	public void aRightAnswerSoundsAddsItsStepAndMovesUpTheLadder() throws Exception {
		startGame();
		Question first = moderator.getCurrentQuestion();
		assertEquals(1, first.getDifficulty());
		assertEquals(first.getText(), questionBox().getQuestionTextView().getText().toString());
		assertEquals(texts(first.getShuffledAnswers()), shownAnswers());
		assertEquals(View.VISIBLE, game.findViewById(R.id.adcontainerthing).getVisibility());
		// Music starts on its own schedule, so the test polls until some song plays before
		// checking that it is the first one (index 0).
		waitForMusic();
		assertEquals(0, songPlaying());

		AnswerButton right = button(true);
		touch(right);
		assertTrue(answerBox().isSolving());
		// The touch only marks the answer. The session stays in state 3 until the click reaction
		// time has passed on the looper clock.
		assertEquals(3, state()); // marked, not yet taken
		idle(AppUtils.getClickReactTime(game));
		assertEquals(4, state());
		// The sound and the first money step are checked as soon as the answer has been evaluated.
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.bling));
		assertEquals(MoneyLevels.values[0], LevelManager.getInstance(game).getProgress());

		settle(); // the second question comes in behind the shutter
		assertEquals(3, state());
		Question second = moderator.getCurrentQuestion();
		assertEquals(2, second.getDifficulty());
		assertEquals(second.getText(), questionBox().getQuestionTextView().getText().toString());
		assertEquals(2, ((CategoryView) game.findViewById(R.id.categoryview)).getSelectedCategory());

		// ads bought off: the banner goes at its next refresh (difficulty 3)
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("noad", true).commit();
		answerAndSettle(true);
		assertEquals(View.GONE, game.findViewById(R.id.adcontainerthing).getVisibility());
		answerAndSettle(true);
		assertEquals(4, moderator.getCurrentQuestion().getDifficulty());
		assertEquals(MoneyLevels.values[2], LevelManager.getInstance(game).getProgress());
		// Index 1 means the playlist has moved on to its second song by difficulty 4.
		assertEquals(1, songPlaying());
	}

	@Test
	public void eachJokerWorksOnceAndItsButtonIsDisabled() throws Exception {
		startGame();
		QuestionBox box = questionBox();

		// The next button opens the joker menu in the question box, and each joker is reached
		// through it.
		game.findViewById(R.id.nextbutton).performClick();
		assertTrue(box.isMenuShown());
		box.getJoker5050().performClick();
		settle();
		assertFalse(box.isMenuShown());
		// Two of the four answers are left enabled, and the right one is always among them,
		// because Moderator disables only wrong answers.
		assertEquals(2, enabledAnswers());
		assertTrue(button(true).isEnabled());
		assertFalse(box.getJoker5050().isEnabled());

		game.findViewById(R.id.nextbutton).performClick();
		box.getJokerHint().performClick();
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(hint.isShowing());
		// A question may have no hint; in that case the dialog is expected to show the app's
		// complaint string.
		assertEquals(moderator.hasHint() ? moderator.getHint()
				: game.getString(R.string.complain_somethingdoesntwork),
				((TextView) hint.findViewById(R.id.jokertext)).getText().toString());
		hint.findViewById(R.id.game_cancel).performClick();
		assertFalse(hint.isShowing());
		assertFalse(box.getJokerHint().isEnabled());

		Question before = moderator.getCurrentQuestion();
		game.findViewById(R.id.nextbutton).performClick();
		box.getJokerNewQ().performClick();
		settle();
		Question replacement = moderator.getCurrentQuestion();
		// The replacement must have a different id. Moderator asks the provider again, up to five
		// more times, while it keeps returning the id being replaced.
		assertNotEquals(before.getId(), replacement.getId());
		assertEquals(before.getDifficulty(), replacement.getDifficulty());
		assertEquals(replacement.getText(), box.getQuestionTextView().getText().toString());
		assertFalse(box.getJokerNewQ().isEnabled());

		// used up: the 50:50 takes nothing from the new question
		box.getJoker5050().performClick();
		settle();
		// Four enabled answers show that the second 50:50 click took nothing away; Moderator
		// returns early once the joker flag is false.
		assertEquals(4, enabledAnswers());
	}

	@Test
	public void aWrongAnswerOpensGameOverWhichSavesTheAmountWon() throws Exception {
		startGame();
		answerAndSettle(true);
		Question lost = moderator.getCurrentQuestion();
		// The wrong answer alone is given here, so that its sound can be checked before settle
		// runs on to state 6.
		answer(false);
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.rewb));
		settle();

		AGameOver over = gameOver();
		assertEquals(lost.getText(), text(over, R.id.question_title));
		assertEquals(lost.getCorrect().getText(), text(over, R.id.correct_answer_title));
		// Losing at difficulty 2 keeps the amount of the first step, values[0].
		assertTrue(text(over, R.id.score_title).endsWith(AppUtils.formatMoney(MoneyLevels.values[0])));
		ScrollView explanation = (ScrollView) over.findViewById(R.id.alilikesfish);
		// The explanation scroll view has one text child only when the question has an
		// explanation.
		if (lost.getExplain() != null)
			assertEquals(lost.getExplain(), ((TextView) explanation.getChildAt(0)).getText().toString());
		else
			assertEquals(0, explanation.getChildCount());
		over.findViewById(R.id.btn_report).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// high-score launch.
		assertEquals(AReport.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
		over.findViewById(R.id.btn_highscore).performClick();
		assertEquals(AHighScore.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());

		((EditText) over.findViewById(R.id.edittext_name)).setText("Alice");
		over.findViewById(R.id.btn_continue).performClick(); // play again
		returnToGame(over);
		assertEquals(3, state());
		assertEquals(1, moderator.getCurrentQuestion().getDifficulty());
		assertTrue(questionBox().getJoker5050().isEnabled());
		// The name typed before continuing is saved with the amount; scores() writes each entry as
		// the name followed by the amount.
		assertTrue(scores().contains("Alice " + MoneyLevels.values[0]));

		answerAndSettle(false); // nothing won at the first question
		over = gameOver();
		assertTrue(text(over, R.id.score_title).endsWith(AppUtils.formatMoney(0)));
		((EditText) over.findViewById(R.id.edittext_name)).setText("Bob");
		over.findViewById(R.id.btn_review).performClick(); // end
		returnToGame(over);
		// Ending from game over finishes the game activity itself.
		assertTrue(game.isFinishing());
		assertTrue(scores().contains("Bob 0"));
	}

	@Test
	public void fifteenRightAnswersWinAndTheNameIsSavedWithTheTopAmount() throws Exception {
		winGame();
		// The latest dialog is expected to be the name prompt that a win shows.
		Dialog name = ShadowDialog.getLatestDialog();
		assertTrue(name.isShowing());
		((EditText) name.findViewById(R.id.name)).setText("Winner");
		name.findViewById(R.id.done).performClick();
		settle();
		assertFalse(name.isShowing());
		// values[14] is the fifteenth and top step of the money ladder.
		assertTrue(scores().contains("Winner " + MoneyLevels.values[14]));
		// Saving the name is expected to start a new game, which settles at difficulty 1 in state
		// 3.
		assertEquals(3, state());
		assertEquals(1, moderator.getCurrentQuestion().getDifficulty());
	}

	@Test
	public void theWinSurvivesARotationAndSavesTheTopAmount() throws Exception {
		winGame();

		// Adding the land qualifier and recreating the activity acts out a rotation. The Moderator
		// singleton keeps state 5 across it.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		game = controller.get();
		settle();
		assertEquals(5, state());
		// The recreated activity must show the name prompt again.
		Dialog name = ShadowDialog.getLatestDialog();
		assertTrue(name.isShowing());
		((EditText) name.findViewById(R.id.name)).setText("Winner");
		name.findViewById(R.id.done).performClick();
		settle();
		assertTrue(scores().contains("Winner " + MoneyLevels.values[14]));
	}

	private void winGame() throws Exception {
		// The preference is written before startGame, so it is already set when the game screen is
		// built.
		noQuestionAnimation();
		startGame();
		for (int i = 0; i < 15; i++)
			answerAndSettle(true);
		assertEquals(5, state());
	}

	@Test
	public void backLeavesTheFirstQuestionAndAsksLater() throws Exception {
		startGame();
		game.onBackPressed();
		assertTrue(game.isFinishing());

		// startGame destroys the game that was just left before it builds a new one.
		startGame();
		answerAndSettle(true);
		game.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.btn_dialog_restart_cancel).performClick();
		assertFalse(ask.isShowing());
		assertFalse(game.isFinishing());
		// Cancelling the dialog leaves the game waiting on the same question.
		assertEquals(3, state());

		game.onBackPressed();
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_dialog_restart_toMain).performClick();
		AGameOver over = gameOver(); // the game is given up
		over.findViewById(R.id.btn_review).performClick();
		returnToGame(over);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aNewRankShowsItsScreenWhoseButtonReturnsToTheGame() throws Exception {
		noQuestionAnimation();
		startGame();
		answerAndSettle(true);
		answerAndSettle(true);
		// No rank screen has been started after two right answers.
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		answer(true); // 1,000 reached: the second rank

		// The rank screen is started for a result. Pausing the game and building the screen by
		// hand acts out that screen coming to the front.
		IntentForResult up = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(ALevelUnlocked.class.getName(), up.intent.getComponent().getClassName());
		controller.pause();
		ALevelUnlocked screen = Robolectric.buildActivity(ALevelUnlocked.class, up.intent).setup().get();
		assertEquals("Apprentice", text(screen, R.id.lulesTitle));
		assertEquals("Your first thousand is won.", text(screen, R.id.lulesDesc));
		assertEquals(R.drawable.lvl_2, shadowOf(((ImageView) screen.findViewById(R.id.lulesImage))
				.getDrawable()).getCreatedFromResId());
		screen.findViewById(R.id.lulesContinueButton).performClick();
		assertTrue(screen.isFinishing());
		// The finished screen's result code and intent go to the game before it resumes, in
		// Android's order.
		shadowOf(game).receiveResult(up.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		controller.resume();
		settle();
		assertEquals(3, state());
		// Three right answers make difficulty 4 the current question.
		assertEquals(4, moderator.getCurrentQuestion().getDifficulty());
		assertEquals(1, songPlaying());
	}

	@Test
	public void theGameSurvivesARotation() throws Exception {
		startGame();
		answerAndSettle(true);
		game.findViewById(R.id.nextbutton).performClick();
		questionBox().getJoker5050().performClick();
		settle();
		Question question = moderator.getCurrentQuestion();
		// Question shuffles its answers only once, so the same on-screen order is expected after
		// recreation.
		List<String> answers = shownAnswers();

		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		game = controller.get();
		settle();
		assertEquals(question.getText(), questionBox().getQuestionTextView().getText().toString());
		assertEquals(answers, shownAnswers());
		assertEquals(2, enabledAnswers());
		assertEquals(2, ((CategoryView) game.findViewById(R.id.categoryview)).getSelectedCategory());
		// Only the joker that was used stays disabled.
		assertFalse(questionBox().getJoker5050().isEnabled());
		assertTrue(questionBox().getJokerHint().isEnabled());
		assertTrue(questionBox().getJokerNewQ().isEnabled());

		answerAndSettle(true);
		assertEquals(3, moderator.getCurrentQuestion().getDifficulty());
	}

	@Test
	public void gameOverWithoutACurrentQuestionReportsNothing() {
		// No game has been played in this test, so the freshly created Moderator has no current
		// question.
		AGameOver over = Robolectric.buildActivity(AGameOver.class).setup().get();
		over.findViewById(R.id.btn_report).performClick();
		// null means the report button started nothing.
		assertEquals(null, shadowOf(over).getNextStartedActivity());
	}

	/**
	 * Starts the menu (which installs the question database at the first start), presses play
	 * and starts the game screen it asks for.
	 */
	private void startGame() throws Exception {
		// Only one game activity runs at a time, so any earlier one is destroyed first.
		if (controller != null)
			controller.pause().stop().destroy();
		AWelcomeScreen menu = Drive.menu();
		menu.findViewById(R.id.play_button).performClick();
		// Robolectric records the play intent instead of starting it, so the game is built from
		// that intent.
		Intent play = shadowOf(menu).getNextStartedActivity();
		assertEquals(AGame.class.getName(), play.getComponent().getClassName());
		controller = Robolectric.buildActivity(AGame.class, play).setup();
		game = controller.get();
		settle();
	}

	private void noQuestionAnimation() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("questani", false).commit();
	}

	/**
	 * Runs the game's timers, and draws the question box while its shutter runs (it moves on the
	 * wall clock), until the game waits for the player.
	 */
	private void settle() throws InterruptedException {
		// At most 200 rounds of 50 ms of looper time, stopping at the resting states 3, 5, 6 and
		// 7. For example, timers needing 600 ms end the loop after about 12 rounds.
		for (int i = 0; i < 200 && state() != 3 && state() != 5 && state() != 6 && state() != 7; i++) {
			// In state 1 the shutter advances only when the box is drawn, and it measures real
			// time, so the loop sleeps 25 ms and then draws the box onto a scratch bitmap.
			if (state() == 1) {
				Thread.sleep(25);
				QuestionBox box = questionBox();
				// Math.max(1, ...) is there because createBitmap rejects a zero width or height,
				// as a box has before layout.
				box.draw(new Canvas(Bitmap.createBitmap(Math.max(1, box.getWidth()),
						Math.max(1, box.getHeight()), Bitmap.Config.ARGB_8888)));
			}
			idle(50);
		}
		// A final zero-length idle runs any tasks that are already due.
		idle(0);
	}

	private void idle(long millis) {
		// Advances the paused main looper's clock by millis and runs everything that is due by
		// then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void answerAndSettle(boolean right) throws InterruptedException {
		answer(right);
		settle();
	}

	/**
	 * Touches a right or wrong answer and waits the reaction time, after which it is evaluated.
	 */
	private void answer(boolean right) {
		touch(button(right));
		// Evaluation comes after the click reaction time, so advancing by exactly that long
		// reaches state 4.
		idle(AppUtils.getClickReactTime(game));
	}

	private void touch(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down event and then an up event 80 ms later in event time go through the view's own
		// touch handling, not performClick.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
	}

	private AnswerButton button(boolean right) {
		String correct = moderator.getCurrentQuestion().getCorrect().getText();
		// Takes the first enabled button whose text matches the correct answer (right) or does not
		// match it (wrong). Answers disabled by the 50:50 are never picked.
		for (AnswerButton b : answerBox().getAnswerButtons()) {
			if (b.isEnabled() && b.getText().toString().equals(correct) == right)
				return b;
		}
		// Fails the test here instead of returning null.
		throw new AssertionError("no " + (right ? "right" : "wrong") + " answer shown");
	}

	/**
	 * Takes the game-over screen the game started, with the game stopped behind it.
	 */
	private AGameOver gameOver() {
		IntentForResult over = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(AGameOver.class.getName(), over.intent.getComponent().getClassName());
		// The game is paused and stopped, as Android does when another screen covers it;
		// returnToGame restarts it.
		controller.pause().stop();
		return Robolectric.buildActivity(AGameOver.class, over.intent).setup().get();
	}

	/**
	 * Hands the finished game-over screen's result to the game, in Android's order.
	 */
	private void returnToGame(Activity over) throws InterruptedException {
		assertTrue(over.isFinishing());
		// The order is restart, then the result, then resume, matching Android, which delivers
		// onActivityResult before onResume.
		controller.restart();
		shadowOf(game).receiveResult(new Intent(game, AGameOver.class),
				shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
		// A game that finished while handling the result is not resumed.
		if (!game.isFinishing())
			controller.resume();
		settle();
	}

	private List<String> scores() {
		List<String> scores = new ArrayList<String>();
		for (HighscoreEntry e : new HighscoreDbAdapter(app).getScores())
			scores.add(e.getUser() + " " + e.getScore());
		return scores;
	}

	private int state() {
		return moderator.getSessionState().getCurrentState();
	}

	private QuestionBox questionBox() {
		return (QuestionBox) game.findViewById(R.id.thequestionbox);
	}

	private AnswerBox answerBox() {
		return (AnswerBox) game.findViewById(R.id.answerbox);
	}

	private List<String> shownAnswers() {
		List<String> texts = new ArrayList<String>();
		for (AnswerButton b : answerBox().getAnswerButtons())
			texts.add(b.getText().toString());
		return texts;
	}

	private int enabledAnswers() {
		int n = 0;
		for (AnswerButton b : answerBox().getAnswerButtons())
			n += b.isEnabled() && b.getText().length() > 0 ? 1 : 0;
		return n;
	}

	private static List<String> texts(Answer[] answers) {
		List<String> texts = new ArrayList<String>();
		for (Answer a : answers)
			texts.add(a.getText());
		return texts;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static SoundPool soundPool() throws Exception {
		return (SoundPool) staticField(SoundManager.class, "soundPool").get(null);
	}

	private void waitForMusic() throws Exception {
		// Each round idles the looper and sleeps 20 ms of real time, so the loop gives up quietly
		// after about five seconds.
		for (int i = 0; i < 250 && songPlaying() < 0; i++) {
			idle(0);
			Thread.sleep(20);
		}
	}

	/**
	 * @return the index of the song playing, or -1
	 */
	private static int songPlaying() throws Exception {
		// The static playlist holds MediaPlayers. If several are playing, the highest index is
		// returned.
		List<?> playlist = (List<?>) staticField(MusicManager.class, "playlist").get(null);
		int playing = -1;
		for (int i = 0; i < playlist.size(); i++) {
			if (((MediaPlayer) playlist.get(i)).isPlaying())
				playing = i;
		}
		return playing;
	}

	private static Field staticField(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		// setAccessible lets the tests read the managers' private static fields.
		f.setAccessible(true);
		return f;
	}
}
