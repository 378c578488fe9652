/*
 * Base for the app's fragments. Each one is injected through its BaseActivity's graph in onCreate,
 * and onCreateView inflates the subclass's layout and binds it.
 */
package com.valnolia.webtransfer.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valnolia.webtransfer.activities.BaseActivity;

/**
 * Injected through its activity's graph before a subclass's onCreate body runs; shows the layout
 * that setContentView() names, with its views bound.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int setContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the framework's onCreate the host activity is set. A host that isn't a
        // BaseActivity makes the cast that follows throw.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentView(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }
}
