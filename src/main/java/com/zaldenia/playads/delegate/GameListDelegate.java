/*
 * Shows promos in a list under a gradient header bar with a logo. On 10-inch screens it adds a
 * three-part banner built around the first promo's landscape image. The list has one column, or
 * two on a tablet in landscape, so a row can hold two promos. onTouch records which half of the
 * list was touched before the item click arrives, and onItemClick passes that side with the row
 * position to the adapter to pick the promo. Rotation rebuilds the list so the column count
 * matches the new orientation.
 */
package com.zaldenia.playads.delegate;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.delegate.adapter.GameListAdapter;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.util.ScreenUtil;
import com.zaldenia.playads.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.util.ui.ViewUtils;

public class GameListDelegate extends AbstractDelegate implements View.OnTouchListener, AdapterView.OnItemClickListener {

	/**
	 * addAll copies the caller's elements into a list this delegate owns.
	 */
	private final List<Promo> promos = new ArrayList<Promo>();

	private GameListAdapter adapter;

	private LinearLayout headerBarView;
	private ImageView headerBarImageView;
	private LinearLayout headerBarTabletView;
	private ImageView leftBannerView;
	private ImageView centerBannerView;
	private ImageView rightBannerView;
	private ListView listView;

	private boolean touchedRight = false;

	public GameListDelegate(PlayAdsActivity act, Settings settings, List<Promo> promos) {
		super(act, settings);
		this.promos.addAll(promos);
	}

	private void initHeaderBar() {
		int bgColor1 = settings.colors.gamesListHeaderBarStart;
		int bgColor2 = settings.colors.gamesListHeaderBarEnd;
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { bgColor1,
				bgColor2 });
		ViewUtil.setBackground(headerBarView, gd);
		// Requires at least one header logo in the settings, or get(0) throws.
		String logoUrl = settings.assets.headerBarLogos.get(0).portraitUrl;
		countingListener.incrementCount(1);
		imageFetcher.attachScaled(logoUrl, headerBarImageView, countingListener);

		if (ScreenUtil.is10Inch(act)) {
			// Three loads follow, so the counter is raised by three at once, and each load gets
			// the same listener.
			countingListener.incrementCount(3);
			// On 10-inch screens the promo list must not be empty.
			imageFetcher.attachUnscaled(promos.get(0).getLandscapeImage(), centerBannerView, countingListener);
			imageFetcher.attachScaled(imgUrlUtil.getGameListLeftPaddingImage(), leftBannerView, countingListener);
			imageFetcher.attachScaled(imgUrlUtil.getGameListRightPaddingImage(), rightBannerView, countingListener);
		} else {
			// On smaller screens the banner row is removed from layout entirely, not just hidden.
			ViewUtils.setGone(true, headerBarTabletView);
		}
	}

	private void initList() {
		// Tablet in landscape gives 2 columns. Every other case, including a tablet in portrait,
		// gives 1.
		int columnCount = (ScreenUtil.isTablet(act) && !ScreenUtil.isPortrait(act)) ? 2 : 1;
		adapter = new GameListAdapter(act, imageFetcher, columnCount, settings, countingListener);
		listView.setAdapter(adapter);
		adapter.setContent(promos);
	}

	@Override
	protected String getContentLayoutName() {
		return "al_delegate_game_list";
	}

	@Override
	public void onClick(View v) {
		if (v == headerBarTabletView) {
			// A tap on the tablet banner is handled like a tap on the left column of list position 0,
			// the promo the banner shows.
			touchedRight = false;
			onItemClick(null, null, 0, -1L);
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		headerBarView = (LinearLayout) findViewById("view_header_bar");
		headerBarImageView = (ImageView) findViewById("view_header_bar_image");
		headerBarTabletView = (LinearLayout) findViewById("view_header_bar_tablet");
		leftBannerView = (ImageView) findViewById("view_header_banner_left");
		centerBannerView = (ImageView) findViewById("view_header_banner_center");
		rightBannerView = (ImageView) findViewById("view_header_banner_right");

		listView = (ListView) findViewById("list");
		// Set so touchedRight is updated from the touch before the list reports the item click.
		listView.setOnTouchListener(this);

		headerBarTabletView.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		initHeaderBar();
		initList();
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.GAME_LIST;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Promo g = adapter.getItem(pos, touchedRight);
		showInPlayStore(g);
	}

	@Override
	public void onRotate() {
		super.onRotate();
		// A new adapter recomputes the column count for the new orientation.
		initList();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// remembers which column of a two-column row was touched
		if (adapter.getColumnCount() == 1) {
			touchedRight = false;
		} else {
			// Example: width 800 gives a half of 400. x = 450 selects the right column, and x =
			// 400 counts as left.
			int halfOfList = listView.getWidth() / 2;
			touchedRight = event.getX() > halfOfList;
		}
		// Returning false leaves the touch to the list, so its item click still fires.
		return false;
	}

}
