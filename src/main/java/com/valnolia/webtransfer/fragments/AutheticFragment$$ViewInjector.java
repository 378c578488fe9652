/*
 * Binds AutheticFragment's two TextView fields and the scan button's click handler to views found
 * in the given source, and reset clears both fields again.
 */
package com.valnolia.webtransfer.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valnolia.webtransfer.R;

public class AutheticFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valnolia.webtransfer.fragments.AutheticFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.tvReadQRCode, "field 'tvReadQRCode'");
    target.tvReadQRCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCircleLabel, "field 'tvCircleLabel'");
    target.tvCircleLabel = (TextView) view;
    // The button is not kept in a field; only a debounced click listener is set, so rapid repeat
    // taps do not start several scans.
    view = finder.findRequiredView(source, R.id.btn_start_scan, "method 'scanQRCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scanQRCode();
        }
      });
  }

  public static void reset(com.valnolia.webtransfer.fragments.AutheticFragment target) {
    target.tvReadQRCode = null;
    target.tvCircleLabel = null;
  }
}
