/*
 * Assigns GraphActivity's seven @BindView fields, the ad view and six score text views, by finding
 * each one under the given root view and checking its type. unbind sets all seven back to null.
 */
package com.valranor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class GraphActivity_ViewBinding implements Unbinder {
  private GraphActivity target;

  @UiThread
  public GraphActivity_ViewBinding(GraphActivity target) {
    // With no root given, the search runs over the whole window, from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphActivity_ViewBinding(GraphActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // message names the field.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'mAdView'", AdView.class);
    target.scoreReport = Utils.findRequiredViewAsType(source, R.id.scoreTextreport, "field 'scoreReport'", TextView.class);
    target.scorefive = Utils.findRequiredViewAsType(source, R.id.scoreTextfive, "field 'scorefive'", TextView.class);
    target.scorefour = Utils.findRequiredViewAsType(source, R.id.scoreTextfour, "field 'scorefour'", TextView.class);
    target.scoreone = Utils.findRequiredViewAsType(source, R.id.scoreTextone, "field 'scoreone'", TextView.class);
    target.scorethree = Utils.findRequiredViewAsType(source, R.id.scoreTextThree, "field 'scorethree'", TextView.class);
    target.scoretwo = Utils.findRequiredViewAsType(source, R.id.scoreTexttwo, "field 'scoretwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphActivity target = this.target;
    // The target reference is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.scoreReport = null;
    target.scorefive = null;
    target.scorefour = null;
    target.scoreone = null;
    target.scorethree = null;
    target.scoretwo = null;
  }
}
