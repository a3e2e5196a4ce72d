/*
 * Shows the end-of-round screen. It reads the score and percentage from the launching Intent,
 * writes them to a private preferences file, and shows them as a progress bar and HTML text. Four
 * buttons go through one click handler to replay, share, rate or return to the menu; replay and
 * menu both finish this screen. The options menu toggles the shared "Mute" flag in the "Sound"
 * preferences. The banner ad is loaded after view binding and then follows the activity lifecycle.
 */
package com.valranor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valranor.audio.AndroidAudio;
import com.valranor.audio.Audio;
import com.valranor.modle.Score;
import com.valranor.modle.SoundPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameOver extends Activity implements View.OnClickListener {
    private Button backButton;
    /**
     * Raw points from the "gameScore" extra, or 0 when that extra is absent; it is shown, shared
     * and stored under "Scores".
     */
    private int score;

    private Button replayButton;

    /**
     * Percentile from the "score_percentage" extra. It stays a double so the text and share
     * message show it unrounded, while the progress bar gets it truncated to int.
     */
    private double scorePercentage;

    private Button shareButton;
    private boolean mute;

    protected Audio audio;

    private ProgressBar scoreBar;
    private TextView scoreText;
    private TextView highestLevel;
    /**
     * Set by ButterKnife.bind in onCreate; it is null until then, which is why the lifecycle
     * methods check it.
     */
    @BindView(R.id.addView)
    AdView mAdView;
    private Button rateButton;


    /**
     * finish() takes this screen off the back stack, so pressing back on the menu does not return
     * to a finished game.
     */
    private void backToMenu() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }

    private void getScores() {
        Intent intent = getIntent();
        score = intent.getExtras().getInt("gameScore", 0);
        scorePercentage = intent.getExtras().getDouble("score_percentage", 0.0);
        // Saving runs inside getScores, so every creation of this screen overwrites the stored
        // "Scores" and "per" values with the latest round; no history is kept.
        saveScores();
    }

    private void initComponents() {
        // The font is loaded from assets once and shared by every button and text view below.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "CopGotBd.ttf");
        shareButton = findViewById(R.id.shareButton);
        shareButton.setTypeface(typeface);
        shareButton.setOnClickListener(this);
        // System click sounds are turned off on each button so that only the SoundPlayer sound
        // from onClick is heard.
        shareButton.setSoundEffectsEnabled(false);

        rateButton = findViewById(R.id.rateButton);
        rateButton.setTypeface(typeface);
        rateButton.setOnClickListener(this);
        rateButton.setSoundEffectsEnabled(false);

        replayButton = findViewById(R.id.replayButton);
        replayButton.setTypeface(typeface);
        replayButton.setOnClickListener(this);
        replayButton.setSoundEffectsEnabled(false);

        backButton = findViewById(R.id.menuButton);
        backButton.setTypeface(typeface);
        backButton.setOnClickListener(this);
        backButton.setSoundEffectsEnabled(false);
        scoreBar = findViewById(R.id.scoreBar);
        scoreText = findViewById(R.id.scoreText);
        scoreText.setTypeface(typeface);
        highestLevel = findViewById(R.id.hlevel);
        highestLevel.setTypeface(typeface);
    }

    private void rate() {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valranor.activity"));
        startActivity(intent);

    }

    private void replay() {
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }

    private void saveScores() {
        new Score(score, System.currentTimeMillis());
        SharedPreferences sharedPreferences = getSharedPreferences("BrainTest.Scores", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Scores", score);
        editor.putFloat("per", (float) scorePercentage);
        // commit() writes synchronously before returning, so the values are on disk before the
        // screen carries on.
        editor.commit();
    }

    private void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The percentage is joined in as a raw double, so for example 12.5 gives "top 12.5%".
        shareIntent.putExtra(Intent.EXTRA_TEXT, "I've just played Brain Test PRO and scored " + this.score + " points, which puts me in the top " + this.scorePercentage + "% of all played!, \nCheck it out https://play.google.com/store/apps/details?id=com.valranor.activity");
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share your score"));
    }

    public void onBackPressed() {
        // Back goes to the menu instead of whatever screen came before this one.
        backToMenu();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        // Binding must come before addIntegration, which calls loadAd on mAdView.
        ButterKnife.bind(this);
        audio = new AndroidAudio(this);
        // The scores must be read before the bar and text below use score and scorePercentage.
        getScores();
        initComponents();
        scoreBar.setMax(100);
        // The cast truncates: a percentage of 87.6 fills 87 of the 100 steps.
        scoreBar.setProgress((int) scorePercentage);
        scoreText.setText(Html.fromHtml("You've scored <b>" + score + "</b> points and are in the top <b>" + scorePercentage + "%</b> of all played!"));
        // The "highestLevel" extra defaults to false; only when it is true is the hidden message
        // made visible and filled.
        boolean isHighestLevel = getIntent().getBooleanExtra("highestLevel", false);
        if (isHighestLevel) {
            highestLevel.setVisibility(View.VISIBLE);
            highestLevel.setText(Html.fromHtml("<b>Congratulations</b>,<br>you've finished the highest level!<br>Without cheating, <i>I presume...</i>"));
        }
        addIntegration();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        // The item at index 1 is treated as the mute toggle; its title shows the stored state when
        // the menu opens.
        MenuItem muteOnOff = menu.getItem(1);
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
        mute = sharedPrefs.getBoolean("Mute", false);
        if (mute) {
            muteOnOff.setTitle("Mute: ON");
        } else {
            muteOnOff.setTitle("Mute: OFF");
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The about and mute checks are independent, and the method returns true for every item,
        // handled or not.
        if (item.getItemId() == R.id.about) {
            Intent i = new Intent(this, AboutActivity.class);
            startActivity(i);
        }

        SharedPreferences.Editor editor;
        SharedPreferences sharedPrefs;
        if (item.getItemId() == R.id.mute) {
            sharedPrefs = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
            editor = sharedPrefs.edit();
            mute = sharedPrefs.getBoolean("Mute", false);
            // Toggles by reading the stored flag and writing its inverse; the title is set to show
            // the new state.
            if (mute) {
                item.setTitle("Mute: OFF");
                editor.putBoolean("Mute", false);
                editor.commit();
            } else {
                item.setTitle("Mute: ON");
                editor.putBoolean("Mute", true);
                editor.commit();
            }
        }
        return true;
    }

    public void onClick(View view) {
        // The click sound plays before the label checks, so a button whose text matches none of
        // the four strings still plays it and does nothing else.
        new SoundPlayer(getApplicationContext(), R.raw.bubbleclick).playSound();
        // Buttons are told apart by their label
        Button button = (Button) view;
        if (button.getText().equals("Replay")) {
            replay();
        }
        if (button.getText().equals("Share")) {
            share();
        }
        if (button.getText().equals("Rate")) {
            rate();
        }
        if (button.getText().equals("Back to menu")) {
            backToMenu();
        }
    }


    private void addIntegration() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Each ad lifecycle call is skipped when binding never set mAdView.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after the activity itself has resumed, the reverse of the pause
        // order.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy() so it is released while the activity is
        // still valid.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
