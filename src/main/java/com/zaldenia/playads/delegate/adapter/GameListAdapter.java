/*
 * Game list adapter that shows one or two promos per row: getCount turns the promo list into rows,
 * and getView binds each row's cells. Each icon fetch reports to the counting listener from the
 * base class. Row views come from newView, whose per-cell holders are set up once with fixed
 * price-label styling and are then rebound on every getView call.
 */
package com.zaldenia.playads.delegate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.playads.http.image.CountingListener;
import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.util.Res;
import com.zaldenia.playads.util.ViewUtil;

public class GameListAdapter extends BaseCountingPromoAdapter {

    static class Holder {
        ImageView iconView;
        TextView text1View;
        TextView text2View;
    }

    private final int columns;
    private final Settings settings;

    public GameListAdapter(Context context, ImageFetcher imageFetcher,
                           int columns, Settings settings, CountingListener countingListener) {
        super(context, imageFetcher, countingListener);
        this.columns = columns;
        this.settings = settings;
    }

    @Override
    protected int adjustTotalCount(int total) {
        // Each row holds columns icons, so the row count times columns gives the icon estimate; 4
        // rows in 2 columns give 8.
        return total * columns;
    }

    @Override
    public int getCount() {
        // Integer division: 7 promos in 2 columns give 3 rows, leaving the seventh promo without a
        // row.
        return super.getCount() / columns;
    }

    public Promo getItem(int rowPos, boolean rightColumn) {
        // Row 3 with 2 columns maps to promo 6 on the left and 7 on the right; the right column
        // adds only 1, matching the two-column layout.
        int itemPos = rowPos * columns;
        if (rightColumn) {
            itemPos++;
        }
        return getItem(itemPos);
    }

    public int getColumnCount() {
        return columns;
    }

    @Override
    protected View getView(int position, View convertView) {
        if (convertView == null) {
            convertView = newView();
        }
        // Here position is a row index, which equals the promo index only with one column.
        if (columns == 1) {
            Holder holder = (Holder) convertView.getTag();
            Promo model = getItem(position);
            bindView(holder, model);
        } else {
            View leftView = Res.findViewById(convertView, "view_column_1");
            Holder holder1 = (Holder) leftView.getTag();
            View rightView = Res.findViewById(convertView, "view_column_2");
            Holder holder2 = (Holder) rightView.getTag();

            Promo model1 = getItem(position, false);
            Promo model2 = getItem(position, true);

            bindView(holder1, model1);
            bindView(holder2, model2);
        }
        return convertView;
    }

    private void bindView(Holder holder, Promo model) {
        // Clearing the bitmap first keeps a recycled view from showing the previous promo's icon
        // until the new fetch completes.
        holder.iconView.setImageBitmap(null);
        imageFetcher.attachScaledRounded(model.getIconUrl(), holder.iconView, countingListener);
        holder.text1View.setText(model.getName());
    }


    private View newView() {
        String layoutName;
        // Only one or two columns have layouts; any other value throws when the first row is
        // created, not in the constructor.
        if (columns == 1) {
            layoutName = "al_row_game";
        } else if (columns == 2) {
            layoutName = "al_row_game_2";
        } else {
            throw new IllegalArgumentException("Unsupported number of columns: " + columns);
        }
        View layout = Res.inflate(getContext(), layoutName);
        if (columns == 1) {
            initView(layout);
        } else {
            View view1 = Res.findViewById(layout, "view_column_1");
            initView(view1);
            View view2 = Res.findViewById(layout, "view_column_2");
            initView(view2);
        }
        return layout;
    }

    private void initView(View v) {
        Holder h = new Holder();
        h.iconView = (ImageView) Res.findViewById(v, "row_game_image");
        h.text1View = (TextView) Res.findViewById(v, "row_game_name");
        h.text2View = (TextView) Res.findViewById(v, "row_game_price");
        v.setTag(h);
        // The price label is the same for every cell, so its tint, color and free-price text are
        // set once here, and bindView leaves it alone.
        ViewUtil.addTint(h.text2View.getBackground(), settings.colors.gamesListPriceLabelBackground);
        h.text2View.setTextColor(settings.colors.gamesListPriceLabelText);
        h.text2View.setText(settings.strings.priceFree);
    }

}
