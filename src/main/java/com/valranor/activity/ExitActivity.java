/*
 * Shows a confirmation screen asking whether to leave the game. Yes finishes with RESULT_OK and an
 * "isExit" extra set to true for the calling activity to read. No finishes without setting a
 * result, so the caller receives the default canceled result with no extras.
 */
package com.valranor.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valranor.R;

public class ExitActivity extends AppCompatActivity{
    @BindView(R.id.exitTextView) TextView exitText;
    @BindView(R.id.wantToExit_TextView) TextView txtWantToExit;
    @BindView(R.id.exit_yesButton) Button btnExitYes;
    @BindView(R.id.exit_noButton) Button btnExitNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitgame_popup);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. initExitView must come after binding, or its fields would still be null.
        ButterKnife.bind(this);
        initExitView();
    }

    private void initExitView(){
        // The font is read from the assets on every onCreate and applied to the two labels and
        // both buttons.
        Typeface font = Typeface.createFromAsset(getAssets(),"CopGotBd.ttf");
        exitText.setTypeface(font);
        txtWantToExit.setTypeface(font);
        btnExitYes.setTypeface(font);
        btnExitNo.setTypeface(font);
    }

    @OnClick(R.id.exit_yesButton)
    public void onClickExitYes(View view){
        Intent i = new Intent();
        Bundle b = new Bundle();
        // The flag travels in a Bundle attached to the result Intent, so the caller reads it
        // through the returned Intent's extras under the key "isExit".
        b.putBoolean("isExit", true);
        i.putExtras(b);
        setResult(RESULT_OK,i);
        finish();
    }

    @OnClick(R.id.exit_noButton)
    public void onClickExitNo(View view){
        finish();
    }

}
