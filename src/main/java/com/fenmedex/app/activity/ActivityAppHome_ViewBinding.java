/*
 * Wires ActivityAppHome's layout into its fields: three header views, the room ListView, the
 * drawer and the bottom navigation bar. Room item clicks forward their position to
 * onRoomItemClicked, and the manage-rooms button calls onManageRoomsClicked through a debounced
 * listener. unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.tiancheng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityAppHome_ViewBinding implements Unbinder {
    public ActivityAppHome target;

    public View viewRoomList;
    public View viewManageRooms;

    public ActivityAppHome_ViewBinding(final ActivityAppHome target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type; the quoted
        // text names the field in that error.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.devicesNumber = Utils.findRequiredViewAsType(source, R.id.devices_number, "field 'devicesNumber'", TextView.class);
        View view;
        // One lookup serves both the field and the item listener, and the view is kept so unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.room_list_view, "field 'mRoomsListView' and method 'onRoomItemClicked'");
        target.mRoomsListView = Utils.castView(view, R.id.room_list_view, "field 'mRoomsListView'", ListView.class);
        viewRoomList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; it indexes the activity's rooms list.
                target.onRoomItemClicked(position);
            }
        });
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
        view = Utils.findRequiredView(source, R.id.button_manage_rooms, "method 'onManageRoomsClicked'");
        viewManageRooms = view;
        // The debouncing listener drops extra taps that arrive in quick succession, so a double
        // tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onManageRoomsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAppHome target = this.target;
        // A second unbind finds target already cleared and throws.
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
