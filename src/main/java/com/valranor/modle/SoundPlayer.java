package com.valranor.modle;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

public class SoundPlayer {
	private MediaPlayer mPlayer;
	private Context context;

	public SoundPlayer(Context context, int mediaFileResource) {
		this.context = context;
		// MediaPlayer.create returns null when creation fails, hence the null check in playSound.
		// The field is null again once playback has completed and the player is released.
		this.mPlayer = MediaPlayer.create(context, mediaFileResource);
	}

	/**
	 * Reads the "Mute" flag from the private "Sound" preferences.
	 */
	private boolean isMuted() {
		/*
		 * getSharedPreferences is an method in Context class, here we are
		 * calling it inside another class, so we need to pass the context
		 * object while creating SoundPlayer instance
		 */
		SharedPreferences settings = context.getSharedPreferences("Sound",
				Context.MODE_PRIVATE);
		// Sound plays until Mute is set to true.
		return settings.getBoolean("Mute", false);
	}

	public void playSound() {
		/*
		 * isMuted is our custom method which returns the state of sound boolean
		 */
		if (!isMuted()) {
			if (mPlayer != null) {
				// Rewind so each call starts from the beginning.
				mPlayer.seekTo(0);
				mPlayer.start();
				// The listener releases mPlayer once playback completes, and clears the field.
				mPlayer.setOnCompletionListener(new ReleaseOnCompletion());
			}
		}
	}

	private class ReleaseOnCompletion implements
			MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
			mPlayer = null;
		}
	}
}
