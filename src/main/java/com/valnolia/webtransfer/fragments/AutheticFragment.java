/*
 * Shows a prompt screen whose button launches QRScanActivity for a result. Its layout is
 * fragment_authetic, the id returned from setContentView, and its view fields are bound from it.
 * onResume fills the labels from string resources, and the options menu is emptied so the screen
 * shows no actions.
 */
package com.valnolia.webtransfer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.valnolia.webtransfer.R;
import com.valnolia.webtransfer.activities.QRScanActivity;

/**
 * Screen to start scan QR Code
 */
public class AutheticFragment extends BaseFragment {

    /**
     * Request code for the scan result.
     */
    public static final int SCAN_REQUEST = 37;
    @InjectView(R.id.tvReadQRCode)
    TextView tvReadQRCode;
    @InjectView(R.id.tvCircleLabel)
    TextView tvCircleLabel;

    @Override
    protected int setContentView() {
        return R.layout.fragment_authetic;
    }

    @Override
    public void onResume() {
        tvReadQRCode.setText(getResources().getString(R.string.read_qr_code));
        tvCircleLabel.setText(getResources().getString(R.string.click_here));
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu below would not be invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items the activity or other fragments added before the superclass call, so this
        // screen's menu is left empty.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.btn_start_scan)
    public void scanQRCode() {
        Intent qr = new Intent(getActivity(), QRScanActivity.class);
        // The result comes back to this fragment's onActivityResult with request code SCAN_REQUEST.
        startActivityForResult(qr, SCAN_REQUEST);
    }


}
