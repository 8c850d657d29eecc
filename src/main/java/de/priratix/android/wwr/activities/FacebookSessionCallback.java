/*
 * Reacts to Facebook session changes. Once a session is open, it fetches the user through the
 * login screen, makes that session active, opens the high scores and closes the login screen. Any
 * state in which the session is not open is ignored.
 */
package de.priratix.android.wwr.activities;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
    final AFacebookLogin owner;

    FacebookSessionCallback(AFacebookLogin pOwner) {
        super();
        this.owner = pOwner;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (session.isOpened()) {
            owner.fetchUserInfo(session);
            Session.setActiveSession(session);
            owner.openHighScores();
            owner.finish();
        }
    }

}
