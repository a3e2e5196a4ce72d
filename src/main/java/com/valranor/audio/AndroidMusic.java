/*
 * Wraps one MediaPlayer that is prepared as soon as it is built. isPrepared records whether it
 * must be prepared again before starting. stop() moves the player into the stopped state, where
 * start() is not allowed, so play() checks the flag and prepares first. pause() keeps the player
 * prepared, so the next play() resumes from where it paused. dispose() releases the player for
 * good.
 */
package com.valranor.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Music on a MediaPlayer. After stop() it is unprepared, and play() prepares it again.
 */
public class AndroidMusic implements Music {
	private MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * False only between stop() and the next play(). isStopped reports it.
	 */
	private boolean isPrepared;

	public AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
		mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
				descriptor.getLength());
		mediaPlayer.prepare();
		isPrepared = true;
	}

	@Override
	public void dispose() {
		// Stopping first is guarded, so disposing music that is paused or already stopped goes
		// straight to release.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void play() {
		// A play while already playing returns early and does not restart or re-prepare.
		if (mediaPlayer.isPlaying())
			return;
		try {
			// Needed only after stop(). Preparing a player that is already prepared is an illegal
			// state for MediaPlayer.
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		// Clearing the flag makes the next play() prepare again before it starts.
		isPrepared = false;
	}
}
