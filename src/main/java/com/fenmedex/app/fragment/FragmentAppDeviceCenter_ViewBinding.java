/*
 * Binds the device center fragment's layout in the pattern ButterKnife generates. The constructor
 * looks up seven required views and stores them in the fragment's fields, with no click handlers.
 * unbind nulls those fields and clears target, so a second call throws IllegalStateException.
 */
package com.fenmedex.app.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.BannerView;
import com.fenmedex.tiancheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentAppDeviceCenter_ViewBinding implements Unbinder {
    public FragmentAppDeviceCenter target;

    public FragmentAppDeviceCenter_ViewBinding(FragmentAppDeviceCenter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mImageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'mImageLeft'", ImageView.class);
        target.mImageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'mImageRight'", ImageView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BannerView.class);
        // The refresh header is stored as a plain View, so no type check is made for it.
        target.mRefreshHeaderView = Utils.findRequiredView(source, R.id.refresh_header_view, "field 'mRefreshHeaderView'");
    }

    @Override
    public void unbind() {
        FragmentAppDeviceCenter target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mToolbar = null;
        target.mImageLeft = null;
        target.mImageRight = null;
        target.mBannerView = null;
        target.mRefreshHeaderView = null;

    }
}
