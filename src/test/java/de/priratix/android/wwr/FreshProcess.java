package de.priratix.android.wwr;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.QuestionRepository;

/**
 * Robolectric gives every test a new application with a new data directory, but the classes, and
 * with them the app's process-wide singletons, stay loaded from the test before: the question
 * repository and the level manager would still read that test's files. {@link #begin()} drops
 * them and lets the application register the question repository again, as a new process does.
 */
public final class FreshProcess {

	private FreshProcess() {
	}

	public static void begin() throws Exception {
		for (Class<?> singleton : new Class<?>[] { QuestionRepository.class, LevelManager.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		RuntimeEnvironment.getApplication().onCreate();
	}
}
