/*
 * Shows a PIN computed from a stored secret and a time offset, with a circular progress bar
 * counting the seconds of the current period. onCreate loads the secret and offset from
 * storeUtils. onResume registers with the event bus and starts a one-second Timer running an
 * UpdateTimerTask. The bus handlers then repaint the bar on progress events, recompute the PIN on
 * update events and replace the offset on correction events. onPause unregisters and cancels the
 * timer, so the cycle restarts from the current clock on the next resume.
 */
package com.valnolia.webtransfer.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valnolia.webtransfer.EventBus.BusProvider;
import com.valnolia.webtransfer.R;
import com.valnolia.webtransfer.Utils.DecodeUtils;
import com.valnolia.webtransfer.Utils.StoreUtils;
import com.valnolia.webtransfer.google.utils.OtpSourceException;
import com.valnolia.webtransfer.model.UpdateTimerTask;
import com.valnolia.webtransfer.network.TimeTask;
import com.valnolia.webtransfer.views.CircularProgressBar;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UserInfoFragment extends BaseFragment {

    UpdateTimerTask updateTimerTask;
    @Inject
    StoreUtils storeUtils;
    Runnable r;
    Handler handler;
    String seconds;
    @InjectView(R.id.pbTimer)
    protected CircularProgressBar pbTimer;
    @InjectView(R.id.tvUserCode)
    protected TextView tvUserCode;
    long timeOffset;
    String secret;
    private Timer timer;
    int startSeconds;


    @Override
    protected int setContentView() {
        return R.layout.fragment_code_update;
    }

    @Override
    public void onResume() {
        super.onResume();
        seconds = getActivity().getResources().getString(R.string.seconds);
        // Registration happens before the timer starts, so the @Subscribe handlers are in place
        // for the first tick, which is scheduled with no delay.
        BusProvider.getInstance().register(this);
        onTimeSynchonizetWithServer();
    }




    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
        resetTimer();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // storeUtils is read here, so the @Inject field must already be filled when onCreate runs.
        timeOffset = storeUtils.restoreTimeOffset();
        secret = storeUtils.restoreSecret();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onTimeSynchonizetWithServer() {
        // The second within the minute after applying the offset: a clock at 1000 s with an offset
        // of 25 gives 1025 % 60 = 5.
        startSeconds = (int) ((System.currentTimeMillis() / 1000 + timeOffset) % 60);
        // The progress percentage and getPin both use the startSeconds value before folding, since
        // the fold happens only after this call.
        makeNewPin(startSeconds * 100 / DecodeUtils.timeStep, false);

        // Folds 30..59 into 0..29, so 45 becomes 15. A start at 30 begins a new period: left at 30,
        // the first tick would take it for the period's end and show the next period's PIN.
        startSeconds = validateStartSecond(startSeconds);
        setStartProgressColor(startSeconds);
        handler = new Handler();
        timer = new Timer();
        updateTimerTask = new UpdateTimerTask(getActivity());
        updateTimerTask.setStartCounter(startSeconds);
        // The task first runs at once (delay 0) and then every 1000 ms, counting from the folded
        // start second it was given.
        timer.schedule(updateTimerTask, 0,TimeUnit.SECONDS.toMillis(1));



    }

    public void resetTimer() {

        // handler is first assigned in onTimeSynchonizetWithServer, so this relies on onResume
        // having run before onPause.
        handler.removeCallbacks(r);
        if (updateTimerTask != null) updateTimerTask.cancel();
        if (timer != null) timer.cancel();

    }

    @Subscribe
    public void repaitTimerView(UpdateTimerTask.RepainProgressEvent event) {



        int secondsCount = event.getData();

        // The event count is taken one step back and folded into the period; an event value of 1
        // becomes 0.
        secondsCount = validateStartSecond(secondsCount - 1);
        // The percentage of the period already elapsed; at 0 the bar is empty and the title shows
        // the full timeStep as seconds left.
        int progress = secondsCount * 100 / DecodeUtils.timeStep;
        pbTimer.setProgress(progress);
        pbTimer.setTitle((DecodeUtils.timeStep - secondsCount) + " " + seconds);

        setStartProgressColor(secondsCount);
    }

    @DebugLog
    public void setStartProgressColor(int secondsCount) {
        // The red threshold is a fixed 20 seconds and does not depend on timeStep.
        if (secondsCount >= 20) {
            pbTimer.setProgressColor(Color.RED) ;
        } else {
            pbTimer.setProgressColor(getResources().getColor(R.color.blue_light));
        }
    }

    @DebugLog
    private int validateStartSecond(int startSeconds) {
        // Subtracts at most one timeStep, so only inputs below twice timeStep end up in
        // 0..timeStep-1; negatives, such as an event count of 0 after the minus one, are clamped
        // to 0.
        if (startSeconds>=DecodeUtils.timeStep){
            startSeconds -= DecodeUtils.timeStep;

        }else  if (startSeconds < 0 ){
            startSeconds = 0;
        }

        return startSeconds;
    }

    @DebugLog
    private void makeNewPin(int startProgress, boolean enableChange) {
        try {
            // getPin receives the startSeconds field, not the startProgress argument; if it throws
            // OtpSourceException, both the PIN text and the progress stay as they were.
            tvUserCode.setText(DecodeUtils.getPin(secret, currentMin(timeOffset),enableChange,startSeconds ));
            // A progress of 0 or 1 is not pushed to the bar.
            if (startProgress>1) pbTimer.setProgress(startProgress);
        } catch (OtpSourceException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void updatePin(UpdateTimerTask.UpdateEvent updateEvent) throws OtpSourceException {

        // Uses the same secret and minute value as makeNewPin, but with change enabled and a start
        // second of 0.
        tvUserCode.setText(DecodeUtils.getPin(secret, currentMin(timeOffset),true, 0));

    }

    @Subscribe
    public void onTimeCorrectionsSeconds(TimeTask.CurrectionsSeconds event) {

        // Only the field changes; the running timer keeps its counter, and the new offset is used
        // by the next PIN and the next resume.
        timeOffset = event.getData();


    }


    public long currentMin(long timeCorrectionSeconds) {

        // Converts seconds to whole minutes, rounding half up: 90 gives 1.5 and then 2, while 89
        // gives 1.
        return (int) Math.round((double) timeCorrectionSeconds / 60);
    }


}
