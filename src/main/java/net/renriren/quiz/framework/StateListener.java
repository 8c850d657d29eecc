package net.renriren.quiz.framework;

/**
 * Told about every state change of a game session, with the new state id (see {@link Moderator}).
 */
public interface StateListener {
	public abstract void onStateChanged(int stateId);
}
