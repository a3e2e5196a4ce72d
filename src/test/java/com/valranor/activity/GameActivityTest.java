/*
 * Plays the game through its screen under Robolectric, with the main looper paused so that each
 * timed step runs only when a test calls idle. Helpers find the bubbles, wait out the timed phases
 * and tap bubbles in order while they track the expected score. The tests then check levels,
 * misses, game over and what is saved. Settings is static, so tests that read or write it reset it
 * through defaultSettings.
 */
package com.valranor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valranor.calci.ScoreCalculator;
import com.valranor.calci.Settings;
import com.valranor.modle.BubbleImage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The game as a player plays it. A phone-size screen, so that the bubbles of the high levels fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    /**
     * Mirrors the game's score. It starts at 40, and playLevelRight adds each bubble's points so
     * the score label can be compared with it.
     */
    private int score = 40;

    @Before
    public void startGame() {
        // setup() brings the activity to resumed, which starts the countdown that the tests then
        // move forward with idle.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /**
     * Runs the paused main looper forward by the given time and fires every posted callback that
     * falls due in that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private Button continueBut() {
        return game.findViewById(R.id.continueBut);
    }

    /** The bubbles in the game layout, by ascending number. */
    private List<BubbleImage> bubbles() {
        ViewGroup layout = game.findViewById(R.id.FrameLayout1);
        List<BubbleImage> bubbles = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof BubbleImage) {
                bubbles.add((BubbleImage) layout.getChildAt(i));
            }
        }
        // The layout holds other views too, such as the line view. Sorting by number gives the
        // order in which bubbles must be tapped.
        bubbles.sort(Comparator.comparingInt(BubbleImage::getNumber));
        return bubbles;
    }

    /** Waits out the countdown or the Continue/Retry pause, then the time the numbers show. */
    private List<BubbleImage> waitForTaps() {
        // 3200 ms is the countdown traced in the first test (1000 + 1000 + 1200). The further 3500
        // ms lets the shown numbers hide and the bubbles become tappable.
        idle(3200 + 3500);
        return bubbles();
    }

    private static int image(BubbleImage bubble) {
        ImageView image = bubble.findViewById(R.id.bubbleImage);
        // Reads back the drawable resource the bubble's image was set from, so the right and wrong
        // images can be told apart.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Taps the level's bubbles in order, each adding the level's points, up to Continue. */
    private void playLevelRight(int level) {
        List<BubbleImage> bubbles = waitForTaps();
        assertEquals("Level: " + level, text(R.id.label1));
        // A level shows between 2 and level + 2 bubbles, so level 1 shows 2 or 3.
        assertTrue(bubbles.size() >= 2 && bubbles.size() <= level + 2);
        for (BubbleImage bubble : bubbles) {
            assertTrue(bubble.isEnabled());
            assertEquals(View.GONE, bubble.getTextView().getVisibility());
            bubble.performClick();
            // pointsPerBubble gives 25 at level 1 and 30 at level 2, so two right bubbles on level
            // 1 take the score from 40 to 90.
            score += (int) new ScoreCalculator().pointsPerBubble(level);
            assertEquals("Score: " + score, text(R.id.scoreLabel));
            assertEquals(R.drawable.bubble_ok, image(bubble));
        }
    }

    private void miss() {
        List<BubbleImage> bubbles = waitForTaps();
        bubbles.get(bubbles.size() - 1).performClick();
    }

    @Test
    public void levelPlayedRightLeadsToNextLevel() {
        // The countdown shows 3 as soon as setup returns, and steps down once a second.
        assertEquals("3", text(R.id.countdownTxt));
        idle(1000);
        assertEquals("2", text(R.id.countdownTxt));
        idle(1000);
        assertEquals("1", text(R.id.countdownTxt));
        idle(1200);
        // After 3200 ms in all, the bubbles are on screen with their numbers showing, and they
        // cannot be tapped yet.
        List<BubbleImage> shown = bubbles();
        assertTrue(shown.size() == 2 || shown.size() == 3);
        assertEquals(View.VISIBLE, shown.get(0).getTextView().getVisibility());
        assertFalse(shown.get(0).isEnabled());

        playLevelRight(1);
        assertEquals("Continue", continueBut().getText().toString());
        assertEquals(View.VISIBLE, continueBut().getVisibility());
        // A line joins each right bubble to the one before it.
        View drawView = null;
        ViewGroup layout = game.findViewById(R.id.FrameLayout1);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Matched by simple class name, so the test needs no reference to the view's class.
            if (layout.getChildAt(i).getClass().getSimpleName().equals("DrawView")) {
                drawView = layout.getChildAt(i);
            }
        }
        Canvas canvas = new Canvas();
        drawView.draw(canvas);
        // n right bubbles are joined by n − 1 lines, so 3 bubbles draw 2 lines.
        assertEquals(shown.size() - 1, shadowOf(canvas).getLinePaintHistoryCount());

        // Continue starts the next level, which again waits before its bubbles can be tapped.
        // playLevelRight waits that out.
        continueBut().performClick();
        playLevelRight(2);
        continueBut().performClick();
        playLevelRight(3);
        assertEquals("Continue", continueBut().getText().toString());
    }

    @Test
    public void bubbleKeepsTheAttributesOfItsLayout() {
        // Builds a bubble straight from an attribute set to show that its constructor passes the
        // attributes on to the view.
        BubbleImage bubble = new BubbleImage(game, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.paddingLeft, "9px").build());
        assertEquals(9, bubble.getPaddingLeft());
    }

    @Test
    public void missShowsWrongBubbleAndRetriesTheSameLevel() {
        List<BubbleImage> bubbles = waitForTaps();
        BubbleImage highest = bubbles.get(bubbles.size() - 1);
        // Tapping the highest number first is always out of order: the list is ascending and holds
        // at least two bubbles.
        highest.performClick();

        assertEquals(R.drawable.bubble_wrong, image(highest));
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // A miss vibrates for 500 ms.
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());
        // The game starts with three attempts, so one miss leaves two.
        assertEquals("Attempts left: 2", text(R.id.attemptLabel));
        assertEquals("Retry", continueBut().getText().toString());
        for (BubbleImage bubble : bubbles) {
            assertFalse(bubble.isEnabled());
        }

        // Retry replays level 1, and playLevelRight's score check from 40 shows that the miss cost
        // no points.
        continueBut().performClick();
        playLevelRight(1);
    }

    @Test
    public void missWhileTheLastNumberIsDueShowsRetry() {
        List<BubbleImage> bubbles = waitForTaps();
        // Taps every bubble but the last, so the level is not yet complete.
        for (int i = 0; i < bubbles.size() - 1; i++) {
            bubbles.get(i).performClick();
        }
        // A tap that reaches a done bubble (performClick does not check enabled) is a miss.
        bubbles.get(0).performClick();

        // The extra tap ends the level as a miss, so the button offers Retry and not Continue.
        assertEquals("Retry", continueBut().getText().toString());
        continueBut().performClick();
        waitForTaps();
        assertEquals("Level: 1", text(R.id.label1));
    }

    @Test
    public void thirdMissEndsTheGameWithItsScore() {
        playLevelRight(1);
        continueBut().performClick();
        // Each miss costs one attempt, so three misses on level 2 use up all three attempts.
        miss();
        continueBut().performClick();
        miss();
        continueBut().performClick();
        miss();

        // With no attempts left, the button reads Summary instead of Retry.
        assertEquals("Summary", continueBut().getText().toString());
        assertEquals("Attempts left: 0", text(R.id.attemptLabel));
        for (BubbleImage bubble : bubbles()) {
            assertFalse(bubble.isEnabled());
        }
        continueBut().performClick();
        Intent gameOver = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), gameOver.getComponent().getClassName());
        // The score handed on is what level 1 earned: 40 plus 25 for each of its bubbles.
        assertEquals(score, gameOver.getIntExtra("gameScore", 0));
        assertEquals(new ScoreCalculator().pointsToPercentage(score),
                gameOver.getDoubleExtra("score_percentage", 0), 0);
        // The default here is true, so the extra must be present and false, because level 20 was
        // never finished.
        assertFalse(gameOver.getBooleanExtra("highestLevel", true));
        assertTrue(game.isFinishing());
    }

    @Test
    public void finishingLevelTwentyEndsTheGame() {
        // Levels 1 to 19 each end in Continue. Level 20 is the last.
        for (int level = 1; level < 20; level++) {
            playLevelRight(level);
            continueBut().performClick();
        }
        playLevelRight(20);

        assertEquals("Summary", continueBut().getText().toString());
        continueBut().performClick();
        Intent gameOver = shadowOf(game).getNextStartedActivity();
        assertEquals(score, gameOver.getIntExtra("gameScore", 0));
        // The default here is false, so the extra must be present and true.
        assertTrue(gameOver.getBooleanExtra("highestLevel", false));
    }

    /** The Settings that a fresh process starts from. */
    public static void defaultSettings() {
        // Overwrites the static arrays in place. Every test that reads or writes Settings calls
        // this first, since the arrays live on between tests in the same process.
        System.arraycopy(new int[] {100, 80, 50, 30, 10}, 0, Settings.highscores, 0, 5);
        System.arraycopy(new int[5], 0, Settings.attempts, 0, 5);
    }

    @Test
    public void lostGameIsSavedAndShownOnTheNextStart() {
        defaultSettings();
        // As in SettingsTest, a menu is built before Settings is used.
        Robolectric.buildActivity(MenuActivity.class).setup();
        playLevelRight(1);
        continueBut().performClick();
        playLevelRight(2);
        for (int i = 0; i < 3; i++) {
            continueBut().performClick();
            miss();
        }
        // Ending the game's lifecycle and then resetting Settings in memory means the highscore
        // shown next must come from what was saved.
        controller.pause().stop().destroy();

        defaultSettings();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TextView highscore = menu.findViewById(R.id.scoreTxtMenu);
        // The score is at least 40 + 2×25 + 2×30 = 150, above the default top of 100, so it heads
        // the list.
        assertEquals("HIGHSCORE\nYou've scored " + score + " points.", highscore.getText().toString());
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class).setup().get();
        TextView first = graph.findViewById(R.id.scoreTextone);
        // The first graph row pairs that score with the three attempts the lost game used up.
        assertEquals(score + " in 3 attempts.", first.getText().toString());
    }
}
