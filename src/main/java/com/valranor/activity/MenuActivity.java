/*
 * Runs the start menu. On creation it points Gdx.files at Android storage, loads Settings, styles
 * the buttons and shows the first stored highscore. It sets the "counteri" preference on first
 * start and removes it only when ExitActivity, opened by the back key with request code 1000,
 * reports an exit. Start, graph and share clicks are dispatched by view id: start leaves the menu
 * for HelpActivity, graph opens GraphActivity on top of it, and share sends text built from
 * Settings.highscores[0].
 */
package com.valranor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.valranor.audio.AndroidAudio;
import com.valranor.audio.Audio;
import com.valranor.calci.ScoreCalculator;
import com.valranor.calci.Settings;
import com.valranor.modle.Score;
import com.valranor.modle.SoundPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MenuActivity extends Activity implements View.OnClickListener {

    private AdView adView;

    @BindView(R.id.graphButton)
    Button graphButton;

    @BindView(R.id.addView)
    AdView mAdView;

    /**
     * Public and also filled by binding; the initial null is replaced in onCreate.
     */
    @BindView(R.id.menuLayout)
    public RelativeLayout mainLayout = null;
    private Button rateButton = null;

    /**
     * Rebuilt by initScores; the share click composes its own text and does not read this field.
     */
    private String shareString = "";

    @BindView(R.id.startButton)
    Button mainStartBut;

    @BindView(R.id.scoreTxtMenu)
    TextView scoreText;

    @BindView(R.id.shareButton)
    Button shareButton;
    protected Audio audio;
    RelativeLayout exitPopUpLayout, menuLayout;


    /**
     * Builds five Score objects from Settings slots 0 to 4, so Settings.load() must have run
     * first.
     */
    private ArrayList<Score> getScores() {
        ArrayList<Score> scores = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int attempt = Settings.attempts[i];
            long highscore = Settings.highscores[i];
            scores.add(new Score(attempt, highscore));
        }

        return scores;
    }

    private void initComponents() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "CopGotBd.ttf");
        mainStartBut.setTypeface(typeface);
        // System click sounds are off so that only the SoundPlayer tick in onClick is heard.
        mainStartBut.setSoundEffectsEnabled(false);
        mainStartBut.setOnClickListener(this);

        graphButton.setSoundEffectsEnabled(false);
        graphButton.setOnClickListener(this);
        graphButton.setTypeface(typeface);


        shareButton.setSoundEffectsEnabled(false);
        shareButton.setOnClickListener(this);
        shareButton.setTypeface(typeface);

        scoreText.setTypeface(typeface);
    }

    private void initScores() {
        ArrayList<Score> scores = getScores();
        if (scores != null) {
            if (scores.size() == 0) {
                scoreText.setText(getResources().getString(R.string.txt_score));
                shareString = "";
            }
            // Each entry is compared with a fresh Score(0, 1) by its score field, and temp wins
            // ties, so a non-positive score is replaced. shareString and scoreText are overwritten
            // on every pass, so only the last entry's values remain.
            for (Score s : scores) {
                Score temp = new Score(0, 1);
                scoreText.setText("");
                if (temp.score >= s.score) {
                    s = temp;
                }
                this.shareString = "I've scored " + s.score + " points on Brain Test PRO, I am in the top " + new ScoreCalculator().pointsToPercentage(s.score) + "% of all the Rounds.\nCheck it out https://play.google.com/store/apps/details?id=com.valranor.activity";
                // The text always shows Settings.highscores[0], whatever entry the loop is on.
                scoreText.setText(Html.fromHtml("<b>HIGHSCORE</b><br>You've scored <b>" + Settings.highscores[0] + " points</b>."));
            }
        }
    }

    public void onBackPressed() {
        Intent i = new Intent(this, ExitActivity.class);
        // Request code 1000 is the one onActivityResult matches to detect an exit.
        startActivityForResult(i, 1000);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        // Settings.load() must run before initScores(), which reads the Settings arrays. It reads
        // through Gdx.files, on the app's external files dir.
        Gdx.files = new DefaultAndroidFiles(getAssets(), getApplication(), true);
        Settings.load();
        audio = new AndroidAudio(this);
        initComponents();
        initScores();
        // Set the counter once, on first start
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("counter", MODE_PRIVATE);
        if (!preferences.contains("counteri")) {
            SharedPreferences.Editor editor = preferences.edit();
            // The contains check makes this a one-time write; later starts keep the stored value
            // until onActivityResult removes it.
            editor.putInt("counteri", 1);
            editor.commit();
        }

        addIntegration();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        // The item at index 1 is treated as the mute toggle; its title shows the stored state.
        MenuItem muteOnOff = menu.getItem(1);
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
        boolean mute = sharedPrefs.getBoolean("Mute", false);
        if (mute) {
            muteOnOff.setTitle("Mute: ON");
        } else {
            muteOnOff.setTitle("Mute: OFF");
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            Intent i = new Intent(this, AboutActivity.class);
            startActivity(i);
        }
        SharedPreferences.Editor editor;
        SharedPreferences sharedPrefs;
        if (item.getItemId() == R.id.mute) {
            sharedPrefs = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
            editor = sharedPrefs.edit();
            // Toggles by writing the inverse of the stored flag and labelling the item with the
            // new state.
            boolean mute = sharedPrefs.getBoolean("Mute", false);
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

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startButton:
                new SoundPlayer(getApplicationContext(), R.raw.countdowntick).playSound();
                startActivity(new Intent(this, HelpActivity.class));
                // Start finishes the menu, so back from HelpActivity does not return here; graph
                // below does not finish.
                finish();
                break;
            case R.id.graphButton:
                new SoundPlayer(getApplicationContext(), R.raw.countdowntick).playSound();
                startActivity(new Intent(this, GraphActivity.class));
                break;
            case R.id.shareButton:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The highscore in slot 0 is turned into a percentile by ScoreCalculator for the
                // message.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I've just played Brain Test PRO and scored " + Settings.highscores[0] + " points, which puts me in the top " + new ScoreCalculator().pointsToPercentage(Settings.highscores[0]) + "% of all played!.\nCheck it out https://play.google.com/store/apps/details?id=com.valranor.activity");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share your score"));
                break;
        }
    }

    private void addIntegration() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // pause() runs before super.onPause(), and only when binding has set the ad view.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other request code, is ignored and leaves the menu open.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1000)) {
            // If isExit is false, the counter and the menu both stay.
            if (data.getExtras().getBoolean("isExit")) {
                SharedPreferences.Editor editor = getSharedPreferences("counter", MODE_PRIVATE).edit();
                // Removing the key makes the next onCreate write 1 again, as on a first start.
                editor.remove("counteri");
                editor.commit();
                finish();
            }
        }
    }

}
