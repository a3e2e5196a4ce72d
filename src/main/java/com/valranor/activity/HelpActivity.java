/*
 * Shows the how-to-play screen with an ad banner. Its start button opens the game and closes this
 * screen.
 */
package com.valranor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Tells how to play. Its start button is the way into the game, which takes its place.
 */
public class HelpActivity extends Activity {
    @BindView(R.id.addView)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come after the layout is set, or mAdView stays null when loadAd is called.
        ButterKnife.bind(this);
        // The button is found directly rather than bound, so only the ad view needs ButterKnife
        // here.
        findViewById(R.id.helpStartButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HelpActivity.this, GameActivity.class));
                // Finishing takes help off the back stack, so Back from the game does not come
                // back to these instructions.
                finish();
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
