/*
 * Shows a report of five stored results, each line built from the matching slots of
 * Settings.highscores and Settings.attempts, all in the app's custom font. ButterKnife binds the
 * six text views and the ad view before initComponent and addIntegration use them. The OK button
 * finishes the activity. The options menu offers about and a mute toggle stored in the "Sound"
 * preferences, and the banner ad follows the activity lifecycle.
 */
package com.valranor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valranor.calci.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GraphActivity extends Activity {
    @BindView(R.id.addView)
    AdView mAdView;
    @BindView(R.id.scoreTextreport)
    TextView scoreReport;
    @BindView(R.id.scoreTextfive)
    TextView scorefive;
    @BindView(R.id.scoreTextfour)
    TextView scorefour;
    @BindView(R.id.scoreTextone)
    TextView scoreone;
    @BindView(R.id.scoreTextThree)
    TextView scorethree;
    @BindView(R.id.scoreTexttwo)
    TextView scoretwo;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress);
        // Binding must come first, because initComponent and addIntegration dereference the bound
        // fields.
        ButterKnife.bind(this);
        initComponent();
        addIntegration();
    }


    private void initComponent() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "CopGotBd.ttf");
        scoreReport.setTypeface(typeface);
        scoreone.setTypeface(typeface);
        scoretwo.setTypeface(typeface);
        scorethree.setTypeface(typeface);
        scorefour.setTypeface(typeface);
        scorefive.setTypeface(typeface);

        // The OK button is not a bound field, so it is looked up directly.
        Button okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Returns to the screen below on the back stack; MenuActivity does not finish when
                // it opens this one, so the menu is shown again.
                finish();
            }
        });
        // Each pass fills exactly one of the five views, and Settings.highscores and
        // Settings.attempts need at least five entries. For example, highscores[2]=340 and
        // attempts[2]=7 make scorethree read "340 in 7 attempts.".
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                scoreone.setText(Settings.highscores[0] + " in " + Settings.attempts[0] + " attempts.");
            }
            if (i == 1) {
                scoretwo.setText(Settings.highscores[1] + " in " + Settings.attempts[1] + " attempts.");
            }
            if (i == 2) {
                scorethree.setText(Settings.highscores[2] + " in " + Settings.attempts[2] + " attempts.");
            }
            if (i == 3) {
                scorefour.setText(Settings.highscores[3] + " in " + Settings.attempts[3] + " attempts.");
            }
            if (i == 4) {
                scorefive.setText(Settings.highscores[4] + " in " + Settings.attempts[4] + " attempts.");
            }
        }
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu, not the R.menu.about used by the other screens, yet it still takes
        // index 1 as the mute item.
        getMenuInflater().inflate(R.menu.menu, menu);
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
        // Every item other than mute, including about after its activity starts, returns here.
        if (item.getItemId() != R.id.mute) {
            return true;
        }
        SharedPreferences.Editor editor;
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
        editor = sharedPrefs.edit();
        // Toggles by writing the inverse of the stored flag; the title shows the new state.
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
        return true;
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
            // The ad is released before the activity is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
