/*
 * A short sound effect, played at a given volume and freed with dispose.
 */
package com.valranor.audio;

public interface Sound {
	public void dispose();

	public void play(float volume);
}
