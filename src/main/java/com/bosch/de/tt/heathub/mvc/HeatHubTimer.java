/*
 * Forwards the end of an Android CountDownTimer to an optional listener and ignores ticks. The
 * no-argument form runs for 600 ms with 300 ms ticks. Nothing fires until start() is called, and a
 * null listener makes onFinish do nothing.
 */
package com.bosch.de.tt.heathub.mvc;

import android.os.CountDownTimer;

public class HeatHubTimer extends CountDownTimer {

    public HeatHubTimerListener listener;

    public HeatHubTimer() {
        super(600, 300);
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setHeatHubTimerListener(HeatHubTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    public HeatHubTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
