/*
 * Runs a millisecond countdown and hands each tick, formatted with a date-style pattern, to a
 * TimeStep callback; the view does not set its own text in this code. start cancels any running
 * timer before creating a new CountDownTimer, and detaching from the window cancels it too, so one
 * timer at most drives the callbacks.
 */
package com.cyrevex.www.raltadex.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyrevex.www.raltadex.utils.CommonUtils;

/**
 * 倒计时自定义View
 */
public class CountdownView extends AppCompatTextView {

    /**
     * 当前的总次数
     */
    private long mTotalCount;  // 总时间
    /**
     * 每次减小的时间间隔
     */
    private long interval = 1000;
    /**
     * 倒计时具体实现类
     */
    private CountDownTimer countDownTimer;
    private TimeStep timeStep;
    private String pattern = "dd天HH:mm:ss";

    public void setTimeStep(TimeStep timeStep) {
        this.timeStep = timeStep;
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reuses the interval from the last start call, 1000 ms unless changed.
     */
    public void start(long totalCount){
        mTotalCount = totalCount;
        start(interval, mTotalCount);
    }
    /**
     * 开始倒计时，重置
     */
    public void start(final long interval, final long totalCount) {
        this.interval = interval;
        this.mTotalCount = totalCount;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalCount, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are floored at zero before formatting; pattern is read on
                // every tick, so setPattern takes effect on the next one.
                mTotalCount = millisUntilFinished;
                if (mTotalCount <= 0) {
                    mTotalCount = 0;
                }
                String time = CommonUtils.parseCountdown(mTotalCount, pattern);
                if (null != timeStep) {
                    timeStep.step(time);
                }
            }
            @Override
            public void onFinish() {
                // Called when the time runs out, but not after a cancel from start or
                // onDetachedFromWindow.
                if (null != timeStep) {
                    timeStep.over();
                }
            }
        };
        countDownTimer.start();
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    private void init() {
    }

    public interface TimeStep {
        void step(String time);

        void over();
    }
}
