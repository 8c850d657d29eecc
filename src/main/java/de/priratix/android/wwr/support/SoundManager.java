/*
 * Plays short sound effects through one statically shared SoundPool. init loads six raw clips and
 * keeps the pool ids that load returns. It does nothing more while the pool exists. play maps a
 * raw resource id to its pool id and plays the clip once at volume 0.2 on each channel. The stored
 * sound setting or the in-memory mute flag can stop playback.
 */
package de.priratix.android.wwr.support;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import de.priratix.android.wwr.R;

public class SoundManager
{

    private static int soundIdSlide;
    private static int soundIdSlideback;
    private static int soundIdWomp;
    private static int soundIdBuuhs;
    private static int soundIdBling;
    private static int soundIdRewb;
    private static boolean muted = false;

    static SoundPool soundPool = null;

    public static void init(Context context)
    {
        if (soundPool == null)
        {
            // At most two streams sound at once, and extra ones are dropped by the pool. Sounds go
            // on the music stream, so the media volume controls them.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            // SoundPool loads asynchronously; the returned id can be used at once, but playing
            // before the load finishes may produce nothing.
            soundIdSlide = soundPool.load(context, R.raw.slide, 1);
            soundIdSlideback = soundPool.load(context, R.raw.slideback, 1);
            soundIdWomp = soundPool.load(context, R.raw.womp, 1);
            soundIdBuuhs = soundPool.load(context, R.raw.buuhs, 1);
            soundIdBling = soundPool.load(context, R.raw.bling, 1);
            soundIdRewb = soundPool.load(context, R.raw.rewb, 1);
        }
    }

    /**
     * Takes a raw resource id, not a pool id, and ignores any id other than the six loaded ones.
     * Sound settings 2 and 3 and the muted flag all silence playback. init must have run first.
     */
    public static void play(Context context, int soundId)
    {
        int soundSetting = AppUtils.getSoundSettings(context);
        if (soundSetting == 3 || soundSetting == 2 || isMuted()) { // Do not play sound
        } else {
            switch (soundId) {
                case R.raw.slide:                   
                    // Arguments: left and right volume 0.2, priority 1, loop 0 for a single play,
                    // rate 1 for normal speed.
                    soundPool.play(soundIdSlide, 0.2f, 0.2f, 1, 0, 1f);
                    break;
                case R.raw.slideback:
                    soundPool.play(soundIdSlideback, 0.2f, 0.2f, 1, 0, 1f);
                    break;
                case R.raw.womp:
                    soundPool.play(soundIdWomp, 0.2f, 0.2f, 1, 0, 1f);
                    break;
                case R.raw.buuhs:
                    soundPool.play(soundIdBuuhs, 0.2f, 0.2f, 1, 0, 1f);
                    break;
                case R.raw.bling:
                    soundPool.play(soundIdBling, 0.2f, 0.2f, 1, 0, 1f);
                    break;
                case R.raw.rewb:
                    soundPool.play(soundIdRewb, 0.2f, 0.2f, 1, 0, 1f);
                    break;
            }
        }
    }
    /**
     * This flag lives only in memory and is separate from the stored sound setting; either one can
     * silence play.
     */
    public static void setMuted (boolean isMuted) {
        muted = isMuted;
    }
    public static boolean isMuted () {
        return muted;
    }
}
