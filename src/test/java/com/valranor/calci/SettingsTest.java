/*
 * Checks how Settings ranks new scores and attempts in its fixed five-slot arrays, and how load
 * reads the saved file back over the defaults.
 */
package com.valranor.calci;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.Gdx;
import com.valranor.activity.GameActivityTest;
import com.valranor.activity.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void defaults() {
        // Resets the static arrays, since other tests in the run change them.
        GameActivityTest.defaultSettings();
    }

    @Test
    public void higherGoesAboveTieBelowLowestDropsOut() {
        Settings.addScore(60);
        // 60 goes in between 80 and 50, pushing the lower scores down. The lowest, 10, drops out.
        assertArrayEquals(new int[] {100, 80, 60, 50, 30}, Settings.highscores);
        Settings.addScore(80);
        // A score equal to one already held goes below it, and 30 drops out.
        assertArrayEquals(new int[] {100, 80, 80, 60, 50}, Settings.highscores);
        Settings.addScore(5);
        // 5 is below every held score, so nothing changes.
        assertArrayEquals(new int[] {100, 80, 80, 60, 50}, Settings.highscores);

        Settings.addAttempt(2);
        Settings.addAttempt(3);
        Settings.addAttempt(2);
        // Attempts are kept in descending order too: adding 2, 3 and 2 gives 3, 2, 2.
        assertArrayEquals(new int[] {3, 2, 2, 0, 0}, Settings.attempts);
    }

    @Test
    public void loadKeepsWhatItReadAndDefaultsForTheRest() {
        // Gdx.files is used only after a menu has been built.
        Robolectric.buildActivity(MenuActivity.class).setup();
        // After a leading flag line, the file holds a highscore then its attempts for each slot:
        // 500 with 4, then 400.
        Gdx.files.external(Settings.file).writeString("true\n500\n4\n400\n", false);
        Settings.load();
        // Slots the file does not reach keep their defaults: 50, 30 and 10.
        assertArrayEquals(new int[] {500, 400, 50, 30, 10}, Settings.highscores);
        assertArrayEquals(new int[] {4, 0, 0, 0, 0}, Settings.attempts);

        GameActivityTest.defaultSettings();
        // Reading stops at the unparsable three. The 300 is kept, and that attempt and everything
        // after it keep their defaults.
        Gdx.files.external(Settings.file).writeString("true\n300\nthree\n", false);
        Settings.load();
        assertArrayEquals(new int[] {300, 80, 50, 30, 10}, Settings.highscores);
        assertArrayEquals(new int[5], Settings.attempts);
    }
}
