// Stand-in for the Facebook SDK 3.x LoginButton: signs a local user in or out, with no server.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

/**
 * Labelled "Log in" or "Log out" after the active session. A click while signed out opens a new
 * session and makes it the active one; a click while signed in closes the active session. It
 * belongs in an activity's layout, since the session is opened for that activity.
 */
public class LoginButton extends Button {

	public LoginButton(Context context) {
		super(context);
		init();
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSession();
			}
		});
		updateLabel();
	}

	private void toggleSession() {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			session.closeAndClearTokenInformation();
		} else {
			Session.openActiveSession(findActivity(), true, null);
		}
		updateLabel();
	}

	private void updateLabel() {
		Session session = Session.getActiveSession();
		setText(session != null && session.isOpened() ? "Log out" : "Log in");
	}

	/** The activity this button lives in, under any context wrappers. */
	private Activity findActivity() {
		Context context = getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper)
			context = ((ContextWrapper) context).getBaseContext();
		return (Activity) context;
	}
}
