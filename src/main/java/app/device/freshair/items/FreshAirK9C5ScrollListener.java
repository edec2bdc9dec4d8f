/*
 * Switches the activity's orientation image at the scroll edges: reaching the top shows turn_down
 * and reaching the bottom shows turn_up. Both callbacks write straight to the activity's
 * mImageOrientation field, so that view must be set before the listener fires.
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5;
import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.tiancheng.R;

public class FreshAirK9C5ScrollListener implements MyScrollView.ScrollEdgeListener {

    public final ActivityDeviceFreshAirSystemK9C5 activity;

    public FreshAirK9C5ScrollListener(ActivityDeviceFreshAirSystemK9C5 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolledToTop() {
        this.activity.mImageOrientation.setImageResource(R.drawable.turn_down);
    }

    @Override
    public void onScrolledToBottom() {
        this.activity.mImageOrientation.setImageResource(R.drawable.turn_up);
    }
}
