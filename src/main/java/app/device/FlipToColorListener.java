package app.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.fenmedex.app.ActivityDeviceLedK12C1SelectColor;

/**
 * Second half of the LED colour screen's flip to the colour ring panel: once the shown panel is
 * edge-on, it is hidden and the colour ring panel turns in.
 */
public class FlipToColorListener extends AnimatorListenerAdapter {

    public final ActivityDeviceLedK12C1SelectColor activity;
    public final ObjectAnimator next;

    public FlipToColorListener(ActivityDeviceLedK12C1SelectColor activity, ObjectAnimator next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mLayoutPicture.setVisibility(View.GONE);
        activity.mLayoutColor.setVisibility(View.VISIBLE);
        next.start();
    }
}
