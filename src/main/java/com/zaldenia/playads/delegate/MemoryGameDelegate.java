/*
 * Runs a memory card game over the promos in a grid. When the adapter reports a win, it shows a
 * win text and then opens the winning promo. The grid is padded on the left so four fixed-size
 * cells sit centred, and the padding is recomputed on rotation. Once loading is done, the adapter
 * is told to show its hint.
 */
package com.zaldenia.playads.delegate;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.delegate.adapter.MemoryGameAdapter;
import com.zaldenia.playads.delegate.adapter.MemoryGameAdapter.MemoryGameWinListener;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.util.Res;
import com.zaldenia.playads.util.ScreenUtil;

import java.util.List;

import org.droidparts.util.ui.ViewUtils;

public class MemoryGameDelegate extends AbstractDelegate implements MemoryGameWinListener {

	/**
	 * Both delays are in milliseconds, as postDelayed expects.
	 */
	private static final long WIN_TEXT_DELAY = 1000;
	private static final long PLAY_STORE_DELAY = 1000;

	TextView mWinText;

	private List<Promo> mGames;

	private GridView gamesGrid;
	private MemoryGameAdapter memoryGameAdapter;

	public MemoryGameDelegate(PlayAdsActivity act, Settings settings, List<Promo> games) {
		super(act, settings);
		mGames = games;
	}

	private static int getGridPaddingLeft(Context ctx) {
		// Width of four cells in pixels. Example: a 1080 px screen with 200 px cells gives w = 800
		// and a left padding of 140.
		float w = Res.dpPxSize(ctx, "al_memory_cell_size") * 4f;
		return (int) ((ScreenUtil.getScreenWidth(ctx) - w) / 2f);
	}

	private void initGamesAdapter() {
		memoryGameAdapter = new MemoryGameAdapter(act, imageFetcher, settings, countingListener, this);
		memoryGameAdapter.setContent(mGames);
		gamesGrid.setAdapter(memoryGameAdapter);
	}

	private void setPadding() {
		gamesGrid.setPadding(getGridPaddingLeft(act), 0, 0, 0);
	}

	private void startGoToPlaystoreTask(final Promo promo) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setInvisible(false, mWinText);
			};
		}, WIN_TEXT_DELAY);
		// This task runs at 2000 ms in total, so the win text is visible for about one second
		// before the store opens.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showInPlayStore(promo);
			};
		}, WIN_TEXT_DELAY + PLAY_STORE_DELAY);
	}

	@Override
	protected String getContentLayoutName() {
		return "al_delegate_memory_game";
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.MEMORY_GAME;
	}

	@Override
	public void notifyWon(Promo promo) {
		startGoToPlaystoreTask(promo);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mWinText = (TextView) findViewById("al_memory_game_text");
		gamesGrid = (GridView) findViewById("al_memory_game_grid");

		// Hidden with its space kept until a win makes it visible.
		ViewUtils.setInvisible(true, mWinText);
		mWinText.setText(settings.strings.slotMachineWon);

		initGamesAdapter();
		setPadding();
	}

	@Override
	protected void onLoadingDone() {
		super.onLoadingDone();
		// The hint waits until loading has finished, so it is not shown over images still being
		// fetched.
		memoryGameAdapter.showHint();
	}

	@Override
	public void onRotate() {
		super.onRotate();
		setPadding();
	}

}
