/*
 * Adapter that draws each Level as a row with icon, name and description, in three states.
 * Unlocked ranks are fully opaque with their own text. The rank LevelManager reports as next shows
 * its icon and question marks. Every other locked rank shows a shared placeholder icon and empty
 * text. Rows are recycled, so each non-null branch sets all three views.
 */
package de.priratix.android.wwr.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.Level;
import de.priratix.android.wwr.support.LevelManager;

import java.util.List;

class RankListAdapter extends ArrayAdapter<Level> {

	public RankListAdapter(RankListFragment rankListFragment,
			Context context, int resourceId, List levels) {
		super(context, resourceId, levels);
		fragment = rankListFragment;
		// Keeps the list it was given, the one from LevelManager, so notifyDataSetChanged draws
		// the ranks' current state.
		ranks = levels;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the ListView offers no recycled row; a recycled row keeps its old
		// content until the branches below overwrite it.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.ranks_list_element, null);
		}
		Level myRank = ranks.get(position);
		ImageView rankIcon;
		TextView rankName;
		TextView rankDescription;
		rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon_element);
		rankName = (TextView) convertView.findViewById(R.id.rank_list_title);
		rankDescription = (TextView) convertView.findViewById(R.id.rank_list_description);
		// A null entry leaves a recycled row showing whatever it held before.
		if (myRank == null) {
		} else if (!myRank.isUnlocked()) {
			// locked ranks are drawn almost transparent
			if (myRank == LevelManager.getInstance(fragment.getActivity()).getNextLevel()) {
				// next rank: show its icon with question marks
				rankIcon.setImageDrawable(fragment.getResources().getDrawable(myRank.getIcon()));
				rankName.setText("???");
				rankDescription.setText("???");
			} else {
				// all other locked ranks: placeholder icon without text
				rankIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.international_hard1));
				rankName.setText("");
				rankDescription.setText("");
			}
			// Alpha 16 of 255 fades both kinds of locked rows. Because rows are recycled, the
			// unlocked branch resets alpha to 0xff.
			rankIcon.setAlpha(16);
		} else {
			rankIcon.setImageDrawable(fragment.getResources().getDrawable(myRank.getIcon()));
			rankIcon.setAlpha(0xff);
			rankName.setText(myRank.getName());
			rankDescription.setText(myRank.getDescription());
		}
		return convertView;
	}

	final RankListFragment fragment;

	private List<Level> ranks;
}
