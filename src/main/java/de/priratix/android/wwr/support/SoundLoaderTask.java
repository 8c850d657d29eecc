/*
 * Builds the background-music playlist off the UI thread, then tells MusicManager to start queued
 * songs. It works only on MusicManager's static fields. onPreExecute sets loaded false and
 * finished true. doInBackground appends three MediaPlayers in a fixed order from
 * MusicManager.context. onPostExecute, on the UI thread, sets loaded true and finished false
 * before calling startPendingSongs.
 */
package de.priratix.android.wwr.support;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import de.priratix.android.wwr.R;

class SoundLoaderTask extends AsyncTask<String, Void, String> {
 protected String doInBackground(String... params) {
     long comptime= System.currentTimeMillis();
    
	 MusicManager.playlist.add(MediaPlayer.create(MusicManager.context, R.raw.nextloop));
	 MusicManager.playlist.add(MediaPlayer.create(MusicManager.context, R.raw.nextloop2));
	 MusicManager.playlist.add(MediaPlayer.create(MusicManager.context, R.raw.wwr_ntbx));
	 
	 for(MediaPlayer mplayer: MusicManager.playlist) {
         // Looping is off so that MediaPlayer calls the completion listener at the end of each
         // track.
         mplayer.setLooping(false);
         mplayer.setOnCompletionListener(MusicManager.completionListener);
	 }
     long complete = System.currentTimeMillis();
     long compduration = complete - comptime;
     Log.i("MFXmanager", "Soundpreparetime: " + compduration + " Stamp: " + complete);
     return null;
 }
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        MusicManager.loaded = true;
        MusicManager.finished = false;
		MusicManager.startPendingSongs();
    }
    protected void onPreExecute() {
        super.onPreExecute();
        MusicManager.loaded = false;
        MusicManager.finished = true;
    }
}
