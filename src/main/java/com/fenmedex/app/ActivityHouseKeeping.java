/*
 * Lists the rooms passed in by the launching intent and lets the user open, delete or add them.
 * Tapping a row opens ActivityAddRoomDetails for that room. A long press offers delete, which
 * after confirmation sends a group_del call and, on success, removes the row and posts a
 * ResultEvent with state 2. The options menu opens a sheet that starts ActivityAddRoom. EventBus
 * events with state 1 close the screen and events with state 3 rename a matching room; the
 * subscription lasts from onCreate to onDestroy.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import app.alarm.SelectableOption;
import app.base.ui.BaseActivity;
import e.k.a.event.ResultEvent;
import app.jsonrpc.JsonRpcClient;
import app.net.params.GroupMemberParams;
import app.util.ActivityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.user.AuthStore;
import b.g.e.q;
import app.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ActivityHouseKeeping extends BaseActivity {

    public RecyclerView mListView;
    public TextView textNoRoom;

    public RoomAdapter roomAdapter;

    /**
     * Overwritten in onCreate by the intent extra, which becomes the list the adapter shows and
     * the list that tap and rename lookups read.
     */
    public ArrayList<SelectableOption> roomList = new ArrayList<>();

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_keeping);
        ButterKnife.bind(this);

        // The launching intent must supply the "roomList" extra; without it roomList is null and
        // the size check below throws a NullPointerException.
        roomList = getIntent().getParcelableArrayListExtra("roomList");
        roomAdapter = new RoomAdapter();
        // The empty-state text is decided only once, from the initial list.
        if (roomList.size() == 0) {
            textNoRoom.setVisibility(View.VISIBLE);
        }

        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        StringUtils.decorateList(mListView);
        mListView.setHasFixedSize(true);
        mListView.setMotionEventSplittingEnabled(false);
        roomAdapter.bindToRecyclerView(mListView);
        roomAdapter.setNewData(roomList);
        // Short tap: passes the tapped room to the details screen as the "room" extra.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectableOption room = roomList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, ActivityAddRoomDetails.class);
            intent.putExtra("room", room);
            startActivity(intent);
        });
        // The room itself is captured now, not its position, because the list can change while the
        // two dialogs are open.
        roomAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            SelectableOption room = roomAdapter.getData().get(position);
            View popupView = View.inflate(this, R.layout.activity_device_air_conditioner_socket_channel_list_view_popupwindow, null);
            TextView textDelete = (TextView) popupView.findViewById(R.id.textDelete);
            TextView mTextCancel = (TextView) popupView.findViewById(R.id.textCancel);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(popupView);
            bottomDialog.show();
            textDelete.setOnClickListener(v -> {
                bottomDialog.dismiss();
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage(getString(R.string.msg_warning_delete));
                alertBuilder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
                    String userId = AuthStore.SingletonHolder.instance.getUserId();
                    int groupId = room.id;
                    JSONObject params = new JSONObject(new GroupMemberParams(groupId, userId));
                    JsonRpcClient.instance.call("group_conf", "group_del", params)
                            .as(bindUntilDestroy())
                            .subscribe(r -> {
                                // The index is looked up again on success because rows may have
                                // moved or gone; a room no longer present is neither announced nor
                                // removed.
                                int index = roomAdapter.getData().indexOf(room);
                                if (index >= 0) {
                                    // State 2 carries the deleted room to other subscribers;
                                    // onRoomChanged here ignores that state.
                                    EventBus.getDefault().post(new ResultEvent(2, room));
                                    roomAdapter.remove(index);
                                }
                            }, e -> q.a(this, e.getLocalizedMessage()));
                });
                alertBuilder.setNegativeButton(getString(R.string.button_cancel), null);
                alertBuilder.create().show();
            });
            mTextCancel.setOnClickListener(view1 -> bottomDialog.dismiss());
            // Returning true marks the long press as handled.
            return true;
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Binds each room to one row that shows its label.
     */
    public class RoomAdapter extends BaseQuickAdapter<SelectableOption, BaseViewHolder> {

        public RoomAdapter() {
            super(R.layout.view_device_center_house_keping_item);
        }

        @Override
        public void convert(BaseViewHolder helper, SelectableOption item) {
            helper.setText(R.id.textRoomName, item.label);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_house_keeping, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setTranslucentStatusBar(this, 0, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-room item is handled here. It opens a sheet whose add button starts
        // ActivityAddRoom and closes the sheet; other items fall through to the superclass.
        if (item.getItemId() == R.id.houseKeepingAddRoom) {
            View view = View.inflate(this, R.layout.view_pop_add_room, null);
            Button mAddRoom = (Button) view.findViewById(R.id.buttonAddRoom);
            Button mCancel = (Button) view.findViewById(R.id.buttonCancel);
            BottomSheetDialog bottomDialog = new BottomSheetDialog(this, 0);
            bottomDialog.setContentView(view);
            bottomDialog.show();
            mCancel.setOnClickListener(v -> bottomDialog.dismiss());
            mAddRoom.setOnClickListener(v -> {
                startActivity(new Intent(this, ActivityAddRoom.class));
                bottomDialog.dismiss();
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Being sticky, this also receives the latest ResultEvent posted before registration,
     * delivered as soon as onCreate registers; that is why registration comes after roomAdapter is
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRoomChanged(ResultEvent messageEvent) {
        if (messageEvent.state == 1) {
            finish();
            return;
        }
        // Renames the first room whose id matches the event's, comparing unboxed ints so ids match
        // by number rather than by Integer identity, then redraws the list; when nothing matches,
        // it only redraws.
        if (messageEvent.state == 3) {
            SelectableOption AddroomData = messageEvent.result;
            for (SelectableOption room : roomList) {
                if (room.id.intValue() == AddroomData.id.intValue()) {
                    room.label = AddroomData.label;
                    break;
                }
            }
            roomAdapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
