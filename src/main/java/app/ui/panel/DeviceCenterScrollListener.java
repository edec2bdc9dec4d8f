/*
 * Feeds the device center's banner the list's current scroll position on every scroll event.
 */
package app.ui.panel;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;

public class DeviceCenterScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentAppDeviceCenter owner;

    public DeviceCenterScrollListener(FragmentAppDeviceCenter fragmentAppDeviceCenter) {
        this.owner = fragmentAppDeviceCenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Uses the total offset from the top rather than dy, so after scrolls of 50 and 70 px the
        // banner receives 120.
        int offsetY = owner.mRecyclerView.computeVerticalScrollOffset();
        owner.mBannerView.onProgress(offsetY);
    }
}
