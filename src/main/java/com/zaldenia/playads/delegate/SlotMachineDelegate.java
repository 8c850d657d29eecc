/*
 * Runs a three-reel slot machine that lands on promos and opens the matching one in the store on a
 * win. A click on the spin button calls doSpin, which decides whether to force a win and scrolls
 * each reel to a target through spinWheel. The reels report scroll start and end to this listener,
 * and the spinning set tracks which reels are still moving. That way startedSpinning runs once at
 * the first start and stoppedSpinning once after the last stop. Reels hold an empty shared adapter
 * from onCreate until onLoadingDone attaches the per-reel promo adapters.
 */
package com.zaldenia.playads.delegate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.playads.PlayAdsActivity;
import com.zaldenia.playads.api.PlayAdsType;
import com.zaldenia.playads.delegate.adapter.SlotWheelViewAdapter;
import com.zaldenia.playads.http.image.CountingListener;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.ui.widget.BulbSet;
import com.zaldenia.playads.ui.widget.SlotWheelView;
import com.zaldenia.playads.ui.widget.kankan.OnWheelScrollListener;
import com.zaldenia.playads.ui.widget.kankan.WheelView;
import com.zaldenia.playads.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class SlotMachineDelegate extends AbstractDelegate implements
		OnWheelScrollListener {

	/**
	 * Each reel gets its own spin duration, so they stop in order, first to third, half a second
	 * apart.
	 */
	private static final int WHEEL_1_SPIN_TIME = 3000;
	private static final int WHEEL_2_SPIN_TIME = 3500;
	private static final int WHEEL_3_SPIN_TIME = 4000;
	/**
	 * Full rounds of items added to every spin, so even a short move rolls through the whole reel
	 * ten times.
	 */
	private static final int REVOLUTIONS_K = 10;
	private static final int WIN_STATE_DURATION = 2000;

	/**
	 * Chance per spin that a winning promo is chosen up front; FORCE_WIN_TRY_COUNT makes the third
	 * and later spins always pick one.
	 */
	private static final float WIN_PROBABILITY = 0.3f;
	private static final int FORCE_WIN_TRY_COUNT = 3;

	/**
	 * Only ever incremented, so once it reaches FORCE_WIN_TRY_COUNT every later spin is set to
	 * win.
	 */
	private int spinTry = 0;
	private final Random rand = new Random();
	/**
	 * Hash codes of reels currently scrolling, added by onScrollingStarted and removed by
	 * onScrollingFinished.
	 */
	private final HashSet<Integer> spinning = new HashSet<Integer>();
	private final List<Promo> promos;

	private TextView statusText;
	private Button spinButton;
	private SlotWheelView wheel1View;
	private SlotWheelView wheel2View;
	private SlotWheelView wheel3View;
	private SlotWheelViewAdapter wheel1Adapter;
	private SlotWheelViewAdapter wheel2Adapter;
	private SlotWheelViewAdapter wheel3Adapter;
	private BulbSet bulbSet;

	public SlotMachineDelegate(PlayAdsActivity act, Settings settings,
			List<Promo> promos) {
		super(act, settings);
		this.promos = promos;
	}

	private void doSpin() {
		statusText.setText(settings.strings.slotMachineSpinning);
		spinTry++;
		// A nextFloat of 0.25 wins outright, and a 0.8 still wins when this is the third spin.
		boolean shouldWin = rand.nextFloat() <= WIN_PROBABILITY;
		shouldWin = shouldWin || (spinTry >= FORCE_WIN_TRY_COUNT);
		Promo winningPromo = null;
		if (shouldWin) {
			// All three reels are sent to the same promo so they line up. With no winner each reel
			// takes its own random target, which can still match by chance, so the outcome is read
			// back from the reels by getWinningPromo.
			winningPromo = promos.get(rand.nextInt(promos.size()));
		}
		spinWheel(wheel1View, winningPromo, WHEEL_1_SPIN_TIME);
		spinWheel(wheel2View, winningPromo, WHEEL_2_SPIN_TIME);
		spinWheel(wheel3View, winningPromo, WHEEL_3_SPIN_TIME);
	}

	/**
	 * Reads the promo under each reel and returns it only when all three are the same non-null
	 * promo, otherwise null.
	 */
	private Promo getWinningPromo() {
		Promo p1 = wheel1Adapter.getPromo(wheel1View.getCurrentItem());
		Promo p2 = wheel2Adapter.getPromo(wheel2View.getCurrentItem());
		Promo p3 = wheel3Adapter.getPromo(wheel3View.getCurrentItem());
		if (p1 != null && p2 != null && p3 != null && p1.equals(p2)
				&& p2.equals(p3)) {
			return p1;
		} else {
			return null;
		}
	}

	/**
	 * Gives all three reels one shared adapter over an empty promo list, with a listener that does
	 * nothing, so the reels have an adapter before the promo adapters are attached in
	 * onLoadingDone.
	 */
	private void initSlotsHack() {
		CountingListener countingListener = new CountingListener(
				new Runnable() {

					@Override
					public void run() {
					}
				});
		SlotWheelViewAdapter adapter = new SlotWheelViewAdapter(act,
				countingListener, imageFetcher, new ArrayList<Promo>());
		wheel1View.setViewAdapter(adapter);
		wheel2View.setViewAdapter(adapter);
		wheel3View.setViewAdapter(adapter);
	}

	private void initViews(Settings settings) {
		ViewUtil.addTint(contentView.getBackground(),
				settings.colors.slotMachineBackgroundColor);
		statusText.setTextColor(settings.colors.slotMachineTextColor);
		statusText.setText(settings.strings.slotMachineSpinPrompt);
		spinButton.setText(settings.strings.slotMachineButton);
		ViewUtil.addTint(spinButton.getBackground(),
				settings.colors.slotMachineButtonColor);
	}

	private void initWheelView(SlotWheelView view, SlotWheelViewAdapter adapter) {
		view.addScrollingListener(this);
		view.setViewAdapter(adapter);
	}

	/**
	 * Builds a separate adapter per reel over the same promo list and prefills each one; they
	 * reach the reels only in onLoadingDone. countingListener and imageFetcher come from the
	 * parent delegate.
	 */
	private void initWheels() {
		wheel1Adapter = new SlotWheelViewAdapter(act, countingListener,
				imageFetcher, promos);
		wheel2Adapter = new SlotWheelViewAdapter(act, countingListener,
				imageFetcher, promos);
		wheel3Adapter = new SlotWheelViewAdapter(act, countingListener,
				imageFetcher, promos);
		for (SlotWheelViewAdapter adapter : new SlotWheelViewAdapter[] {
				wheel1Adapter, wheel2Adapter, wheel3Adapter }) {
			adapter.prefill();
		}
	}

	/**
	 * Picks a target index, either the winning promo's index or a random one, and scrolls by an
	 * amount that ends there after REVOLUTIONS_K extra rounds.
	 */
	private void spinWheel(SlotWheelView wheel, Promo spinTo, int time) {
		int oldPos = wheel.getCurrentItem();
		SlotWheelViewAdapter adapter = wheel.getViewAdapter();
		int itemsCount = adapter.getItemsCount();
		int targetPos;
		if (spinTo != null) {
			targetPos = adapter.getIndex(spinTo);
		} else {
			targetPos = rand.nextInt(itemsCount);
		}
		// Net move is congruent to targetPos minus oldPos modulo itemsCount. With 5 items, oldPos
		// 2 and targetPos 4, offsetPos is 7 and the scroll is 7 - 50 = -43; then 2 - 43 = -41,
		// which is 4 modulo 5.
		int offsetPos = itemsCount - oldPos + targetPos;
		wheel.scroll(offsetPos + itemsCount * (-REVOLUTIONS_K), time);
	}

	/**
	 * The button stays disabled while any reel moves, so a second spin cannot start mid-roll.
	 */
	private void startedSpinning() {
		bulbSet.startBlinkingRandom();
		spinButton.setEnabled(false);
	}

	/**
	 * On a win the button stays disabled, all bulbs blink and the promo opens in the store after
	 * WIN_STATE_DURATION ms. Otherwise the button is re-enabled for another try.
	 */
	private void stoppedSpinning() {
		bulbSet.stopBlinking();
		final Promo winningPromo = getWinningPromo();
		if (winningPromo != null) {
			statusText.setText(settings.strings.slotMachineWon);
			bulbSet.startBlinkingAll();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					showInPlayStore(winningPromo);
				}
			}, WIN_STATE_DURATION);
		} else {
			spinButton.setEnabled(true);
			statusText.setText(settings.strings.slotMachineAgain);
		}
	}

	@Override
	protected String getContentLayoutName() {
		return "al_delegate_slot_machine";
	}

	@Override
	public PlayAdsType getType() {
		return PlayAdsType.SLOT_MACHINE;
	}

	@Override
	public void onActivityFinish() {
		super.onActivityFinish();
		bulbSet.stopBlinking();
	}

	@Override
	public void onClick(View view) {
		if (view == spinButton) {
			doSpin();
		} else {
			super.onClick(view);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		wheel1View = (SlotWheelView) findViewById("view_wheel_1");
		wheel2View = (SlotWheelView) findViewById("view_wheel_2");
		wheel3View = (SlotWheelView) findViewById("view_wheel_3");
		initSlotsHack();

		spinButton = (Button) findViewById("btn_spin");
		statusText = (TextView) findViewById("slots_info_bar");
		// Eight bulbs are looked up by the ids view_bulb_1 to view_bulb_8.
		ImageView[] bulbs = new ImageView[8];
		for (int i = 0; i < bulbs.length; i++) {
			bulbs[i] = (ImageView) findViewById("view_bulb_" + (i + 1));
		}
		bulbSet = new BulbSet(bulbs);

		spinButton.setOnClickListener(this);

		initViews(settings);
		initWheels();
	}

	/**
	 * Each reel now gets its own promo adapter in place of the placeholder, plus this delegate as
	 * scroll listener. Spin start and end are reported only from here on.
	 */
	@Override
	protected void onLoadingDone() {
		initWheelView(wheel1View, wheel1Adapter);
		initWheelView(wheel2View, wheel2Adapter);
		initWheelView(wheel3View, wheel3Adapter);
		super.onLoadingDone();
	}

	@Override
	public void onRotate() {
		super.onRotate();
		// Reruns onCreate, so every view reference, the bulbs and the reel adapters are looked up
		// and built again.
		onCreate();
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Removing the last moving reel empties the set and triggers stoppedSpinning once for the
		// spin.
		spinning.remove(wheel.hashCode());
		if (spinning.isEmpty()) {
			stoppedSpinning();
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		// Checked before adding, so startedSpinning runs only for the first reel to start.
		if (spinning.isEmpty()) {
			startedSpinning();
		}
		spinning.add(wheel.hashCode());
	}

}
