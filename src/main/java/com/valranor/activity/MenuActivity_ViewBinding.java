/*
 * Fills MenuActivity's six @BindView fields from views under the given root: the graph, start and
 * share buttons, the ad view, the menu layout and the score text. Each lookup checks id and type
 * and fails with the field name in its message. MenuActivity.onCreate relies on these being set
 * before initComponents, initScores and addIntegration. unbind nulls every field and may run only
 * once.
 */
package com.valranor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // With no root given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    target.graphButton = Utils.findRequiredViewAsType(source, R.id.graphButton, "field 'graphButton'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'mAdView'", AdView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mainLayout'", RelativeLayout.class);
    target.mainStartBut = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'mainStartBut'", Button.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreTxtMenu, "field 'scoreText'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.graphButton = null;
    target.mAdView = null;
    target.mainLayout = null;
    target.mainStartBut = null;
    target.scoreText = null;
    target.shareButton = null;
  }
}
