/*
 * Base for the app's activities. onCreate adds ActivityModule to the application graph, injects
 * the activity through the result, inflates the subclass's layout and binds its views. Fragments
 * then inject through the same graph by calling inject(Object). It also builds OK/Cancel dialogs
 * and reads strings.
 */
package com.valnolia.webtransfer.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valnolia.webtransfer.WebtransferApplication;
import com.valnolia.webtransfer.dagger.ActivityModule;

import dagger.ObjectGraph;

/**
 * Shows the layout that setContentView() names, with its views bound, after injecting the
 * activity through the application graph plus its ActivityModule.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate; inject(Object) relies on it being built.
     */
    private ObjectGraph activityGraph;

    /**
     * Returns a layout resource id, which onCreate passes to the framework's setContentView(int).
     */
    protected abstract int setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which restores fragments that inject through this graph.
        activityGraph = ((WebtransferApplication) getApplication()).getApplicationGraph()
                .plus(new ActivityModule(this));
        activityGraph.inject(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks the views up in
        // it.
        setContentView(setContentView());
        ButterKnife.inject(this);
    }

    public void inject(Object object) {
        // BaseFragment calls this from its onCreate, so fragments receive the activity-scoped
        // bindings.
        activityGraph.inject(object);
    }

    /**
     * The positive listener answers the first button (OK), the negative one the second (Cancel).
     */
    public AlertDialog createAlertDialog(int title, int message,
                                         DialogInterface.OnClickListener positive,
                                         DialogInterface.OnClickListener negative) {
        // Returns the dialog unshown, and the caller decides when to show it. A null listener
        // leaves that button only dismissing the dialog.
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positive)
                .setNegativeButton(android.R.string.cancel, negative)
                .create();
    }

    /**
     * Reads from the current resources, so a changed locale gives the new language's text.
     */
    public String getStringRes(int id) {
        return getResources().getString(id);
    }
}
