/*
 * Fragment listing all ranks from LevelManager and keeping the list current while it is shown.
 * onCreateView builds a RankListAdapter over LevelManager's level list and registers a
 * RankChangeListener, whose callback calls notifyDataSetChanged. onDestroyView and onDestroy both
 * remove that listener. The scroll position is saved as the first visible row plus its pixel
 * offset and is restored from that. On a first start the list instead scrolls to the first locked
 * rank.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.Level;
import de.priratix.android.wwr.support.LevelManager;
import de.priratix.android.wwr.support.ProgressListener;

import java.util.List;

/**
 * Fragment showing the list of ranks
 * 
 */

public class RankListFragment extends Fragment {
    private List<Level> ranks;
    private ListView listView;
    ArrayAdapter<Level> adapter;
    private ProgressListener rankListener;

    public RankListFragment() {
        // Built once per fragment, so the same instance that was added can later be removed from
        // LevelManager.
        rankListener = new RankChangeListener(this);
    }

    private void restoreScrollPosition(Bundle savedInstanceState) {
        if (listView == null)
            return;
        if (savedInstanceState == null) {
            // Scrolls to leave two rows above the first locked rank. For example, first locked at
            // index 5 selects row 3. A first locked rank at index 0 or 1, or no locked rank at
            // all, leaves the list at the top.
            for (int i = 0; i < ranks.size(); i++) {
                if (!ranks.get(i).isUnlocked()) {
                    if (i > 1)
                        listView.setSelection(i - 2);
                    
                    break;
                }
            }
        } else {
            int lastPosition = savedInstanceState.getInt("lastPosition");
            int offset = savedInstanceState.getInt("offset");
            listView.setSelectionFromTop(lastPosition, offset);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ranks_list_screen, null);
        listView = (ListView) view.findViewById(R.id.ranks_listview);
        ranks = LevelManager.getInstance(getActivity()).getLevels();
        adapter = new RankListAdapter(this, getActivity(), R.id.ranks_listview, ranks);
        listView.setAdapter(adapter);
        LevelManager.getInstance(getActivity()).addProgressListener(rankListener);
        // Runs after setAdapter so that setSelection has rows to position on.
        restoreScrollPosition(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LevelManager.getInstance(getActivity()).removeProgressListener(rankListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LevelManager.getInstance(getActivity()).removeProgressListener(rankListener);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        state.putInt("lastPosition", listView.getFirstVisiblePosition());
        // The first child's top is negative when it is partly scrolled off; for example, -20
        // restores a row pulled 20 pixels up. An empty list saves 0.
        View child = listView.getChildAt(0);
        state.putInt("offset", child != null ? child.getTop() : 0);
    }
}
