/*
 * Binds the settings screen's views and click handlers onto a SettingsActivity, and clears them
 * again. inject looks up each view by id in source through the finder and stores it in the
 * matching target field. For the spinner, the remove button and the links list, it also attaches a
 * listener that forwards to the activity's handler. reset nulls the same ten fields.
 */
package com.valnolia.webtransfer.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnolia.webtransfer.R;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    // The description names the field and the handler, so the finder can report which binding
    // failed when the view is absent.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onLanguegeSelected'");
    target.spinner = (android.widget.Spinner) view;
    ((android.widget.AdapterView<?>) view).setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(
        android.widget.AdapterView<?> p0,
        android.view.View p1,
        int p2,
        long p3
      ) {
        // Only the selected position reaches the activity; the view and the row id are dropped.
        target.onLanguegeSelected(p2);
      }
      // Clearing the selection is ignored, so onLanguegeSelected is not called and the language
      // stays as it was.
      @Override public void onNothingSelected(android.widget.AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tvChangeLanguege, "field 'tvChangeLanguege'");
    target.tvChangeLanguege = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvInformation, "field 'tvInformation'");
    target.tvInformation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvInfoContent, "field 'tvInfoContent'");
    target.tvInfoContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvLinks, "field 'tvLinks'");
    target.tvLinks = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnReMoveAccount, "field 'btnReMoveAccount' and method 'removeAccountRequest'");
    target.btnReMoveAccount = (android.widget.Button) view;
    // The debouncing listener drops clicks that arrive right after another one, so a quick double
    // tap opens one confirmation dialog rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.removeAccountRequest();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAppLanguage, "field 'tvAppLanguage'");
    target.tvAppLanguage = (TextView) view;
    view = finder.findRequiredView(source, R.id.lvLinks, "field 'lvLinks' and method 'sentToLink'");
    target.lvLinks = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        android.widget.AdapterView<?> p0,
        android.view.View p1,
        int p2,
        long p3
      ) {
        // The row position is passed as is, and the activity uses it as an index into its address
        // array.
        target.sentToLink(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSettingsTitle, "field 'tvSettingsTitle'");
    target.tvSettingsTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.llSettingsContent, "field 'llSettingsContent'");
    target.llSettingsContent = (android.widget.LinearLayout) view;
  }
  /**
   * Drops the activity's references to all ten views bound by inject.
   */
  public static void reset(SettingsActivity target) {
    target.spinner = null;
    target.tvChangeLanguege = null;
    target.tvInformation = null;
    target.tvInfoContent = null;
    target.tvLinks = null;
    target.btnReMoveAccount = null;
    target.tvAppLanguage = null;
    target.lvLinks = null;
    target.tvSettingsTitle = null;
    target.llSettingsContent = null;
  }
}
