/*
 * Adapter for a slot-machine wheel whose entries are the given promos plus three drawable filler
 * symbols, in shuffled order. Each entry's image is the filler drawable, a bitmap cached on the
 * entry, or a scaled rounded fetch of the promo icon. The counting listener is told the expected
 * total at construction, then receives one completion per entry through countOnce. getIndex and
 * getPromo let callers move between promos and wheel positions.
 */
package com.zaldenia.playads.delegate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldenia.playads.http.image.CountingListener;
import com.zaldenia.playads.http.image.ImageFetchListenerAdapter;
import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.ui.widget.kankan.adapter.AbstractWheelAdapter;
import com.zaldenia.playads.util.Res;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SlotWheelViewAdapter extends AbstractWheelAdapter {

    private static final String[] DUMMIES = new String[]{
            "al_slots_banana",
            "al_slots_cherry",
            "al_slots_seven",
    };

    static class Model {
        final Promo promo;
        /**
         * Set to -1 for promos; fillers hold a resolved drawable id, which is what getItem tests
         * with imgResId > 0.
         */
        final int imgResId;
        Bitmap bm;
        /**
         * Set by countOnce so each entry reports completion at most once, however often it is
         * rebound.
         */
        boolean counted;

        Model(Promo promo, int imgResId) {
            this.promo = promo;
            this.imgResId = imgResId;
        }
    }

    private final Context ctx;
    private final LayoutInflater layoutInflater;
    private final ImageFetcher imageFetcher;
    private final ArrayList<Model> list = new ArrayList<Model>();
    final CountingListener countingListener;

    public SlotWheelViewAdapter(Context ctx, CountingListener countingListener, ImageFetcher imageFetcher, List<Promo> promos) {
        this.ctx = ctx;
        this.imageFetcher = imageFetcher;
        this.countingListener = countingListener;
        layoutInflater = LayoutInflater.from(ctx);
        for (Promo promo : promos) {
            list.add(new Model(promo, -1));
        }
        for (String dummy : DUMMIES) {
            int id = Res.drawableId(ctx, dummy);
            list.add(new Model(null, id));
        }
        Collections.shuffle(list);
        // Every entry reports exactly one completion, at its first bind or from its first fetch
        // callback. The expected count is therefore the number of promos plus 3 fillers.
        countingListener.incrementCount(getItemsCount());
    }

    public int getIndex(Promo bean) {
        for (int i = 0; i < list.size(); i++) {
            // Calls equals on the argument because filler entries hold a null promo; it returns
            // the first match, or -1 when the promo isn't on the wheel.
            if (bean.equals(list.get(i).promo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the ImageViews whose fetch is in progress: each is added before the fetch starts and
     * removed in its callback.
     */
    HashSet<ImageView> wip = new HashSet<>();

    @Override
    public View getItem(int i, View recycledView, ViewGroup parent) {
        if (recycledView == null) {
            // A fresh view is inflated with no parent, and the image view inside is looked up on
            // every bind, recycled or not.
            recycledView = layoutInflater.inflate(Res.layoutId(ctx, "al_view_slot_img"), null);
        }
        ImageView imgView = (ImageView) Res.findViewById(recycledView, "view_img");
        final Model model = list.get(i);
        if (model.imgResId > 0) {
            imgView.setImageResource(model.imgResId);
            countOnce(model, null, null, null);
        } else {
            if (model.bm != null) {
                imgView.setImageBitmap(model.bm);
                countOnce(model, null, null, null);
            } else {
                // Each bind before the first fetch completes starts another fetch for the same
                // entry; countOnce still keeps its count at one.
                wip.add(imgView);
                imageFetcher.attachScaledRounded(model.promo.getIconUrl(), imgView, new ImageFetchListenerAdapter() {
                    @Override
                    public void onFetchCompleted(ImageView view, String url, Bitmap bm) {
                        wip.remove(view);
                        // Kept so later binds of this entry skip the fetch.
                        model.bm = bm;
                        countOnce(model, view, url, bm);
                    }
                });
            }
        }
        return recycledView;
    }

    /**
     * Reports the entry's completion to the counting listener only the first time.
     */
    private void countOnce(Model model, ImageView view, String url, Bitmap bm) {
        if (!model.counted) {
            model.counted = true;
            countingListener.onFetchCompleted(view, url, bm);
        }
    }

    public void prefill() {
        // Binds every entry once with new views, so fillers are counted and all icon fetches begin
        // without waiting for the wheel to request them.
        for (int i = 0; i < getItemsCount(); i++) {
            getItem(i, null, null);
        }
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    public Promo getPromo(int position) {
        // Null for a filler entry.
        return list.get(position).promo;
    }
}
