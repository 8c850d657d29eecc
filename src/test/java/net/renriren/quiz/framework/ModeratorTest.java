package net.renriren.quiz.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The game's rules, as the Moderator keeps them.
 */
public class ModeratorTest {

	/** Two questions per difficulty, handed out in turn; only the first has a hint. */
	private static class TwoPerDifficulty extends QuestionProvider {
		private final int[] served = new int[16];

		@Override
		public Question getQuestion(int difficulty) {
			long id = difficulty * 10 + served[difficulty]++ % 2;
			return new Question(id, difficulty, "test", "Question " + id, "right", "wrong 1",
					"wrong 2", "wrong 3", id % 10 == 0 ? "a hint" : null, null, null);
		}
	}

	private Moderator moderator;
	private final List<Integer> told = new ArrayList<Integer>();

	@Before
	public void newGame() {
		moderator = Moderator.getInstance(null);
		moderator.setQuestionProvider(new TwoPerDifficulty());
		moderator.loadGameState(null);
		moderator.getSessionState().setStateListener(new StateListener() {
			public void onStateChanged(int stateId) {
				told.add(stateId);
			}
		});
		moderator.startNewSession();
	}

	@Test
	public void statesRunInOrderToAWinAtTheFifteenthQuestion() {
		toQuestion();
		assertEquals(Arrays.asList(0, 1, 2, 3), told);
		moderator.advanceState(); // no answer yet
		moderator.startNewSession(); // a running game goes on
		assertEquals(3, state());
		assertFalse(moderator.logInAnswer(new Question(1L, 1, "", "", "right", "", "", "", null,
				null, null).getCorrect())); // not an answer of this question

		for (int d = 1; d <= 15; d++) {
			assertEquals(d, moderator.getCurrentQuestion().getDifficulty());
			told.clear();
			assertTrue(moderator.logInAnswer(moderator.getCurrentQuestion().getCorrect()));
			moderator.advanceState();
			moderator.advanceState();
			if (d < 15) {
				assertEquals(Arrays.asList(4, 1), told);
				moderator.advanceState();
				moderator.advanceState();
			}
		}
		assertEquals(Arrays.asList(4, 5), told);
		assertEquals(15, moderator.getCurrentQuestion().getDifficulty()); // 5,000,000 won

		moderator.startNewSession();
		assertEquals(0, state());
		assertTrue(moderator.isFiftyFiftyAvailable() && moderator.isHintAvailable()
				&& moderator.isSkipAvailable());
		toQuestion();
		assertEquals(1, moderator.getCurrentQuestion().getDifficulty());
	}

	@Test
	public void aWrongAnswerLosesAtTheQuestionItWasGivenTo() {
		toQuestion();
		answer(false);
		assertEquals(6, state());
		assertEquals(1, moderator.getCurrentQuestion().getDifficulty()); // nothing won

		moderator.startNewSession();
		toQuestion();
		for (int d = 1; d < 5; d++) {
			answer(true);
			moderator.advanceState();
			moderator.advanceState();
		}
		answer(false);
		assertEquals(6, state());
		assertEquals(5, moderator.getCurrentQuestion().getDifficulty()); // the fourth level's amount
		moderator.advanceState();
		assertEquals(6, state());
	}

	@Test
	public void eachJokerWorksOnceAndTheNewQuestionKeepsTheDifficulty() {
		assertEquals(0, state());
		moderator.useFiftyFifty(); // not before the question waits
		assertTrue(moderator.isFiftyFiftyAvailable());
		toQuestion();
		answer(true);
		moderator.advanceState();
		moderator.advanceState();
		final Question question = moderator.getCurrentQuestion();
		told.clear();

		moderator.useFiftyFifty();
		moderator.advanceState();
		moderator.useFiftyFifty();
		assertEquals(Arrays.asList(8, 3), told);
		assertFalse(moderator.isFiftyFiftyAvailable());
		assertEquals(2, enabled(question));
		assertTrue(question.getCorrect().isEnabeled());
		for (Answer a : question.getShuffledAnswers()) {
			if (!a.isEnabeled())
				assertFalse(moderator.logInAnswer(a));
		}

		told.clear();
		moderator.useHint();
		moderator.advanceState();
		moderator.useHint();
		assertEquals(Arrays.asList(9, 3), told);
		assertEquals("a hint", moderator.getHint());

		told.clear();
		moderator.skipQuestion();
		moderator.advanceState();
		moderator.advanceState();
		moderator.advanceState();
		moderator.skipQuestion();
		assertEquals(Arrays.asList(10, 1, 2, 3), told);
		Question replacement = moderator.getCurrentQuestion();
		assertNotEquals(question.getId(), replacement.getId());
		assertEquals(2, replacement.getDifficulty());
		assertEquals(4, enabled(replacement));
		assertFalse(moderator.hasHint());
		assertFalse(moderator.isHintAvailable() || moderator.isSkipAvailable());
	}

	@Test
	public void aSavedGameGoesOnWhereItWasSaved() throws Exception {
		toQuestion();
		moderator.useFiftyFifty();
		moderator.advanceState();
		final Question question = moderator.getCurrentQuestion();
		byte[] waiting = save();
		assertTrue(moderator.logInAnswer(question.getCorrect()));
		moderator.advanceState();
		byte[] evaluated = save();

		moderator.loadGameState(null);
		moderator.loadGameState(load(waiting));
		Question restored = moderator.getCurrentQuestion();
		assertEquals(3, state());
		assertEquals(question.getId(), restored.getId());
		assertArrayEquals(texts(question.getShuffledAnswers()), texts(restored.getShuffledAnswers()));
		assertEquals(2, enabled(restored));
		assertFalse(moderator.isFiftyFiftyAvailable());
		assertTrue(moderator.isHintAvailable());

		moderator.loadGameState(load(evaluated)); // saved while the right answer showed
		assertEquals(3, state());
		assertEquals(2, moderator.getCurrentQuestion().getDifficulty());
	}

	/** Moves a new game on to its question, as the game screen does. */
	private void toQuestion() {
		moderator.advanceState();
		moderator.advanceState();
		moderator.advanceState();
	}

	private void answer(boolean right) {
		for (Answer a : moderator.getCurrentQuestion().getShuffledAnswers()) {
			if ((a == moderator.getCurrentQuestion().getCorrect()) == right && a.isEnabeled()) {
				assertTrue(moderator.logInAnswer(a));
				moderator.advanceState();
				moderator.advanceState();
				return;
			}
		}
	}

	private int state() {
		return moderator.getSessionState().getCurrentState();
	}

	private static int enabled(Question q) {
		int n = 0;
		for (Answer a : q.getShuffledAnswers())
			n += a.isEnabeled() ? 1 : 0;
		return n;
	}

	private static String[] texts(Answer[] answers) {
		String[] texts = new String[answers.length];
		for (int i = 0; i < answers.length; i++)
			texts[i] = answers[i].getText();
		return texts;
	}

	private byte[] save() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(GameState.saveGameState(null));
		out.close();
		return bytes.toByteArray();
	}

	private static GameState load(byte[] saved) throws Exception {
		return (GameState) new ObjectInputStream(new ByteArrayInputStream(saved)).readObject();
	}
}
