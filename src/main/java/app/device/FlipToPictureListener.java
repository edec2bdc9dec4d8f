package app.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.fenmedex.app.ActivityDeviceLedK12C1SelectColor;

/**
 * Second half of the LED colour screen's flip to the picture panel: once the shown panel is
 * edge-on, it is hidden and the picture panel turns in.
 */
public class FlipToPictureListener extends AnimatorListenerAdapter {

    public final ActivityDeviceLedK12C1SelectColor activity;
    public final ObjectAnimator next;

    public FlipToPictureListener(ActivityDeviceLedK12C1SelectColor activity, ObjectAnimator next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mLayoutColor.setVisibility(View.GONE);
        activity.mLayoutPicture.setVisibility(View.VISIBLE);
        next.start();
    }
}
