package com.bridador.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for a "send SMS code" button: while it runs the button is disabled and shows the
 * seconds left ("59秒后重发"); at the end it is enabled again and reads "重新获取".
 */
public class TimeCount extends CountDownTimer {
    private final TextView view;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick, so the button stays disabled through the whole count.
        view.setEnabled(false);
        // Rounds up: 58001 ms left shows 59, and the last tick shows 1, never 0.
        view.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText("重新获取");
    }
}
