/*
 * Keeps the sound flag and two five-entry tables, highscores and attempts, in static fields, and
 * stores them in an external text file with one value per line. load reads the flag first, then
 * alternates a highscore and an attempt for each of the five slots, and save writes the same
 * order. Any read or write failure is swallowed, so on a bad or missing file the fields keep
 * whatever values were set before the failure.
 */
package com.valranor.calci;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
    public static final String file = ".braintester";
    public static boolean soundEnabled = true;
    public static final int[] attempts = new int[5];
    public static final int[] highscores = new int[] { 100, 80, 50, 30, 10 };

    public static void load () {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
            soundEnabled = Boolean.parseBoolean(reader.readLine());
            for (int i = 0; i < 5; i++) {
                highscores[i] = Integer.parseInt(reader.readLine());
                attempts[i] = Integer.parseInt(reader.readLine());
            }
        } catch (Throwable e) {
            // :( It's ok we have defaults
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
            }
        }
    }

    public static void save () {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));
            // one value per line, as load() reads them
            writer.write(Boolean.toString(soundEnabled));
            writer.newLine();
            for (int i = 0; i < 5; i++) {
                writer.write(Integer.toString(highscores[i]));
                writer.newLine();
                writer.write(Integer.toString(attempts[i]));
                writer.newLine();
            }
        } catch (Throwable e) {
        } finally {
            try {
            	if (writer != null) writer.close();
			} catch (IOException e) {}
        }
    }

	/**
	 * Inserts score before the first entry it strictly beats, shifts the later entries down one
	 * and drops the last, so a score equal to or below every entry changes nothing; for example,
	 * 90 into {100, 80, 50, 30, 10} gives {100, 90, 80, 50, 30}.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (highscores[i] < score) {
				for (int j = 4; j > i; j--)
					highscores[j] = highscores[j-1];
				highscores[i] = score;
				return;
			}
		}
	}

	/**
	 * The same descending insertion as addScore, applied to attempts.
	 */
	public static void addAttempt(int attempt) {
		for (int i = 0; i < 5; i++) {
			if (attempts[i] < attempt) {
				for (int j = 4; j > i; j--)
					attempts[j] = attempts[j-1];
				attempts[i] = attempt;
				return;
			}
		}
	}
}
