package de.priratix.android.wwr;

import com.facebook.Session;

import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.QuestionRepository;

import java.lang.reflect.Field;

import net.renriren.quiz.framework.Moderator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Base of the tests that start the app. Robolectric gives every test a new Application and
 * data directory but keeps static fields, so the app's singletons would keep the context and
 * files of an earlier test. They are dropped after each test, before the next Application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** Robolectric's MediaPlayer plays only sources it is told about: the game's music. */
	@Before
	public void knowTheMusic() {
		for (int song : new int[] { R.raw.nextloop, R.raw.nextloop2, R.raw.wwr_ntbx })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ RuntimeEnvironment.getApplication().getPackageName() + "/" + song),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void forgetSingletons() throws Exception {
		for (Class<?> singleton : new Class<?>[] { QuestionRepository.class, LevelManager.class,
				Moderator.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Field levelListeners = LevelManager.class.getDeclaredField("listeners");
		levelListeners.setAccessible(true);
		((java.util.List<?>) levelListeners.get(null)).clear();
		Session.setActiveSession(null);
	}
}
