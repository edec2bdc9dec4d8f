package com.fenmedex.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.tiancheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the home screen views and click handlers to ActivityAppHome. a() undoes the binding and
 * may run only once.
 */
public class ActivityAppHome_ViewBinding implements Unbinder {
    public ActivityAppHome target;

    public View viewRoomList;
    public View viewManageRooms;

    public ActivityAppHome_ViewBinding(final ActivityAppHome target, View source) {
        this.target = target;

        target.userAvatar = d_2.b(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        target.userName = d_2.b(source, R.id.userName, "field 'userName'", TextView.class);
        target.devicesNumber = d_2.b(source, R.id.devices_number, "field 'devicesNumber'", TextView.class);
        View view;
        view = d_2.a(source, R.id.room_list_view, "field 'mRoomsListView' and method 'onRoomItemClicked'");
        target.mRoomsListView = d_2.a(view, R.id.room_list_view, "field 'mRoomsListView'", ListView.class);
        // The list view is kept here so a() can detach its item listener after the target fields
        // are cleared.
        viewRoomList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on. onRoomItemClicked uses it as an index into
                // target.rooms.
                target.onRoomItemClicked(position);
            }
        });
        target.mDrawerLayout = d_2.b(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mBottomNavigationView = d_2.b(source, R.id.navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
        view = d_2.a(source, R.id.button_manage_rooms, "method 'onManageRoomsClicked'");
        viewManageRooms = view;
        view.setOnClickListener(new b_2() {

            @Override
            public void a(View clicked) {
                target.onManageRoomsClicked();
            }
        });
    }

    @Override
    public void a() {
        ActivityAppHome target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.devicesNumber = null;
        target.mRoomsListView = null;
        target.mDrawerLayout = null;
        target.mBottomNavigationView = null;

        ((AdapterView<?>) viewRoomList).setOnItemClickListener(null);
        viewRoomList = null;
        viewManageRooms.setOnClickListener(null);
        viewManageRooms = null;
    }
}
