package de.priratix.android.wwr.support;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;

import java.util.ArrayList;

/**
 * 
 * MusicManager handles all sound by managing the playlist. The cycle is the
 * following: 1) init() is called and executes SoundLoaderTask to load the
 * audio files 2) startPlaying changes to the next song depending on nextSong
 * 3) SongCompletionListener is called when a song finished and goes to 2) as
 * long as the music is not set to quiet mode
 * 
 * To start Sound call startPlaying(); to change the song call
 * setNextSongForCategory(int) - this only changes the next queued song-> to be
 * able the change the song call startPlaying() instead
 */
public class MusicManager {

	/**
	 * Hold quietMode for audio
	 */
	private static boolean quietMode = false;
	private static int soundSetting = 0;

	/**
	 * Hold number of current song
	 */
	static int currentSong = 0;
	static int nextSong = 0;
	private static boolean pendingStart = false;
	static Context context;

	static boolean loaded = false;
	static boolean finished = false;
	/**
	 * List of the loaded MediaPlayers.
	 */
	static ArrayList<MediaPlayer> playlist = new ArrayList<MediaPlayer>();

	static OnCompletionListener completionListener = new SongCompletionListener();

	/**
	 * Starts or continues playing, song that is to set via currentSong. - If
	 * quietMode is true, we pause every playlist-MediaPlayer and do not start
	 * playing any song. - looks if we already loaded all songs if not pendingStart
	 * gets True
	 * 
	 */
	public static void startPlaying() {
		// Sound settings 1 and 3 (music off) keep the music paused even when quietMode is false.
		if (quietMode || soundSetting == 3 || soundSetting == 1) {
			Log.i("MFXmanager", "Will not start playing sound. (quiet mode)");
			pauseAll();
		} else {
			// Before loading completes, the start is remembered in pendingStart and replayed by
			// startPendingSongs.
			if (loaded && !finished) {

				// begin playing new song if next song

				if (playlist.size() > nextSong && nextSong >= 0) {
					pauseAll();
					Log.i("MFXmanager", "Start playing song " + nextSong + "!");

					playlist.get(nextSong).start();
					currentSong = nextSong;
				} else if (playlist.size() > currentSong && currentSong > 0) {
					playlist.get(currentSong).start();
				}else{
					Log.e("MFXmanager",
							"Tried to start session song. Songs in playlist: "+playlist.size()+" Song(index) that should be played: "+nextSong);
				}
			} else {
				pendingStart = true;
				Log
						.i(
								"MFXmanager",
								"Cant play Song "
										+ currentSong
										+ ". SessionSonglist not loaded yet. Song will start after it is fully loaded.");
			}
		}
	}

	/**
	 * Sets the quietMode. If setted to true pauseAll is called. If set to false
	 * startplaying is called.
	 * 
	 * @param b
	 */
	public static void setQuietMode(boolean b) {
		Log.i("MFXmanager", "Set to quiet mode " + quietMode + "->" + b);
		quietMode = b;
		if (quietMode) {
			pauseAll();
		} else {
			startPlaying();
		}
	}

	public static void resetQueue() {
		// setze playlist zurück

		// pause and reset any sound played
		Log.i("MFXmanager", "Pause all playing songs and reset queue.");
		pauseAll();
		nextSong = 0;
		currentSong = 0;
	}

	/**
	 * Pauses every MediaPlayer in playlist. Playing position is saved.
	 */
	public static void pauseAll() {
		// Any pause also cancels a start that was waiting for loading.
		if (pendingStart) {
			pendingStart = false;
		}
		if (!finished) {
			for (MediaPlayer player : playlist) {
				if (player.isPlaying()) {
					player.pause();
				}
			}
		}
		return;
	}

	/**
	 * Destroys all loaded music. Play position of player gets lost.
	 */
	public static void destroy() {
		Log.i("MFXmanager", "Destroy MFXManager.");
		for (MediaPlayer player : playlist) {
			player.release();
		}
		// Resetting loaded lets a later init load the playlist again.
		pendingStart = false;
		playlist.clear();
		loaded = false;

	}

	static void startPendingSongs() {
		if (pendingStart) {
			Log.i("MFXmanager", "Start pending songs.");
			startPlaying();
		}
	}

	public static void setNextSongForCategory(int category) {
		// just queue song

		int songToPlay = 0;
		// Valid categories are 1-15. The bands 1-3, 4-6, 7-9, 10-12 and 13-15 map to songs 0, 1,
		// 1, 2 and 2.
		if (category > 15 || category < 1) {
			Log.e("MFXmanager", "Invalid category " + category + "!");
			return;
		}
		if ((category >= 1 && category <= 3)) {
			songToPlay = 0;
		} else if ((category >= 4 && category <= 6)) {
			songToPlay = 1;
		} else if ((category >= 7 && category <= 9)) {
			songToPlay = 1;
		} else if ((category >= 10 && category <= 12)) {
			songToPlay = 2;
		} else if ((category >= 13 && category <= 15)) {
			songToPlay = 2;
		}

		Log.i("MFXmanager", "Set next song: " + nextSong + "->" + songToPlay);

		// prevent crash
		if (songToPlay < playlist.size()) {
			nextSong = songToPlay;
		}
	}

	public static void init(Context context2) {

		// Runs only while nothing is loaded, so repeated calls are ignored until destroy() resets
		// loaded.
		if (!loaded && !finished) {
			context = context2;
			// determine settings
			soundSetting = AppUtils.getSoundSettings(context2);
			// Music-off settings force quiet mode before loading starts.
			if (soundSetting == 3 || soundSetting ==1) {
				setQuietMode(true);
			}
			// go for it!
			new SoundLoaderTask().execute("");
		}
	}

}
