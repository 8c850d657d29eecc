/*
 * Fragment showing the current rank, the next rank and the progress toward it. onCreateView only
 * inflates and caches the views. onResume reads LevelManager again every time the fragment becomes
 * visible, so points, icons and bar refresh after games without rebuilding the view. The bar's
 * range is fixed at 0 to 100, and getProgressPercent goes into it directly.
 */
package de.priratix.android.wwr.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.Level;
import de.priratix.android.wwr.support.LevelManager;

public class RankInfoFragment extends Fragment {
    public RankInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_info, null);
        currentImage = (ImageView) view.findViewById(R.id.rank_icon);
        nextImage = (ImageView) view.findViewById(R.id.rank_icon_next);
        pointsView = (TextView) view.findViewById(R.id.points_value);
        totalView = (TextView) view.findViewById(R.id.points_total);
        nameView = (TextView) view.findViewById(R.id.rank_name);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // With a maximum of 100 the percentage needs no scaling; for example, a getProgressPercent
        // of 37 fills 37 of 100 steps.
        progressBar.setMax(100);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        currentRank = LevelManager.getInstance(getActivity()).getCurrentLevel();
        nextRank = LevelManager.getInstance(getActivity()).getNextLevel();
        // Both point labels put a leading space before AppUtils' formatted amount, so they sit
        // apart from their layout captions.
        pointsView.setText(" " + AppUtils.formatMoney(LevelManager.getInstance(getActivity()).getProgress()));
        totalView.setText(" " + AppUtils.formatMoney(LevelManager.getInstance(getActivity()).getNextLevel().getRequiredProgress()));
        currentImage.setImageDrawable(getResources().getDrawable(currentRank.getIcon()));
        nextImage.setImageDrawable(getResources().getDrawable(nextRank.getIcon()));
        // The int form of setAlpha takes 0 to 255, so 37 draws the next rank's icon at about 15%
        // opacity, marking it as not yet reached.
        nextImage.setAlpha(37);
        nameView.setText(LevelManager.getInstance(getActivity()).getCurrentLevel().getName());
        progressBar.setProgress(LevelManager.getInstance(getActivity()).getProgressPercent());
    }

    ImageView currentImage;
    ImageView nextImage;
    TextView pointsView;
    TextView totalView;
    TextView nameView;
    ProgressBar progressBar;
    Level currentRank;
    Level nextRank;
}
