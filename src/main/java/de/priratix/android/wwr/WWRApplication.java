package de.priratix.android.wwr;

import android.app.Application;

import com.facebook.Session;

import de.priratix.android.wwr.support.QuestionRepository;

import net.renriren.quiz.framework.Moderator;

/**
 * The application: hands the question database to the quiz Moderator and answers what the
 * screens ask about the sign-in and the ad placements.
 */
public class WWRApplication extends Application {

	/** AATKit placement of the fullscreen ad shown after some games. */
	private static final int FULLSCREEN_PLACEMENT_ID = 1;

	@Override
	public void onCreate() {
		super.onCreate();
		Moderator.getInstance(this).setQuestionProvider(QuestionRepository.getInstance(this));
	}

	/**
	 * @return true while a Facebook session is open, so scores go to the online highscores
	 */
	public static boolean isSocial() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/**
	 * @return the access token of the open Facebook session, or null
	 */
	public static String getFacebookToken() {
		return isSocial() ? Session.getActiveSession().getAccessToken() : null;
	}

	public static int getFullscreenPlacementId() {
		return FULLSCREEN_PLACEMENT_ID;
	}
}
