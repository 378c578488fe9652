/*
 * Opens the camera when the activity resumes and frees it when it pauses. The scanner view calls
 * onScan with the decoded text, which is returned as the result and ends the activity.
 */
package com.valnolia.webtransfer.activities;

import android.content.Intent;
import android.os.Bundle;

import com.valnolia.webtransfer.R;
import com.valnolia.webtransfer.views.ExtendedScanView;

import eu.branebex.zxscan.ScannerView;

/**
 * Scans with the camera while resumed; the first QR code's text goes back to MainActivity as
 * result SCAN_REQUEST with extra "token".
 */
public class QRScanActivity extends BaseActivity implements ScannerView.OnScanListener {

    private ExtendedScanView scannerView;

    @Override
    protected int setContentView() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which has already set the layout.
        scannerView = (ExtendedScanView) findViewById(R.id.scanner);
        scannerView.setOnScanListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        // Releasing the camera on every pause frees it for other apps, and onResume reopens it.
        scannerView.stopCamera();
        super.onPause();
    }

    @Override
    public void onScan(String text) {
        // The result code is SCAN_REQUEST rather than RESULT_OK, so the receiver must match on
        // that value.
        setResult(MainActivity.SCAN_REQUEST, new Intent().putExtra("token", text));
        finish();
    }
}
