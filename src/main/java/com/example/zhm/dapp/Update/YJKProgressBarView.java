/*
 * Overlays a looping progress bar on an Activity's content until it is told to stop. The
 * constructor inflates the overlay and a background image, and prepares one worker thread. That
 * thread advances the bar every 100 ms while both stop flags are false. show() attaches the views
 * and starts the thread only once. dismiss() raises isQuick, and the worker then clears the
 * overlay on the UI thread.
 */
package com.example.zhm.dapp.Update;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.zhm.dapp.R;

public class YJKProgressBarView {

    private ProgressBar mProgressBar;
    private Thread mThread;

    private Activity mActivity;
    private RelativeLayout progressbarview;
    private RelativeLayout loading_hicdma;

    private Boolean flag = true;// 是否可以显示，显示后置为false

    /**
     * Both flags are written on the UI thread and read by the worker, hence volatile; the loop
     * runs only while both are false.
     */
    private volatile Boolean isDismiss = false;
    private volatile Boolean isQuick = false;
    private Animation anim;// 动画区域
    private ImageView background;

    public YJKProgressBarView(Activity act) {
        background = new ImageView(act);
        background.setBackgroundResource(R.mipmap.pb_bg);
        progressbarview = (RelativeLayout) LayoutInflater.from(act).inflate(R.layout.progressbarview, null);
        loading_hicdma = (RelativeLayout) progressbarview.findViewById(R.id.loading_hicdma);

        // 拦截点击，避免穿透到下层
        loading_hicdma.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // When this animation ends, the overlay's children are removed.
        anim = AnimationUtils.loadAnimation(act, R.anim.wave_scale);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressbarview.removeAllViews();
            }
        });

        mProgressBar = (ProgressBar) progressbarview.findViewById(R.id.ProgressBar_hicdma);
        mActivity = act;
        if (null == mThread) {
            mThread = new Thread(new Runnable() {
                private int i = 0;

                @Override
                public void run() {
                    // Progress runs 0, 1, …, 100, then 1 again. At i == 100, the bar is set to
                    // 100, i is reset to 0 and then incremented to 1. A stop request is noticed
                    // within about one 100 ms sleep.
                    while (!(isDismiss || isQuick)) {
                        mProgressBar.setProgress(i);
                        if (i == 100)
                            i = 0;
                        i++;
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The flags are cleared for the next run, and the views are removed through
                    // post() because the worker thread may not change the view tree.
                    isDismiss = false;
                    isQuick = false;
                    progressbarview.post(new Runnable() {

                        @Override
                        public void run() {
                            progressbarview.removeAllViews();
                            background.setVisibility(View.GONE);
                        }
                    });

                }

            });
        }

    }

    public void show() {

        // A Thread can be started only once, and flag turns false after the first call, so further
        // calls do nothing even after dismiss().
        if (flag && null != mThread && !mThread.isAlive()) {
            mActivity.addContentView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mActivity.addContentView(progressbarview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mThread.start();
            flag = false;
        }

    }

    public void dismiss() {
        // isQuick is set from the UI thread. The overlay disappears only after the worker wakes,
        // leaves its loop and posts the cleanup.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                isQuick = true;
            }
        });
    }

}
