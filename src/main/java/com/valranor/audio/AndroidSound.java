/*
 * Plays one sound, already loaded into a shared SoundPool, under the id the pool gave it.
 */
package com.valranor.audio;

import android.media.SoundPool;

/**
 * One sound loaded into a SoundPool, played once per call.
 */
public class AndroidSound implements Sound {
	private SoundPool soundPool;
	private int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}

	@Override
	public void play(float volume) {
		// Both channels get the same volume; then priority 0, no loop (0) and normal rate (1).
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
