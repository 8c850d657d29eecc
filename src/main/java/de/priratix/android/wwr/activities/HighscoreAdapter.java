/*
 * Backs the online high-score list. HighscoreFragment passes parsed entries to setEntries, and
 * getView binds each entry to a row with its rank, name, formatted score and a Facebook avatar
 * loaded through Volley's ImageLoader. Rows are recycled through a view holder kept in each row's
 * tag.
 */
package de.priratix.android.wwr.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import de.priratix.android.wwr.ImgCache;
import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

class HighscoreAdapter extends BaseAdapter {
    final HighscoreFragment owner;
    private List<HighscoreEntry> entries = new ArrayList<HighscoreEntry>();
    private ImageLoader imageLoader;

    public HighscoreAdapter(HighscoreFragment pOwner, RequestQueue requestQueue) {
        super();
        this.owner = pOwner;
        // Images are requested through the fragment's queue, and the loader can look up already
        // loaded bitmaps in the shared ImgCache instance.
        imageLoader = new ImageLoader(requestQueue, ImgCache.getInstance());
    }

    public HighscoreEntry getEntry(int position) {
        return entries.get(position);
    }

    /**
     * Entries are copied into this adapter's own list, so later changes to the passed list do not
     * reach the rows until setEntries is called again. notifyDataSetChanged then redraws the list.
     */
    public void setEntries(List<HighscoreEntry> collection) {
        entries.clear();
        entries.addAll(collection);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighscoreViewHolder holder;

        // Only a new row is inflated and searched for its views. A recycled row brings its holder
        // back from the tag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getActivity()).inflate(
                    R.layout.highscore_row, null);
            holder = new HighscoreViewHolder(this);
            holder.avatar = (NetworkImageView) convertView
                    .findViewById(R.id.avatar);
            // The placeholder shows while the avatar loads and again if loading fails.
            holder.avatar.setDefaultImageResId(R.drawable.nopic);
            holder.avatar.setErrorImageResId(R.drawable.nopic);
            holder.rankView = (TextView) convertView
                    .findViewById(R.id.rank);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.score);
            convertView.setTag(holder);
        } else {
            holder = (HighscoreViewHolder) convertView.getTag();
        }

        HighscoreEntry entry = entries.get(position);
        if(entry != null) {
            // The avatar address is built from the entry's fbId and passed through
            // AppUtils.serverUrl before loading.
            String url = String.format("https://graph.facebook.com/%s/picture?type=square", entry.fbId);
            holder.avatar.setImageUrl(AppUtils.serverUrl(url), imageLoader);
            holder.rankView.setText(entry.rank);
            holder.nameView.setText(entry.name);
            holder.scoreView.setText(AppUtils.formatMoney(entry.score));
        }

        return convertView;
    }

}
