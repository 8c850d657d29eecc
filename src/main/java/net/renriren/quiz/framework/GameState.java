package net.renriren.quiz.framework;

import android.content.Context;

import java.io.Serializable;

/**
 * The state of one game: state id, difficulty 1..15, current question (with its answer order)
 * and the three jokers. A new GameState is a game that has not begun (state 0, no question).
 * The listener is not saved with it.
 */
public class GameState implements Serializable {

	private static final long serialVersionUID = 1L;

	int state;
	int difficulty;
	Question question;
	boolean fiftyFiftyAvailable;
	boolean hintAvailable;
	boolean skipAvailable;

	private transient StateListener stateListener;

	public GameState() {
		reset();
	}

	/**
	 * @return the Moderator's current session, for saving in a Bundle
	 */
	public static GameState saveGameState(Context context) {
		return Moderator.getInstance(context).getSessionState();
	}

	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}

	public int getCurrentState() {
		return state;
	}

	/**
	 * Back to state 0: difficulty 1, no question, all jokers available.
	 */
	void reset() {
		state = Moderator.STATE_NEW;
		difficulty = 1;
		question = null;
		fiftyFiftyAvailable = true;
		hintAvailable = true;
		skipAvailable = true;
	}

	/**
	 * Sets the state and tells the listener, if any, on the calling thread.
	 */
	void changeState(int newState) {
		state = newState;
		if (stateListener != null)
			stateListener.onStateChanged(newState);
	}
}
