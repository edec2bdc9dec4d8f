package app.ui.panel;

import android.view.View;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;

import e.q.a.a.e.f_2;
import e.q.a.a.k.e_2;

public class DeviceCenterRefreshListener extends e_2 {

    public final FragmentAppDeviceCenter owner;

    public DeviceCenterRefreshListener(FragmentAppDeviceCenter fragmentAppDeviceCenter) {
        this.owner = fragmentAppDeviceCenter;
    }

    @Override
    public void a(f_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        owner.mRefreshHeaderView.setVisibility(offset != 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
