/*
 * Shows the about screen with an ad banner under its layout, and asks for one ad each time the
 * screen is created.
 */
package com.valranor.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Says what the app is.
 */
public class AboutActivity extends Activity {
    @BindView(R.id.addView)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the ad view is looked up in that layout;
        // before this call mAdView is null.
        ButterKnife.bind(this);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
