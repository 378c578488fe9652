/*
 * Holds one process-wide AndroidBus and hands it out to every caller as an Otto Bus.
 */
package com.valnolia.webtransfer.EventBus;

import com.squareup.otto.Bus;

public class BusProvider {
    private static AndroidBus BUS = new AndroidBus();

    public static Bus getInstance() {
        return BUS;
    }

}
