/*
 * Shows the device center's refresh header view while the pull-to-refresh header is displaced and
 * hides it when the header is at rest.
 */
package app.ui.panel;

import android.view.View;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class DeviceCenterRefreshListener extends SimpleMultiPurposeListener {

    public final FragmentAppDeviceCenter owner;

    public DeviceCenterRefreshListener(FragmentAppDeviceCenter fragmentAppDeviceCenter) {
        this.owner = fragmentAppDeviceCenter;
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // For example a pull that moves the header down 40 px gives offset 40 and VISIBLE; back at
        // 0 gives INVISIBLE, which keeps its layout space.
        owner.mRefreshHeaderView.setVisibility(offset != 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
