/*
 * Factory interface that opens music tracks and sound effects by file name.
 */
package com.valranor.audio;

public interface Audio {
	public Music newMusic(String filename);

	public Sound newSound(String filename);
}
