/*
 * Fills GameOver's mAdView field from the R.id.addView view when ButterKnife.bind runs, and clears
 * it again on unbind. The one-argument constructor searches the window's decor view. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.valranor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class GameOver_ViewBinding implements Unbinder {
  private GameOver target;

  @UiThread
  public GameOver_ViewBinding(GameOver target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameOver_ViewBinding(GameOver target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameOver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
  }
}
