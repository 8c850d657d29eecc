/*
 * Saves the Facebook user's name and id through AppUtils when the user request for a session
 * completes.
 */
package de.priratix.android.wwr.activities;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import de.priratix.android.wwr.support.AppUtils;

class FacebookUserCallback implements Request.GraphUserCallback {
    final AFacebookLogin owner;

    private final Session session;

    FacebookUserCallback(AFacebookLogin pOwner, Session pSession) {
        super();
        this.owner = pOwner;
        this.session = pSession;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        // A reply is kept only if its session is still the active one. A reply for a session that
        // has since been replaced, or a reply without a user, saves nothing.
        if (session == Session.getActiveSession()) {
            if (user != null) {
                String name = user.getName();
                String userId = user.getId();
                AppUtils.setFacebookName(owner, name);
                AppUtils.setFacebookId(owner, userId);
            }
        }
        response.getError();
    }

}
