// Stand-in for the Facebook SDK 3.x Session: a local sign-in with no server, kept in memory only.
package com.facebook;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A session is opened (by the LoginButton) on this device alone: it gets a random access token
 * and no server is asked. The active session lives in a static field, so it lasts as long as
 * the process. Every state change is told to the session's callbacks at once, on the caller's
 * thread.
 */
public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	/** Callbacks that move to whichever session becomes active (UiLifecycleHelper's, while resumed). */
	private static final List<StatusCallback> followers = new ArrayList<StatusCallback>();

	private final Context context;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	Session(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/** Moves the following callbacks from the old active session to the new one. */
	public static void setActiveSession(Session session) {
		if (session == activeSession)
			return;
		for (StatusCallback callback : followers) {
			if (activeSession != null)
				activeSession.callbacks.remove(callback);
			if (session != null)
				session.addCallback(callback);
		}
		activeSession = session;
	}

	static void follow(StatusCallback callback) {
		if (!followers.contains(callback))
			followers.add(callback);
		if (activeSession != null)
			activeSession.addCallback(callback);
	}

	static void unfollow(StatusCallback callback) {
		followers.remove(callback);
		if (activeSession != null)
			activeSession.callbacks.remove(callback);
	}

	private void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback))
			callbacks.add(callback);
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	/** The token of an opened session, else null. */
	public String getAccessToken() {
		return isOpened() ? accessToken : null;
	}

	/** No sign-in screen is started here, so no result belongs to this session. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	Context getContext() {
		return context;
	}

	/**
	 * Makes a new session the active one and opens it at once with a random token; no sign-in
	 * screen is shown, whatever allowLoginUI says. The callback, if any, hears the opening.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (callback != null)
			session.addCallback(callback);
		session.accessToken = UUID.randomUUID().toString();
		session.setState(SessionState.OPENED);
		return session;
	}

	/** Signs out: the session stays active but closed, and its token is gone. */
	public void closeAndClearTokenInformation() {
		accessToken = null;
		setState(SessionState.CLOSED);
	}

	private void setState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, newState, null);
	}
}
