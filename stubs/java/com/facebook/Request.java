// Stand-in for the Facebook SDK 3.x Request: the "me" request is answered on the device, with no server.
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.facebook.model.GraphUser;

/**
 * The local user is named by the default preference "playername", or "Player" when it is not
 * set; the id is "local-" plus the hex hash of that name, so the same name always gets the same id.
 */
public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/** Answers the callback later, on the main thread. */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				complete();
			}
		});
	}

	private void complete() {
		if (callback == null)
			return;
		if (session == null || !session.isOpened()) {
			callback.onCompleted(null, new Response(new FacebookRequestError("session is not open")));
			return;
		}
		String name = PreferenceManager.getDefaultSharedPreferences(session.getContext()).getString("playername", null);
		if (name == null || name.length() == 0)
			name = "Player";
		callback.onCompleted(new LocalUser("local-" + Integer.toHexString(name.hashCode()), name), new Response(null));
	}

	private static class LocalUser implements GraphUser {
		private final String id;
		private final String name;

		LocalUser(String id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getName() {
			return name;
		}
	}
}
