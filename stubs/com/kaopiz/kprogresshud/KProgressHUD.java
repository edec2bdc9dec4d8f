package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for KProgressHUD (not served): a plain dialog holding the custom view, with only the
 * members the app calls.
 */
public class KProgressHUD {

    private final Dialog mDialog;
    private final FrameLayout mContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mDimAmount = 0;
    private int mGraceTimeMs;
    private boolean mFinished;
    private final Runnable mShow = this::showNow;

    public KProgressHUD(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new FrameLayout(context);
        mDialog.setContentView(mContainer);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    public KProgressHUD setGraceTime(int graceTimeMs) {
        mGraceTimeMs = graceTimeMs;
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        mContainer.setBackgroundColor(color);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        mContainer.removeAllViews();
        mContainer.addView(view);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            mFinished = false;
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setDimAmount(mDimAmount);
            }
            mHandler.removeCallbacks(mShow);
            // This posts even when the grace time is 0, so the dialog appears on a later main-loop
            // turn; the library shows it at once in that case.
            mHandler.postDelayed(mShow, mGraceTimeMs);
        }
        return this;
    }

    private void showNow() {
        if (!mFinished) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mFinished = true;
        mHandler.removeCallbacks(mShow);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
