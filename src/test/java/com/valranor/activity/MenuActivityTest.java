/*
 * Starts the menu as the launcher would and checks each of its buttons: Start opens help, which
 * opens the game; Graph lists the highscores; Share offers the top score; Back asks before
 * exiting. Each following screen is built from the intent that the one before it started.
 */
package com.valranor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.valranor.calci.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;

    @Before
    public void startFromLauncher() {
        // Resets Settings, so the highscore shown and the graph rows are the known defaults.
        GameActivityTest.defaultSettings();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valranor.activity");
        // The launcher entry must be the menu, which StartMenu relies on too.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuShowsHighscoreAndButtons() {
        // The highest default score, 100, is the one shown.
        assertEquals("HIGHSCORE\nYou've scored 100 points.", text(menu, R.id.scoreTxtMenu));
        assertEquals("Start", text(menu, R.id.startButton));
        assertEquals("Graph", text(menu, R.id.graphButton));
        assertEquals("Share", text(menu, R.id.shareButton));
    }

    @Test
    public void startOpensHelpWhoseButtonOpensTheGame() {
        menu.findViewById(R.id.startButton).performClick();
        Intent help = nextStarted(menu);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Start finishes the menu, so help replaces it on the back stack.
        assertTrue(menu.isFinishing());

        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        helpActivity.findViewById(R.id.helpStartButton).performClick();
        assertEquals(GameActivity.class.getName(), nextStarted(helpActivity).getComponent().getClassName());
    }

    @Test
    public void graphListsHighscoresWithAttemptsAndOkCloses() {
        menu.findViewById(R.id.graphButton).performClick();
        Intent graph = nextStarted(menu);
        assertEquals(GraphActivity.class.getName(), graph.getComponent().getClassName());
        // Graph leaves the menu running beneath it.
        assertFalse(menu.isFinishing());

        // Set after the menu is built and before the graph is, so the graph reads it when it is
        // created.
        Settings.attempts[0] = 3;
        GraphActivity graphActivity = Robolectric.buildActivity(GraphActivity.class, graph).setup().get();
        assertEquals("100 in 3 attempts.", text(graphActivity, R.id.scoreTextone));
        // The fifth row is the lowest default, 10, with no attempts.
        assertEquals("10 in 0 attempts.", text(graphActivity, R.id.scoreTextfive));
        ((Button) graphActivity.findViewById(R.id.okButton)).performClick();
        assertTrue(graphActivity.isFinishing());
    }

    @Test
    public void shareOffersTheHighscoreWithItsPercentage() {
        menu.findViewById(R.id.shareButton).performClick();
        Intent chooser = nextStarted(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // 88.7 is pointsToPercentage(100), as ScoreRulesTest also checks.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("scored 100 points, which puts me in the top 88.7% of all played!"));
    }

    @Test
    public void backAsksBeforeExitAndOnlyYesCloses() {
        // Back does not exit at once. It starts ExitActivity for a result, under request code
        // 1000.
        menu.onBackPressed();
        ShadowActivity.IntentForResult ask = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(1000, ask.requestCode);

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, ask.intent).setup().get();
        no.findViewById(R.id.exit_noButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
        // Robolectric does not carry a result from one activity to another by itself, so the exit
        // screen's result is handed to the menu by hand.
        shadowOf(menu).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result leaves the menu open.
        assertFalse(menu.isFinishing());

        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, ask.intent).setup().get();
        yes.findViewById(R.id.exit_yesButton).performClick();
        assertTrue(yes.isFinishing());
        // Yes finishes the exit screen, and its result code and intent are passed on, which closes
        // the menu.
        shadowOf(menu).receiveResult(ask.intent, shadowOf(yes).getResultCode(), shadowOf(yes).getResultIntent());
        assertTrue(menu.isFinishing());
        // After the exit, the counter preferences hold no counteri entry.
        assertFalse(menu.getSharedPreferences("counter", 0).contains("counteri"));
    }
}
