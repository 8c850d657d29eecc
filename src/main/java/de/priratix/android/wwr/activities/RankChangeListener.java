/*
 * Progress listener that tells RankListFragment's adapter its data changed, so the rank list
 * redraws when LevelManager reports progress.
 */
package de.priratix.android.wwr.activities;

import de.priratix.android.wwr.support.ProgressListener;

class RankChangeListener implements ProgressListener {

	RankChangeListener(RankListFragment rankListFragment) {
		fragment = rankListFragment;
	}

	@Override
	public void onProgressChanged() {
		fragment.adapter.notifyDataSetChanged();
	}

	final RankListFragment fragment;
}
