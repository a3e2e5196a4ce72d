/*
 * Binds GameActivity's continueBut and mainLayout fields to the views with matching ids, and
 * clears them again on unbind.
 */
package com.valranor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valranor.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a bad
    // layout fails at bind time.
    target.continueBut = Utils.findRequiredViewAsType(source, R.id.continueBut, "field 'continueBut'", Button.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.FrameLayout1, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBut = null;
    target.mainLayout = null;
  }
}
