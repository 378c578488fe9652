/*
 * Hands every event to Otto's Bus on the main thread: a post made on the main thread is delivered
 * at once, and one from any other thread is queued to the main looper.
 */
package com.valnolia.webtransfer.EventBus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Delivers every event on the main thread, whichever thread posts it.
 */
public class AndroidBus extends Bus {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // AndroidBus.super reaches Bus.post, since a plain post here would call this
                    // override again.
                    AndroidBus.super.post(event);
                }
            });
        }
    }
}
