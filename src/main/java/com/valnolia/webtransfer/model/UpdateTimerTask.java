/*
 * Timer task that counts ticks and posts events on the shared bus. Each run posts a progress event
 * carrying the counter, and when the counter passes 30 it first resets to 1 and posts an update
 * event.
 */
package com.valnolia.webtransfer.model;

import android.app.Activity;

import com.valnolia.webtransfer.EventBus.BusEvent;
import com.valnolia.webtransfer.EventBus.BusProvider;

import java.util.TimerTask;

import javax.inject.Inject;

public class UpdateTimerTask extends TimerTask {

    Activity mActivity;
    int counter = 0;

    @Inject
    public UpdateTimerTask(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        counter++;
        // Starting from 0, runs 1 to 30 post progress 1 to 30; run 31 resets to 1, posts
        // UpdateEvent, then progress 1, so each cycle is 30 runs.
        if (counter >= 31) {
            counter = 1;
            BusProvider.getInstance().post(new UpdateEvent());
        }
        BusProvider.getInstance().post(new RepainProgressEvent(counter));
    }

    /**
     * The cast truncates the long; a start of 30 makes the next run post an update.
     */
    public void setStartCounter(long startCounter) {
        this.counter = (int) startCounter;
    }

    public static class UpdateEvent {
    }

    public static class RepainProgressEvent extends BusEvent<Integer> {

        public RepainProgressEvent(Integer data) {
            super(data);
        }
    }
}
