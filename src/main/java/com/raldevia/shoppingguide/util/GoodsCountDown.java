/*
 * Leaves onTick and onFinish to subclasses; both constructor times are in milliseconds, as
 * CountDownTimer takes them.
 */
package com.raldevia.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * The countdown of a goods until its rush round starts.
 */
public abstract class GoodsCountDown extends CountDownTimer {

    public GoodsCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
