/*
 * Wires a MainActivity to its layout. The constructor looks up the web view and the progress frame
 * into the activity's fields, and attaches a click listener to five tab views that all forward to
 * onTabBarClick. The tab views are kept in fields only so that unbind can detach those listeners
 * later. unbind must be called once, after construction: it clears the activity's fields and
 * listeners, and a second call throws.
 */
package net.lorvatro.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rippleDiscover;

  private View rippleRecent;

  private View rippleForYou;

  private View rippleMoment;

  private View rippleProfile;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field or method in that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rippleDiscover, "method 'onTabBarClick'");
    rippleDiscover = view;
    // The debouncing listener filters rapid repeat taps before doClick forwards the tapped view,
    // which lets onTabBarClick tell the tabs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabBarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rippleRecent, "method 'onTabBarClick'");
    rippleRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabBarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rippleForYou, "method 'onTabBarClick'");
    rippleForYou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabBarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rippleMoment, "method 'onTabBarClick'");
    rippleMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabBarClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rippleProfile, "method 'onTabBarClick'");
    rippleProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabBarClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind call fail the check above rather than touch the
    // activity again.
    this.target = null;

    target.webView = null;
    target.progressLayout = null;

    // Detaching the listeners drops the inner classes' hold on the activity.
    rippleDiscover.setOnClickListener(null);
    rippleDiscover = null;
    rippleRecent.setOnClickListener(null);
    rippleRecent = null;
    rippleForYou.setOnClickListener(null);
    rippleForYou = null;
    rippleMoment.setOnClickListener(null);
    rippleMoment = null;
    rippleProfile.setOnClickListener(null);
    rippleProfile = null;
  }
}
