/*
 * Checks that each screen with an options menu behaves the same way. About opens AboutActivity.
 * Mute flips the Mute flag in the Sound preferences and flips the item's title with it. The
 * screens are driven through onCreateOptionsMenu and onOptionsItemSelected directly, with no menu
 * shown.
 */
package com.valranor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /**
     * RoboMenu stands in for the menu the system would build, so the screen's own
     * onCreateOptionsMenu fills it.
     */
    private static Menu options(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static void aboutOpensAboutAndMuteFlips(Activity activity) {
        SharedPreferences sound = activity.getSharedPreferences("Sound", 0);
        // Starts each screen unmuted, because the preferences carry over between the screens
        // checked in this one test.
        sound.edit().putBoolean("Mute", false).commit();
        Menu menu = options(activity);
        // Mute is the second item, at index 1.
        assertEquals("Mute: OFF", menu.getItem(1).getTitle());

        activity.onOptionsItemSelected(menu.findItem(R.id.about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Opening About leaves the Mute flag as it was.
        assertFalse(sound.getBoolean("Mute", false));

        activity.onOptionsItemSelected(menu.findItem(R.id.mute));
        assertTrue(sound.getBoolean("Mute", false));
        // Selecting Mute retitles the same item at once, without the menu being rebuilt.
        assertEquals("Mute: ON", menu.findItem(R.id.mute).getTitle());
        Menu reopened = options(activity);
        // A fresh menu takes its title from the saved flag, not from the menu before it.
        assertEquals("Mute: ON", reopened.getItem(1).getTitle());
        activity.onOptionsItemSelected(reopened.findItem(R.id.mute));
        assertFalse(sound.getBoolean("Mute", true));
        assertEquals("Mute: OFF", reopened.findItem(R.id.mute).getTitle());
    }

    @Test
    public void eachScreenOpensAboutAndFlipsMute() {
        aboutOpensAboutAndMuteFlips(Robolectric.buildActivity(MenuActivity.class).setup().get());
        aboutOpensAboutAndMuteFlips(Robolectric.buildActivity(GraphActivity.class).setup().get());
        aboutOpensAboutAndMuteFlips(Robolectric.buildActivity(GameActivity.class).setup().get());
        // GameOver needs its score extras to start. highestLevel is left out here.
        Intent gameOver = new Intent().putExtra("gameScore", 40).putExtra("score_percentage", 100.0);
        aboutOpensAboutAndMuteFlips(Robolectric.buildActivity(GameOver.class, gameOver).setup().get());
        // AboutActivity is only built, to show that it starts and binds its ad view.
        Robolectric.buildActivity(AboutActivity.class).setup();
    }
}
