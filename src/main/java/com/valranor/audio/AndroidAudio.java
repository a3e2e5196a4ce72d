/*
 * Turns asset file names into playable Music and Sound objects for the activity that built it.
 * Each newMusic call opens its own MediaPlayer. Every Sound from newSound shares the single
 * SoundPool made in the constructor, so disposing a Sound only unloads its id from that pool.
 */
package com.valranor.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Opens music and sounds from the activity's assets. Music streams through a MediaPlayer each;
 * sounds share one SoundPool.
 */
public class AndroidAudio implements Audio {
	private AssetManager assets;
	private SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The volume keys then change the volume that this audio plays at.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// Up to 20 sounds from this pool can play at the same time.
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music newMusic(String filename) {
		try {
			return new AndroidMusic(assets.openFd(filename));
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked exception whose message names the
			// file, as the tests check for both loaders.
			throw new RuntimeException("Couldn't load music '" + filename + "'", e);
		}
	}

	@Override
	public Sound newSound(String filename) {
		try {
			AssetFileDescriptor descriptor = assets.openFd(filename);
			// load hands back the pool's id for this sound, and AndroidSound keeps that id. The
			// trailing 0 is the load priority.
			return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
