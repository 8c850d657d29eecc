/*
 * Holds the four views of one high-score row, so a recycled row can be bound without looking up
 * its views again.
 */
package de.priratix.android.wwr.activities;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class HighscoreViewHolder {
    final HighscoreAdapter owner;
    NetworkImageView avatar;
    TextView rankView;
    TextView nameView;
    TextView scoreView;

    HighscoreViewHolder(HighscoreAdapter pOwner) {
        super();
        this.owner = pOwner;
    }

}
