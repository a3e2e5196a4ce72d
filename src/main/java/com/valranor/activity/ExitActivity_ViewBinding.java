/*
 * Connects ExitActivity's two text views and two buttons to its fields, and sends button clicks to
 * onClickExitYes and onClickExitNo. The constructor does all lookups and attaches the listeners.
 * unbind reverses this by nulling the activity's fields and detaching the listeners. The button
 * views are also stored in this object's own fields, so unbind can still reach them after the
 * activity's fields are cleared.
 */
package com.valranor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valranor.R;

public class ExitActivity_ViewBinding implements Unbinder {
  private ExitActivity target;

  private View btnExitYesView;
  private View btnExitNoView;

  @UiThread
  public ExitActivity_ViewBinding(ExitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitActivity_ViewBinding(final ExitActivity target, View source) {
    this.target = target;

    View view;
    target.exitText = Utils.findRequiredViewAsType(source, R.id.exitTextView, "field 'exitText'", TextView.class);
    target.txtWantToExit = Utils.findRequiredViewAsType(source, R.id.wantToExit_TextView, "field 'txtWantToExit'", TextView.class);
    // The lookup description names both the field and the click method, so a missing view is
    // reported against every member that depends on it.
    view = Utils.findRequiredView(source, R.id.exit_yesButton, "field 'btnExitYes' and method 'onClickExitYes'");
    target.btnExitYes = Utils.castView(view, R.id.exit_yesButton, "field 'btnExitYes'", Button.class);
    btnExitYesView = view;
    // The library's debouncing listener keeps quick repeated taps from each calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExitYes(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_noButton, "field 'btnExitNo' and method 'onClickExitNo'");
    target.btnExitNo = Utils.castView(view, R.id.exit_noButton, "field 'btnExitNo'", Button.class);
    btnExitNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExitNo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitActivity target = this.target;
    // Unbinding is single-use: a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitText = null;
    target.txtWantToExit = null;
    target.btnExitYes = null;
    target.btnExitNo = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive this binding.
    btnExitYesView.setOnClickListener(null);
    btnExitYesView = null;
    btnExitNoView.setOnClickListener(null);
    btnExitNoView = null;
  }
}
