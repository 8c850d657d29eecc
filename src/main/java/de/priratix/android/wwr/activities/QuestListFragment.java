/*
 * Shows the locally stored scores as a list. onCreateView reads them from HighscoreDbAdapter,
 * passes them to a CategoryAdapter and sets a ListSelectorDrawable as the row selector.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.HighscoreDbAdapter;

public class QuestListFragment extends Fragment
{

    private HighscoreDbAdapter questStore;
    private ListView listView;

    public QuestListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Without a container the fragment has no view, and no store or adapter is created.
        if (container == null) {
            return null;
        } 

        questStore = new HighscoreDbAdapter (getActivity());

        LinearLayout list = (LinearLayout) inflater.inflate(
                R.layout.categories_fragment, container, false);

        listView = (ListView) list.findViewById(R.id.qlfragment);
        // The scores are read once, when the view is created; later changes to the store show only
        // after the view is built again.
        CategoryAdapter adapter = new CategoryAdapter(this, getActivity(), questStore.getScores());
        listView.setAdapter(adapter);

        listView.setSelector(new ListSelectorDrawable(this));

        return list;
    }

}
