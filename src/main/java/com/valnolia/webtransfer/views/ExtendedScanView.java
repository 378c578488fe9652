/*
 * Scanner view that passes every constructor straight to its base class. Its only change is the
 * layout resource it hands to the base through getScannerLayoutResource.
 */
package com.valnolia.webtransfer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valnolia.webtransfer.R;

import eu.branebex.zxscan.ScannerView;

public class ExtendedScanView extends ScannerView {
    public ExtendedScanView(Context context) {
        super(context);
    }



    public ExtendedScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendedScanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns this app's view_scanner layout instead of the base class's choice.
     */
    @Override
    protected int getScannerLayoutResource() {
        return R.layout.view_scanner;
    }
}
