package net.renriren.quiz.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the game, one process-wide session at a time. A game is 15 questions, one per
 * difficulty 1..15; a wrong answer ends it. Each of the three jokers (50:50, hint, new question)
 * can be used once per game, while a question waits for its answer.
 * <p>
 * States: 0 new game, 1 question loaded, 2 question shown, 3 waiting for the answer, 4 answer
 * evaluated, 5 won, 6 lost, 7 quit, 8 50:50 used, 9 hint used, 10 new question asked for.
 * {@link #advanceState()} moves 0&rarr;1&rarr;2&rarr;3, 3&rarr;4 (only with a logged-in answer),
 * 4&rarr;1 (next difficulty), 5 (after 15) or 6 (wrong), 8/9&rarr;3, 10&rarr;1 (a new question of
 * the same difficulty). Every change is told to the session's {@link StateListener} on the
 * calling thread.
 */
public class Moderator {

	public static final int STATE_NEW = 0;
	public static final int STATE_LOADED = 1;
	public static final int STATE_SHOWN = 2;
	public static final int STATE_WAITING = 3;
	public static final int STATE_EVALUATED = 4;
	public static final int STATE_WON = 5;
	public static final int STATE_LOST = 6;
	public static final int STATE_QUIT = 7;
	public static final int STATE_FIFTY = 8;
	public static final int STATE_HINT = 9;
	public static final int STATE_SKIP = 10;

	private static final int LAST_DIFFICULTY = 15;

	private static Moderator instance;

	private QuestionProvider questionProvider;

	private GameState session = new GameState();

	private Moderator() {
	}

	/**
	 * @return the one Moderator of the process, never null
	 */
	public static synchronized Moderator getInstance(Context context) {
		if (instance == null)
			instance = new Moderator();
		return instance;
	}

	public void setQuestionProvider(QuestionProvider questionProvider) {
		this.questionProvider = questionProvider;
	}

	public GameState getSessionState() {
		return session;
	}

	/**
	 * Replaces the session without telling any listener. A session saved halfway through a
	 * change (states 1, 2, 4, 8, 9, 10) is first carried on to where it rests (3, 5 or 6).
	 */
	public void loadGameState(GameState gameState) {
		session = gameState != null ? gameState : new GameState();
		while (isPassing(session.state))
			next();
	}

	/**
	 * @return the question on screen, or null before the first one is loaded
	 */
	public Question getCurrentQuestion() {
		return session.question;
	}

	/**
	 * Starts a new game (state 0) when the session has not begun or is over (5, 6, 7). A running
	 * game is left alone.
	 */
	public void startNewSession() {
		final int state = session.state;
		if (state == STATE_NEW || state == STATE_WON || state == STATE_LOST
				|| state == STATE_QUIT) {
			session.reset();
			session.changeState(STATE_NEW);
		}
	}

	/**
	 * Ends the game (state 7).
	 */
	public void quitSession() {
		session.changeState(STATE_QUIT);
	}

	/**
	 * Moves the session on by one step. Does nothing in state 3 until an answer is logged in,
	 * and nothing in states 5, 6 and 7.
	 */
	public void advanceState() {
		final int before = session.state;
		next();
		if (session.state != before)
			session.changeState(session.state);
	}

	/**
	 * Logs in the answer the player chose. Only while the question waits for its answer (state
	 * 3), and only one of its enabled answers; {@link #advanceState()} then evaluates it.
	 *
	 * @return true if the answer was logged in
	 */
	public boolean logInAnswer(Answer answer) {
		final Question q = session.question;
		if (session.state != STATE_WAITING || q == null || answer == null
				|| !answer.isEnabeled())
			return false;
		boolean found = false;
		for (Answer a : q.getShuffledAnswers())
			found |= a == answer;
		if (!found)
			return false;
		for (Answer a : q.getShuffledAnswers())
			a.setLoggedIn(a == answer);
		return true;
	}

	public boolean isFiftyFiftyAvailable() {
		return session.fiftyFiftyAvailable;
	}

	public boolean isHintAvailable() {
		return session.hintAvailable;
	}

	public boolean isSkipAvailable() {
		return session.skipAvailable;
	}

	/**
	 * 50:50 joker: disables two wrong answers (state 8).
	 */
	public void useFiftyFifty() {
		if (!session.fiftyFiftyAvailable || !isWaitingForAnswer())
			return;
		session.fiftyFiftyAvailable = false;
		final List<Answer> wrong = new ArrayList<Answer>();
		for (Answer a : session.question.getShuffledAnswers()) {
			if (!a.isCorrect() && a.isEnabeled())
				wrong.add(a);
		}
		Collections.shuffle(wrong);
		for (int i = 0; i < 2 && i < wrong.size(); i++)
			wrong.get(i).setEnabled(false);
		session.changeState(STATE_FIFTY);
	}

	/**
	 * Hint joker (state 9); the hint itself is {@link #getHint()}.
	 */
	public void useHint() {
		if (!session.hintAvailable || !isWaitingForAnswer())
			return;
		session.hintAvailable = false;
		session.changeState(STATE_HINT);
	}

	/**
	 * New-question joker (state 10); the next {@link #advanceState()} loads another question of
	 * the same difficulty.
	 */
	public void skipQuestion() {
		if (!session.skipAvailable || !isWaitingForAnswer())
			return;
		session.skipAvailable = false;
		session.changeState(STATE_SKIP);
	}

	/**
	 * @return true if the current question has a hint
	 */
	public boolean hasHint() {
		final String hint = getHint();
		return hint != null && hint.trim().length() > 0;
	}

	/**
	 * @return the hint of the current question, or null
	 */
	public String getHint() {
		return session.question == null ? null : session.question.getHint();
	}

	private boolean isWaitingForAnswer() {
		return session.state == STATE_WAITING && session.question != null;
	}

	private static boolean isPassing(int state) {
		return state == STATE_LOADED || state == STATE_SHOWN || state == STATE_EVALUATED
				|| state == STATE_FIFTY || state == STATE_HINT || state == STATE_SKIP;
	}

	/**
	 * Makes one step of the state machine without telling the listener.
	 */
	private void next() {
		final GameState s = session;
		switch (s.state) {
		case STATE_NEW:
			s.question = loadQuestion(s.difficulty, null);
			s.state = STATE_LOADED;
			break;
		case STATE_LOADED:
			s.state = STATE_SHOWN;
			break;
		case STATE_SHOWN:
		case STATE_FIFTY:
		case STATE_HINT:
			s.state = STATE_WAITING;
			break;
		case STATE_WAITING: {
			Answer chosen = null;
			for (Answer a : s.question.getShuffledAnswers()) {
				if (a.isLoggedIn())
					chosen = a;
			}
			if (chosen != null) {
				s.question.setState(chosen.isCorrect() ? Question.CORRECT : Question.WRONG);
				s.state = STATE_EVALUATED;
			}
		}
			break;
		case STATE_EVALUATED:
			if (s.question.getState() != Question.CORRECT) {
				s.state = STATE_LOST;
			} else if (s.difficulty >= LAST_DIFFICULTY) {
				s.state = STATE_WON;
			} else {
				s.difficulty++;
				s.question = loadQuestion(s.difficulty, null);
				s.state = STATE_LOADED;
			}
			break;
		case STATE_SKIP:
			s.question = loadQuestion(s.difficulty, s.question);
			s.state = STATE_LOADED;
			break;
		default:
			// 5, 6, 7: the game is over
			break;
		}
	}

	/**
	 * Asks the provider for a question, a few times over if it gives back the one to replace.
	 */
	private Question loadQuestion(int difficulty, Question replaced) {
		if (questionProvider == null)
			throw new IllegalStateException("No QuestionProvider set");
		Question q = questionProvider.getQuestion(difficulty);
		for (int i = 0; i < 5 && replaced != null && q != null && q.getId() != null
				&& q.getId().equals(replaced.getId()); i++)
			q = questionProvider.getQuestion(difficulty);
		return q;
	}
}
