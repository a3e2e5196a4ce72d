/*
 * Controls for a longer track: play, pause, stop, looping, volume and state checks, with dispose
 * to free it.
 */
package com.valranor.audio;

public interface Music {
	public void dispose();

	public boolean isLooping();

	public boolean isPlaying();

	public boolean isStopped();

	public void pause();

	public void play();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public void stop();
}
