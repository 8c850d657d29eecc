/*
 * Builds the rows of the local score list, each showing one HighscoreEntry's user and formatted
 * score. QuestListFragment creates it with the scores read from its store.
 */
package de.priratix.android.wwr.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.HighscoreEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The superclass holds the unsorted array, but the rows shown come from a copy sorted in
 * HighscoreEntry's natural order. getView reads only that sorted copy.
 */
class CategoryAdapter extends ArrayAdapter<HighscoreEntry> {

    final QuestListFragment owner;
    private List<HighscoreEntry> items = new ArrayList<HighscoreEntry>();

    public CategoryAdapter(QuestListFragment pOwner, Context context, HighscoreEntry[] scores) {

        super(context, R.layout.categories_row, scores);
        this.owner = pOwner;

        // The copy holds the same entries as the superclass array, so the superclass row count
        // matches this list's size and every position is a valid index into it.
        for(HighscoreEntry entry: scores) {
            items.add(entry);
        }

        Collections.sort(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.categories_row, parent, false);
        TextView user = (TextView) rowView.findViewById(R.id.user);
        TextView score = (TextView) rowView.findViewById(R.id.row_score);

        // Position indexes the sorted copy, so row 0 shows whichever entry comes first in
        // HighscoreEntry's natural order.
        user.setText(items.get(position).getUser());
        score.setText(items.get(position).getFormattedScore());

        return rowView;
    }

}
