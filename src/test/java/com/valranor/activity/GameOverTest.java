/*
 * Opens the game-over screen with a fixed score of 150 and checks what it shows, what it saves in
 * shared preferences and where each button leads. Each click is read back as the next activity the
 * screen started.
 */
package com.valranor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valranor.calci.ScoreCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    /**
     * Worked out the same way the game works out its extra. 150 points gives 80.3, the figure in
     * the texts checked below.
     */
    private final double percentage = new ScoreCalculator().pointsToPercentage(150);

    private GameOver gameOver(boolean highestLevel) {
        Intent intent = new Intent().putExtra("gameScore", 150).putExtra("score_percentage", percentage)
                .putExtra("highestLevel", highestLevel);
        // The three extras are what the game passes in; highestLevel alone decides whether the
        // banner shows.
        return Robolectric.buildActivity(GameOver.class, intent).setup().get();
    }

    private static Intent click(GameOver screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsAndStoresTheScoreAndOffersItsButtons() {
        GameOver screen = gameOver(false);
        assertEquals("You've scored 150 points and are in the top 80.3% of all played!",
                ((TextView) screen.findViewById(R.id.scoreText)).getText().toString());
        // The bar shows the percentage as a whole number, so 80.3 becomes 80.
        assertEquals(80, ((ProgressBar) screen.findViewById(R.id.scoreBar)).getProgress());
        // Without the highest level, the congratulations banner stays gone.
        assertEquals(View.GONE, screen.findViewById(R.id.hlevel).getVisibility());
        SharedPreferences scores = screen.getSharedPreferences("BrainTest.Scores", 0);
        assertEquals(150, scores.getInt("Scores", 0));
        // The score and percentage are kept under BrainTest.Scores, as an int and a float.
        assertEquals(80.3f, scores.getFloat("per", 0), 0);

        assertEquals(GameActivity.class.getName(), click(screen, R.id.replayButton).getComponent().getClassName());
        // Share goes through a chooser, so the text is in the intent that the chooser wraps.
        Intent share = click(screen, R.id.shareButton).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("scored 150 points, which puts me in the top 80.3%"));
        Intent rate = click(screen, R.id.rateButton);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for the app's own package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.valranor.activity", rate.getDataString());
        assertEquals(MenuActivity.class.getName(), click(screen, R.id.menuButton).getComponent().getClassName());
        // Back also leads to the menu, and it finishes the game-over screen.
        screen.onBackPressed();
        assertEquals(MenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void highestLevelShowsTheBanner() {
        TextView banner = gameOver(true).findViewById(R.id.hlevel);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getText().toString().startsWith("Congratulations"));
    }
}
