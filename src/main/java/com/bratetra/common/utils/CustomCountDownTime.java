/*
 * Drives a verification-code style button from an Android CountDownTimer. On each tick it locks
 * the TextView, applies the optional counting colour and background, and shows a prefix plus the
 * whole seconds left. On finish it restores the given text and optional background and makes the
 * view clickable again. Optional styling values use -1 to mean "leave unchanged".
 */
package com.bratetra.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CustomCountDownTime extends CountDownTimer {


    private TextView btnVerification;
    private Context mContext;
    /**
     * Colour resource id, resolved through the context on every tick and at finish; -1 skips the
     * colour change.
     */
    private int textColor = -1;
    private String mFinishedTxt;
    private int mFinishedBg = -1;
    /**
     * Background resource applied on each tick, while mFinishedBg is applied at finish; -1 for
     * either leaves the background alone.
     */
    private int mCountTimeBg = -1;
    /**
     * Text placed before the seconds count; empty by default, so only the number is shown.
     */
    private String fraStr = "";

    /**
     * Creates a CountDownTimer for getting the verification code
     *
     * @param millisInFuture
     * @param countDownInterval
     */

    public CustomCountDownTime(Context context, long millisInFuture, long countDownInterval, String finishedTxt) {
        // This constructor leaves btnVerification null, so onTick and onFinish update no view.
        super(millisInFuture,countDownInterval);
        this.mContext = context;
        this.mFinishedTxt = finishedTxt;
    }

    public CustomCountDownTime(Context context, TextView btnVerification, long millisInFuture, long countDownInterval, String finishedTxt) {
        super(millisInFuture, countDownInterval);
        this.btnVerification = btnVerification;
        this.mContext = context;
        this.mFinishedTxt = finishedTxt;
    }
    public CustomCountDownTime(Context context, TextView btnVerification, long millisInFuture, long countDownInterval, int textColor,String finishedTxt, int finishedBg,int countTimeBg) {
        super(millisInFuture, countDownInterval);
        this.btnVerification = btnVerification;
        this.textColor = textColor;
        this.mContext = context;
        this.mFinishedTxt = finishedTxt;
        this.mFinishedBg = finishedBg;
        this.mCountTimeBg = countTimeBg;
    }

    /**
     * Read on every tick, so a change made while the timer runs shows from the next tick.
     */
    public void setFraStr(String fraStr){
        this.fraStr = fraStr;
    }

    /**
     * Runs when the full duration has passed; re-enabling clicks here undoes the lock set in
     * onTick.
     */
    public void onFinish() {
        if (btnVerification == null) {
            return;
        }
        btnVerification.setText(mFinishedTxt);
        if (textColor != -1){
            btnVerification.setTextColor(mContext.getResources().getColor(textColor));
        }
        if (mFinishedBg != -1){
            btnVerification.setBackgroundResource(mFinishedBg);
        }
        btnVerification.setClickable(true);
    }

    /**
     * Integer division truncates, so 59500 ms remaining displays as fraStr followed by "59".
     */
    public void onTick(long millisUntilFinished) {
        if (btnVerification == null) {
            return;
        }
        btnVerification.setClickable(false);
        if (textColor != -1){
            btnVerification.setTextColor(mContext.getResources().getColor(textColor));
        }
        if (mCountTimeBg != -1){
            btnVerification.setBackgroundResource(mCountTimeBg);
        }
        btnVerification.setText(fraStr+(millisUntilFinished / 1000));
    }
}
