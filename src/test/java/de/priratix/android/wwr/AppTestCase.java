package de.priratix.android.wwr;

import com.facebook.Session;

import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.QuestionRepository;

import java.lang.reflect.Field;

import net.renriren.quiz.framework.Moderator;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that start the app. Robolectric gives every test a new Application and
 * data directory but keeps static fields, so the app's singletons would keep the context and
 * files of an earlier test. They are dropped after each test, before the next Application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@After
	public void forgetSingletons() throws Exception {
		for (Class<?> singleton : new Class<?>[] { QuestionRepository.class, LevelManager.class,
				Moderator.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Session.setActiveSession(null);
	}
}
