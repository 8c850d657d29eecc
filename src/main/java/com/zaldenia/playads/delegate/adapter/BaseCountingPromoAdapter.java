/*
 * Base promo list adapter that, before each row is built by the subclass's two-argument getView,
 * tracks the requested positions to estimate how many images the list loads. It passes that
 * estimate once to the shared counting listener, and subclasses scale it through adjustTotalCount.
 */
package com.zaldenia.playads.delegate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldenia.playads.http.image.CountingListener;
import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.model.Promo;

import org.droidparts.adapter.widget.ArrayAdapter;

public abstract class BaseCountingPromoAdapter extends ArrayAdapter<Promo> {

    protected final ImageFetcher imageFetcher;
    protected final CountingListener countingListener;
    private int prevPos = 0;

    public BaseCountingPromoAdapter(Context context, ImageFetcher imageFetcher, CountingListener countingListener) {
        super(context);
        this.imageFetcher = imageFetcher;
        this.countingListener = countingListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        calcTotal(position);
        return getView(position, convertView);
    }


    protected abstract View getView(int position, View convertView);

    /**
     * The first request below the highest position seen ends tracking. For example, positions 0 to
     * 3 followed by 0 report 1 + 3 = 4, then adjusted, and prevPos becomes -1 so nothing is
     * reported again.
     */
    private void calcTotal(int position) {
        if (prevPos == -1) {
            return;
        }
        if (position < prevPos) {
            int count = adjustTotalCount(1 + prevPos);
            countingListener.incrementCount(count);
            this.prevPos = -1;
        } else {
            this.prevPos = position;
        }
    }

    protected int adjustTotalCount(int total) {
        return total;
    }

}
