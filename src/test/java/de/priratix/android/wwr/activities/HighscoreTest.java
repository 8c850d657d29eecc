/*
 * Exercises local highscores, sign-in, the online list and score upload against a real server
 * process. GameServerRule starts it and points the app at it. The Drive helpers open screens as a
 * player would: menu, sign-in, game, game over. Server state is checked through received(), and
 * asynchronous loading is waited for with until, which runs the main looper in 50 ms steps for at
 * most 10 s. One test counts Volley dispatcher threads to catch screens that keep their request
 * threads after closing.
 */
package de.priratix.android.wwr.activities;

import static de.priratix.android.wwr.activities.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import de.priratix.android.wwr.AppTestCase;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.HighscoreDbAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Local highscores, sign-in, online highscores and the score upload. */
public class HighscoreTest extends AppTestCase {
	/**
	 * JUnit needs the rule field to be public. Each test gets a fresh server, so received() starts
	 * empty.
	 */
	@Rule
	public GameServerRule server = new GameServerRule();

	/**
	 * JUnit builds a new instance for each test, so this field is read anew every time.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void highscoreButtonListsTheSavedTopTenBestFirst() throws Exception {
		HighscoreDbAdapter db = new HighscoreDbAdapter(app);
		// Saves eleven scores, 100 to 1,100. The list shows ten, best first: P11 with 1,100 heads
		// it, P2 with 200 is last, and P1 is dropped.
		for (int i = 1; i <= 11; i++)
			db.saveScore("P" + i, i * 100);
		AWelcomeScreen menu = menu();
		menu.findViewById(R.id.highscore_button).performClick();
		AHighScore screen = open(AHighScore.class, next(menu, AHighScore.class));

		ListView list = (ListView) screen.findViewById(R.id.qlfragment);
		assertEquals(10, list.getAdapter().getCount());
		assertRow(list, 0, R.id.user, "P11", R.id.row_score, AppUtils.formatMoney(1100));
		assertRow(list, 9, R.id.user, "P2", R.id.row_score, AppUtils.formatMoney(200));
		// signed out, the screen offers the sign-in
		assertEquals(View.VISIBLE, screen.findViewById(R.id.highscorePostPanel).getVisibility());
		// Signed out, the social button leads to the sign-in screen. next() asserts that class.
		screen.findViewById(R.id.socialButton).performClick();
		next(screen, AFacebookLogin.class);
	}

	@Test
	public void signInStoresThePlayerAndOpensTheSignedInHighscores() throws Exception {
		AWelcomeScreen menu = menu();
		// Clicks the menu's sign-in button, opens AFacebookLogin, and presses its login button.
		AFacebookLogin login = signIn(menu, R.id.facebook_button);

		assertEquals("Player", AppUtils.getFacebookName(app));
		assertTrue(AppUtils.getFacebookId(app).startsWith("local-"));
		assertTrue(login.isFinishing());
		// The finishing sign-in screen opens the highscores. Signed in, the social button and post
		// panel are gone and the online HighscoreFragment is present.
		AHighScore screen = open(AHighScore.class, next(login, AHighScore.class));
		assertEquals(View.GONE, screen.findViewById(R.id.socialButton).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.highscorePostPanel).getVisibility());
		assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.highscoreFragment) instanceof HighscoreFragment);
	}

	@Test
	public void signedInTheHighscoreScreenShowsTheServersList() throws Exception {
		// The two scores are posted straight to the server before sign-in, so the list it returns
		// holds exactly these two entries.
		server.post("/fbapi/setHighscore?token=t&fbId=a1&name=Ann", "score=1000");
		server.post("/fbapi/setHighscore?token=t&fbId=b2&name=Bob", "score=32000");
		AFacebookLogin login = signIn(menu(), R.id.facebook_button);
		AHighScore screen = open(AHighScore.class, next(login, AHighScore.class));

		final ListView list = (ListView) screen.findViewById(R.id.list_highscore);
		// The list loads in the background, hence the wait rather than a direct check.
		until(() -> list.getAdapter().getCount() == 2);
		// Ranked by score, highest first: 32,000 comes before 1,000 and carries rank "1".
		assertRow(list, 0, R.id.rank, "1", R.id.name, "Bob");
		assertRow(list, 1, R.id.score, AppUtils.formatMoney(1000), R.id.name, "Ann");
		assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());

		// the stand-in has no pictures: the avatars show the placeholder
		until(() -> list.getChildCount() == 2);
		ImageView avatar = (ImageView) list.getChildAt(1).findViewById(R.id.avatar);
		assertEquals(R.drawable.nopic, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void signedInGamesSendTheirScoreAndQueueItWhileOffline() throws Exception {
		AWelcomeScreen menu = menu();
		signIn(menu, R.id.facebook_button);
		String fbId = AppUtils.getFacebookId(app);
		ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

		// offline (no active network, both radios disconnected): the score (100, lost at question 2) is queued
		NetworkInfo online = net.getActiveNetworkInfo();
		// The current network info is kept in online and restored later. Until then there is no
		// active network, and both mobile and Wi-Fi report DISCONNECTED.
		shadowOf(net).setActiveNetworkInfo(null);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(net).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		endGame(menu, 2);
		// Lost at question 2 the game pays 100. That score is queued in a JSON array under the
		// player's id, and nothing reaches the server.
		assertEquals(100, AppUtils.loadQueuedScores(app).getJSONArray(fbId).getInt(0));
		assertEquals(0, server.received().length());

		// online: the next score (1,000, lost at question 4) goes up, then the queue
		shadowOf(net).setActiveNetworkInfo(online);
		// Back online, losing at question 4 pays 1,000. The wait below ends once the queue entry
		// for this id is gone.
		endGame(menu, 4);
		until(() -> !AppUtils.loadQueuedScores(app).has(fbId));
		JSONArray got = server.received();
		// Two requests arrive in order: first the new score as the form string "1000", then the
		// queued "100".
		assertEquals(2, got.length());
		JSONObject first = got.getJSONObject(0);
		assertEquals("/fbapi/setHighscore", first.getString("path"));
		assertEquals(fbId, first.getString("fbId"));
		assertEquals("Player", first.getString("name"));
		assertEquals("1000", first.getString("score"));
		assertEquals("100", got.getJSONObject(1).getString("score"));
	}

	@Test
	public void aHighscoreListTheServerDoesNotAnswerSaysSo() throws Exception {
		AFacebookLogin login = signIn(menu(), R.id.facebook_button);
		// Stopping the server before the screen opens makes its request fail. The progress view
		// must hide, a toast must appear, and the list must stay empty.
		server.stop();
		AHighScore screen = open(AHighScore.class, next(login, AHighScore.class));
		until(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
		assertEquals("The highscores could not be loaded.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) screen.findViewById(R.id.list_highscore)).getAdapter().getCount());
	}

	@Test
	public void closedHighscoreScreensLeaveNoRequestThreads() throws Exception {
		AFacebookLogin login = signIn(menu(), R.id.facebook_button);
		Intent highscores = next(login, AHighScore.class);
		// Three screens are opened and fully destroyed. If any left its dispatcher threads
		// running, the count would stay above before and until would time out.
		int before = requestThreads();
		for (int i = 0; i < 3; i++)
			Robolectric.buildActivity(AHighScore.class, highscores).setup().pause().stop().destroy();
		until(() -> requestThreads() == before);
	}

	/**
	 * Counts live threads that are Volley NetworkDispatcher or CacheDispatcher instances.
	 */
	private static int requestThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet())
			n += t instanceof NetworkDispatcher || t instanceof CacheDispatcher ? 1 : 0;
		return n;
	}

	/** Plays a game from the menu, loses it at the given question and ends it on the game-over screen. */
	private void endGame(AWelcomeScreen menu, int lostAt) throws Exception {
		// play() turns question animation off, starts the game and waits for state 3. loseAt
		// answers correctly while the difficulty is below lostAt, then answers wrong.
		AGame game = play(menu);
		loseAt(lostAt);
		// The game-over screen is started for result. Its result is handed back to the game after
		// the review button closes it, and idle() runs the work the game posts.
		Intent overIntent = shadowOf(game).getNextStartedActivityForResult().intent;
		AGameOver over = open(AGameOver.class, overIntent);
		over.findViewById(R.id.btn_review).performClick();
		shadowOf(game).receiveResult(overIntent, shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
		idle();
	}

	/**
	 * The row is built straight from the adapter with no recycled view, so it can be checked
	 * before the list lays itself out.
	 */
	private static void assertRow(ListView list, int position, int id1, String text1, int id2, String text2) {
		ListAdapter adapter = list.getAdapter();
		View row = adapter.getView(position, null, list);
		assertEquals(text1, ((TextView) row.findViewById(id1)).getText().toString());
		assertEquals(text2, ((TextView) row.findViewById(id2)).getText().toString());
	}
}
