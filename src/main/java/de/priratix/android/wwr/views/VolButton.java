/*
 * A sound button that copies the stored sound settings into MusicManager and SoundManager and
 * shows a volume or mute image. On creation applyStoredState reads the stored "totally quiet" flag
 * and, if it is not set, a mode number from 0 to 3. toggle flips the active flag, saves it as that
 * quiet flag and applies it again; enable and disable change only the in-memory flag and leave the
 * stored settings unchanged.
 */
package de.priratix.android.wwr.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import de.priratix.android.wwr.R;
import de.priratix.android.wwr.support.AppUtils;
import de.priratix.android.wwr.support.MusicManager;
import de.priratix.android.wwr.support.SoundManager;

public class VolButton extends Button {

	private boolean active = true;

	public VolButton(Context context) {
		super(context);
		init();
	}

	public VolButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VolButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Click handling is delegated to VolButtonClickListener, which is given this button.
		setOnClickListener(new VolButtonClickListener(this));
		applyStoredState();
	}

    /**
     * Modes: 0 turns music and sounds on, 1 quiets music, 2 mutes sounds, 3 turns both off and
     * marks the button inactive. Any other value leaves managers, flag and image unchanged, and in
     * edit mode only the mute image is shown.
     */
    private void applyStoredState() {
		if (this.isInEditMode())
			setBackgroundResource(R.drawable.mute);
		else {
			if (AppUtils.isSoundTotallyQuiet(getContext())) {
				MusicManager.setQuietMode(true);
				SoundManager.setMuted(true);
				active = false;
				setBackgroundResource(R.drawable.mute);

            }else{
                switch (AppUtils.getSoundSettings(getContext())) {
                    case 0:
                        MusicManager.setQuietMode(false);
                        SoundManager.setMuted(false);
                        active = true;
                        setBackgroundResource(R.drawable.volume);
                        break;
                    case 1:
                        MusicManager.setQuietMode(true);
                        SoundManager.setMuted(false);
                        active = true;
                        setBackgroundResource(R.drawable.volume);
                        break;
                    case 2:
                        MusicManager.setQuietMode(false);
                        SoundManager.setMuted(true);
                        active = true;
                        setBackgroundResource(R.drawable.volume);
                        break;
                    case 3:
                        MusicManager.setQuietMode(true);
                        SoundManager.setMuted(true);
                        active = false;
                        setBackgroundResource(R.drawable.mute);
                        break;
                    default:
                        break;
                }
            }

        }
	}

    /**
     * Inactive forces both managers off; active defers to the stored settings. enable() while the
     * stored quiet flag is set therefore ends with active false again, because applyStoredState
     * reads that flag.
     */
    private void refreshState(){
        if (!this.isActive()) {
            MusicManager.setQuietMode(true);
            SoundManager.setMuted(true);
            setBackgroundResource(R.drawable.mute);
        } else {
            applyStoredState();
        }
    }

    /**
     * Example: active true becomes false, quiet true is stored, and both managers are muted with
     * the mute image. Toggling again stores quiet false, so applyStoredState falls through to the
     * mode number.
     */
    public void toggle() {
		active = !isActive();
        AppUtils.setSoundTotallyQuiet(getContext(), !this.isActive());
		refreshState();
	}

	public void enable() {
		active = true;
		refreshState();
	}

	public void disable() {
		active = false;
		refreshState();
	}

	public boolean isActive() {
		return active; 
	}
	
}
