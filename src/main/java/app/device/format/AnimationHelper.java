/*
 * Freezes a running ValueAnimator at the fraction it had when request() was called, and releases
 * it after reset(). On the first update after a request, onAnimationUpdate captures the play time
 * and fraction and swaps in an interpolator that always returns that fraction. It then schedules a
 * one-frame timer on every update that seeks back to the captured time. With no request pending,
 * it clears the interpolator instead.
 */
package app.device.format;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;

public class AnimationHelper implements ValueAnimator.AnimatorUpdateListener {

    /**
     * requested marks that a freeze is wanted; applied records that fraction and playTime were
     * captured, so later updates keep the first values.
     */
    public boolean requested = false;
    public boolean applied = false;
    public float fraction = 0.0F;
    public long playTime = 0;

    public boolean isApplied() {
        return this.applied;
    }

    public void reset() {
        this.requested = false;
        this.applied = false;
    }

    public void request() {
        this.requested = true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (this.requested) {
            if (!this.applied) {
                this.playTime = animator.getCurrentPlayTime();
                this.fraction = animator.getAnimatedFraction();
                animator.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return AnimationHelper.this.fraction;
                    }
                });
                this.applied = true;
            }

            (new CountDownTimer(ValueAnimator.getFrameDelay(), ValueAnimator.getFrameDelay()) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    animator.setCurrentPlayTime(playTime);
                }
            }).start();
        } else {
            animator.setInterpolator((TimeInterpolator) null);
        }
    }
}
