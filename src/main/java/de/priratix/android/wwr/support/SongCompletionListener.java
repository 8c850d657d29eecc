/*
 * Keeps the music going after a song ends: startPlaying picks the queued nextSong, or stays paused
 * when sound is set to quiet.
 */
package de.priratix.android.wwr.support;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;

class SongCompletionListener implements OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log
				.i("MFXmanager", "Song " + MusicManager.currentSong
						+ " completed. Song " + MusicManager.nextSong
						+ " will start now.");
		// play next song
		MusicManager.startPlaying();
	}

}
