/*
 * Drives a row of bulb images on a Handler, lighting one through its selected state. One mode
 * flips all bulbs together every 300 ms; the other sets each bulb on or off at random every 500
 * ms. Each mode's runnable posts itself again after running.
 */
package com.zaldenia.playads.ui.widget;

import android.os.Handler;
import android.widget.ImageView;

import java.util.Random;

public final class BulbSet {

	private static final int BLINK_RANDOM_INTERVAL = 500;
	private static final int BLINK_ALL_INTERVAL = 300;

	final ImageView[] bulbs;
	final Handler handler;

	public BulbSet(ImageView[] bulbs) {
		super();
		this.bulbs = bulbs;
		handler = new Handler();
	}

	final void setAllLit(boolean yes) {
		for (int i = 0; i < bulbs.length; i++) {
			setLit(i, yes);
		}
	}

	final void setLit(int index, boolean yes) {
		// Lit means selected, so the bulb's look must come from a drawable that reacts to the
		// selected state.
		bulbs[index].setSelected(yes);
	}

	// <<------ BLINK RUNNABLES ------------------

	private final Runnable blinkAllRunnable = new Runnable() {

		private boolean lit;

		@Override
		public void run() {
			// Starts false, so the first run lights every bulb and the next run turns them all
			// off.
			lit = !lit;
			setAllLit(lit);
			handler.postDelayed(this, BLINK_ALL_INTERVAL);
		}
	};

	private final Runnable blinkRandomRunnable = new Runnable() {

		private final Random rand = new Random();

		@Override
		public void run() {
			for (int i = 0; i < bulbs.length; i++) {
				boolean yes = rand.nextBoolean();
				setLit(i, yes);
			}
			handler.postDelayed(this, BLINK_RANDOM_INTERVAL);
		}
	};

	// blink runnables ------------------ >>

	public void startBlinkingAll() {
		// Every bulb is switched off first, then one step runs at once on the calling thread, and
		// that step posts the next.
		stopBlinking();
		blinkAllRunnable.run();
	}

	public void startBlinkingRandom() {
		stopBlinking();
		blinkRandomRunnable.run();
	}

	public void stopBlinking() {
		handler.removeMessages(0);
		setAllLit(false);
	}

}
