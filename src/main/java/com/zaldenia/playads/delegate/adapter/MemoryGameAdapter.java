/*
 * Memory card game adapter: setContent turns the promos into 16 shuffled cards in pairs, and
 * getView binds a card back and a promo icon to each cell. Clicks flip cells through a
 * ViewFlipper; the first click stores firstOpenedHolder, and the second posts a delayed check.
 * That check either blinks both overlays and reports the promo to the win listener, or flips both
 * cards back. Delayed tasks run on the handler created in the constructor, and untouchable blocks
 * clicks while a check or hint is pending.
 */
package com.zaldenia.playads.delegate.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.zaldenia.playads.http.image.CountingListener;
import com.zaldenia.playads.http.image.ImageFetcher;
import com.zaldenia.playads.model.Promo;
import com.zaldenia.playads.model.settings.Settings;
import com.zaldenia.playads.ui.anim.FlipAnimationHelper;
import com.zaldenia.playads.ui.anim.FlipAnimationHelper.FlipDirection;
import com.zaldenia.playads.util.Res;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MemoryGameAdapter extends BaseCountingPromoAdapter implements View.OnClickListener {
    private static final long HINT_DELAY = 1000;
    private static final long RESET_DELAY = 500;
    private static final int GAMES_COUNT = 16;
    private static final int FLIP_DURATION = 100;
    private static final int BLINK_COUNT = 4;
    /**
     * 4 blinks at 250 ms each give 1000 ms, used both as the animation length and as the delay
     * before the win is reported.
     */
    private static final int BLINKING_TOTAL_TIME = BLINK_COUNT * 250;
    private final Settings settings;
    /**
     * Maps each bound position to its cell; it is filled in getView, cleared after a win, and
     * showHint draws random cells from it.
     */
    final HashMap<Integer, CellHolder> holders = new HashMap<>();
    boolean untouchable;
    CellHolder firstOpenedHolder;
    MemoryGameWinListener mWinListener;
    private final Handler mHandler;

    public MemoryGameAdapter(Context context, ImageFetcher imageFetcher, Settings settings,
                             CountingListener countingListener, MemoryGameWinListener winListener) {
        super(context, imageFetcher, countingListener);
        this.settings = settings;
        this.mWinListener = winListener;
        this.mHandler = new Handler();
    }

    @Override
    protected int adjustTotalCount(int total) {
        // Each cell attaches two images with the counting listener, its back and its front, so 8
        // cells count as 16.
        return total * 2;
    }

    @Override
    protected View getView(int position, View convertView) {
        if (convertView == null) {
            convertView = Res.inflate(getContext(), "al_memory_game_cell");
            CellHolder holder = new CellHolder();
            holder.flipperView = (ViewFlipper) Res.findViewById(convertView, "al_view_flipper");
            holder.backView = (ImageView) Res.findViewById(convertView, "al_view_back");
            holder.frontView = (ImageView) Res.findViewById(convertView, "al_view_front");
            holder.overlayView = Res.findViewById(convertView, "al_view_overlay");
            convertView.setTag(holder);
            convertView.setOnClickListener(this);
        }
        CellHolder holder = (CellHolder) convertView.getTag();
        holders.put(position, holder);
        Promo model = getItem(position);
        holder.position = position;
        String promoIconUrl = model.getIconUrl();
        // Every cell back uses the first configured card image.
        String cardImage = settings.assets.memoryCardImages.get(0).portraitUrl;
        imageFetcher.attachUnscaled(cardImage, holder.backView, countingListener);
        imageFetcher.attachScaledRounded(promoIconUrl, holder.frontView, countingListener);
        return convertView;
    }

    static class CellHolder {
        ViewFlipper flipperView;
        ImageView backView;
        ImageView frontView;
        View overlayView;

        int position;

        private boolean isShowingFrontImage() {
            // Child 0 of the flipper is taken as the front, and flip picks the direction from it,
            // so one call turns the card and the next turns it back.
            return flipperView.getDisplayedChild() == 0;
        }

        void flip() {
            FlipDirection direction = isShowingFrontImage() ?
                    FlipDirection.LEFT_RIGHT : FlipDirection.RIGHT_LEFT;
            FlipAnimationHelper.flipTransition(flipperView, direction, FLIP_DURATION);
        }

    }

    @Override
    public void setContent(Collection<Promo> games) {
        // The deck is always 16 cards, that is 8 pairs, whatever the number of promos given.
        super.setContent(spreadGames(GAMES_COUNT, games));
    }

    @Override
    public void onClick(View v) {
        if (untouchable) {
            return;
        }
        CellHolder holder = (CellHolder) v.getTag();
        // Clicking the card already open does nothing, so a single card can't be matched with
        // itself.
        if (holder != firstOpenedHolder) {
            holder.flip();
            if (firstOpenedHolder != null) {
                startCheckForWinTask(holder);
            } else {
                firstOpenedHolder = holder;
            }
        }
    }

    public interface MemoryGameWinListener {
        void notifyWon(Promo promo);
    }

    /**
     * Flips the second card, then the first one back; firstOpenedHolder must still be set when
     * this runs.
     */
    final void reset(CellHolder holder) {
        holder.flip();
        firstOpenedHolder.flip();
        firstOpenedHolder = null;
    }


    /**
     * Each cell gets a partner: the first min(count / 2, size) promos are taken in order and the
     * rest are random repeats, each added twice, then all are shuffled. For example, 5 promos give
     * 5 pairs plus 3 repeated pairs. Promos past count / 2 are dropped, and an empty source makes
     * nextInt(0) throw.
     */
    private static ArrayList<Promo> spreadGames(int count, Collection<Promo> source) {
        // Copied into a list so promos can be taken by index.
        ArrayList<Promo> games = new ArrayList<>(source);
        ArrayList<Promo> list = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < count / 2; i++) {
            int index = i;
            if (i >= games.size()) {
                index = random.nextInt(games.size());
            }
            Promo model = games.get(index);
            list.add(model);
            list.add(model);
        }
        Collections.shuffle(list);
        return list;
    }

    final void winBlink(View view1, View view2) {
        Animation blinkAnim = FlipAnimationHelper.getBlinkAnimation(BLINKING_TOTAL_TIME, BLINK_COUNT);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view1.startAnimation(blinkAnim);
        view2.startAnimation(blinkAnim);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // firstOpenedHolder is read before it is cleared, so the reported promo is the one
                // from the matched pair.
                mWinListener.notifyWon(getItem(firstOpenedHolder.position));
                holders.clear();
                firstOpenedHolder = null;
            }
        }, BLINKING_TOTAL_TIME);
    }

    public void showHint() {
        untouchable = true;
        CellHolder holder1, holder2;
        Random random = new Random();
        // Random keys are drawn from 0 to size - 1, so this relies on the bound positions forming
        // that contiguous range.
        int count = holders.size();
        // Redraws until the two cells hold different promos and neither is at position 0, so the
        // hint never reveals a pair.
        do {
            holder1 = holders.get(random.nextInt(count));
            holder2 = holders.get(random.nextInt(count));
        } while (!(!getItem(holder1.position).equals(getItem(holder2.position)) //different games
                && holder1.position != 0 //not the first cell
                && holder2.position != 0)  //not the first cell
                );
        holder1.flip();
        holder2.flip();
        final CellHolder cell1 = holder1;
        final CellHolder cell2 = holder2;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cell1.flip();
                cell2.flip();
                // Clicks come back only after both cards have turned back, 1000 ms after the hint
                // started.
                untouchable = false;
            }
        }, HINT_DELAY);

    }

    public void startCheckForWinTask(final CellHolder holder) {
        untouchable = true;
        // A match waits two flip durations, 200 ms, for the second card to finish turning, then
        // blinks; untouchable is left true so the board stays locked through the win. A miss waits
        // 500 ms, flips both cards back and unlocks.
        if (getItem(firstOpenedHolder.position).equals(getItem(holder.position))) {
            //Win case
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    winBlink(firstOpenedHolder.overlayView, holder.overlayView);
                }
            }, FLIP_DURATION * 2);

        } else {
            //No Win case (Try again)
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset(holder);
                    untouchable = false;
                }
            }, RESET_DELAY);
        }
    }


}
