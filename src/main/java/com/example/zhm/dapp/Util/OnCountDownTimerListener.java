/*
 * Countdown callbacks: onTick with the remaining milliseconds, then onFinish.
 */
package com.example.zhm.dapp.Util;

public interface OnCountDownTimerListener {

    /**
     * 计数中
     */
    void onTick(long millisUntilFinished);

    /**
     * 结束
     */
    void onFinish();
}
