/*
 * Binds UserInfoFragment's progress bar and PIN text view from the source by id, each required.
 * reset nulls both fields so the fragment drops its view references.
 */
package com.valnolia.webtransfer.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.webtransfer.R;
import com.valnolia.webtransfer.views.CircularProgressBar;

public class UserInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.valnolia.webtransfer.fragments.UserInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pbTimer, "field 'pbTimer'");
    target.pbTimer = (CircularProgressBar) view;
    view = finder.findRequiredView(source, R.id.tvUserCode, "field 'tvUserCode'");
    target.tvUserCode = (TextView) view;
  }

  public static void reset(com.valnolia.webtransfer.fragments.UserInfoFragment target) {
    target.pbTimer = null;
    target.tvUserCode = null;
  }
}
