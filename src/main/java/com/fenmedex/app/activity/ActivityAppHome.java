/*
 * Runs the main screen: a bottom navigation bar switches between four tab fragments, and a start
 * drawer lists rooms that filter the device tab. The fragments are created lazily by showFragment
 * and kept in fragments by tab index. They are saved under the class name plus that index and
 * restored from the same keys in onCreate. The rooms list starts with the shared allRoom entry, is
 * refilled by loadRooms and is patched by sticky ResultEvent posts. onCreate also shows the user's
 * name and avatar, reports the user id to crash reporting, statistics and the JSON-RPC server, and
 * binds or unregisters push according to Settings2.
 */
package com.fenmedex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b.g.e.q;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.ActivityHouseKeeping;
import com.fenmedex.app.fragment.FragmentAppAccountCenter;
import com.fenmedex.app.fragment.FragmentAppDeviceCenter;
import com.fenmedex.app.fragment.FragmentScene;
import com.fenmedex.tiancheng.R;
import com.tencent.android.tpush.XGPushManager;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.ui.BaseActivity;
import app.common.core.base.deeplink.DeepLink;
import e.k.a.event.CodeEvent;
import e.k.a.event.ResultEvent;
import app.ui.panel.MallFragment;
import app.alarm.GroupType;
import app.alarm.SelectableOption;
import app.jsonrpc.JsonRpcClient;
import e.k.a.http.update.UpdateChecker;
import app.net.params.PlatformRequest;
import app.net.params.SceneListHolder;
import app.net.params.UserLangParams;
import app.device2.Settings2;
import app.user.Account;
import app.user.AuthStore;
import app.user.ToUserManager;
import app.user.UserManager;
import app.user.UserType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ActivityAppHome extends BaseActivity implements FragmentAppDeviceCenter.OnFragmentInteractionListener, BottomNavigationView.OnNavigationItemSelectedListener {

    public CircleImageView userAvatar;
    public TextView userName;
    public TextView devicesNumber;
    public ListView mRoomsListView;
    public DrawerLayout mDrawerLayout;
    public BottomNavigationView mBottomNavigationView;

    /**
     * Slot order follows the tabs: 0 device center, 1 scenes, 2 mall, 3 account. A slot stays null
     * until showFragment first creates it or state restore fills it.
     */
    public Fragment[] fragments = new Fragment[4];
    /**
     * The "All" pseudo-room with id -1. It is placed at index 0 of rooms, and loadRooms re-inserts
     * this same instance there, so position 0 of the drawer list means all rooms.
     */
    public SelectableOption allRoom;
    /**
     * Backing list of roomsAdapter, which shares this instance. Changes must be made in place and
     * followed by notifyDataSetChanged.
     */
    public ArrayList<SelectableOption> rooms = new ArrayList<>();
    public ArrayAdapter<SelectableOption> roomsAdapter;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onBackClick() {
        // The base activity's back action opens the room drawer on this screen instead of leaving
        // it.
        mDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise moveTaskToBack(false) sends the task to the
        // background while keeping this activity alive; it returns false when this activity is not
        // the task root, and only then is the default finish used.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (!moveTaskToBack(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_home);

        //检测 DeepLink
        DeepLink.handle(this);

        ButterKnife.bind(this);
        // Must be set before setSelectedItemId below, so the first tab selection reaches
        // onNavigationItemSelected(MenuItem) and shows the device fragment.
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        // Id -1 keeps this entry apart from real rooms when onRoomChanged matches options by id.
        allRoom = new SelectableOption(-1, getString(R.string.text_all), GroupType.Room, 1);

        rooms.add(allRoom);
        // Single-choice mode lets getCheckedItemPosition report the selected room later. "All" is
        // checked before the server list arrives.
        mRoomsListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        roomsAdapter = new ArrayAdapter<>(this, R.layout.view_device_center_room_item, R.id.text1, rooms);
        mRoomsListView.setAdapter(roomsAdapter);
        mRoomsListView.setItemChecked(0, true);
        loadRooms();

        // Runs on every UserManager emission. The avatar is only replaced when a cached drawable
        // exists, so otherwise the previous image stays.
        UserManager.getInstance().observe()
                .doOnNext(manager -> {
                    userName.setText(manager.preferences.getString("UserName", ""));
                    Drawable drawable = manager.getCachedAvatar();
                    if (drawable != null) {
                        userAvatar.setImageDrawable(drawable);
                    }
                })
                .as(this.<UserManager>bindLifecycle())
                .subscribe();


        Account account = UserType.getAccountProvider();

        // Fetches user info, then the avatar, and maps the result through ToUserManager.
        // onErrorComplete swallows any failure, so the screen keeps whatever it already shows.
        account.getUserInfo()
                .flatMap(userInfo -> account.loadAvatar(userInfo))
                .map(ToUserManager.INSTANCE)
                .ignoreElement().onErrorComplete()
                .as(bindUntilDestroy())
                .subscribe();

        // On restore, each slot is read back with the key used in onSaveInstanceState; slots that
        // were never saved come back null. No tab is selected here, so showFragment is not called
        // on this path.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = fragmentManager.getFragment(savedInstanceState, ActivityAppHome.class.getName() + i);
            }
        } else {
            mBottomNavigationView.setSelectedItemId(R.id.navigation_device);
        }
        // Sticky subscribers get any pending CodeEvent or ResultEvent during registration, so the
        // views and roomsAdapter must already exist at this point.
        EventBus.getDefault().register(this);


        //----------------------------------------------账号------------------------------------------------------

        // 获取申请到的账号
        String userId = AuthStore.instance.getUserId();

        // 设置用户ID到当前sdk中使用，并在bugly网站上生成的crash 信息中保存此用户ID
        CrashReport.setUserId(this, userId);

        // The same user id tags statistics reports, so crashes and stats refer to one user.
        StatConfig.setCustomUserId(getApplicationContext(), userId);

        // Tells the message_mgr service the user id together with its language parameters. Success
        // and failure are only logged.
        JsonRpcClient.instance
                .call("message_mgr", "set_user_info",
                        new JSONObject(new UserLangParams(userId)))
                .as(this.<JSONObject>bindUntilDestroy())
                .subscribe(res -> Logger.d("自有服务端注册语言：%s ", res.toString()), err -> Logger.d("自有服务端注册语言：%s ", err.toString()));


        //是否推送服务
        if (Settings2.isMessageEnabled()) {
            //通知服务器接收推送
            XGPushManager.bindAccount(getApplicationContext(), userId);
            // After binding the push account, the user id is also sent to message_mgr set_xg_info.
            // The result is only logged.
            JsonRpcClient.instance
                    .call("message_mgr", "set_xg_info",
                            new JSONObject(new PlatformRequest(userId)))
                    .as(this.<JSONObject>bindUntilDestroy())
                    .subscribe(res -> Logger.d("自有服务端注册信鸽：%s ", res.toString()), err -> Logger.d("自有服务端注册信鸽：%s ", err.toString()));
        } else {
            // With messages disabled, push is unregistered instead of bound.
            XGPushManager.unregisterPush(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDeviceCountChanged(CodeEvent event) {
        // event.code is the device count, formatted into the label. Because the event is sticky,
        // the last posted count is applied on registration.
        devicesNumber.setText(getString(R.string.text_devices_number, event.code));
    }

    public void onManageRoomsClicked() {
        // Copying keeps the adapter's own list intact. Index 0 is the allRoom entry, so only real
        // rooms are sent on.
        ArrayList<SelectableOption> options = new ArrayList<>(rooms);
        //去掉 All 选项
        options.remove(0);
        Intent intent = new Intent(this, ActivityHouseKeeping.class);
        // The list travels as a Serializable extra, so every SelectableOption in it must be
        // serializable at runtime.
        intent.putExtra("roomList", options);
        startActivity(intent);
    }

    public void onRoomItemClicked(int position) {
        // Slot 0 must already hold the device-center fragment, created by showFragment(0) or
        // restored; position indexes rooms directly because the adapter shows that list.
        FragmentAppDeviceCenter fragment = (FragmentAppDeviceCenter) fragments[0];
        fragment.setCurrentGroup(rooms.get(position));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //检测 DeepLink
        DeepLink.handle(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs one update check per creation, after onCreate and state restore have finished.
        new UpdateChecker(this).checkUpdate();
    }

    /**
     * 房间或者组变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = -999)
    public void onRoomChanged(ResultEvent event) {
        // Clearing the sticky copy keeps the same change from being replayed at the next
        // registration. priority -999 makes this handler run after subscribers with higher
        // priority.
        EventBus.getDefault().removeStickyEvent(ResultEvent.class);
        // State codes: 0 reloads the whole list, 1 appends, 3 renames, 2 deletes. Any other value
        // is ignored.
        if (event.state == 0) {//变更
            loadRooms();
        } else if (event.state == 1) {//添加
            SelectableOption option = event.result;
            // Appending keeps allRoom at index 0.
            rooms.add(option);
            roomsAdapter.notifyDataSetChanged();
        } else if (event.state == 3) {//编辑
            SelectableOption option = event.result;
            // Matches by int id and only copies the label, so the list keeps its existing instance
            // and position.
            for (SelectableOption room : rooms) {
                if (room.id.intValue() == option.id.intValue()) {
                    room.label = option.label;
                    break;
                }
            }
            roomsAdapter.notifyDataSetChanged();
            long id = option.id;
            // If the renamed room is the checked one, re-clicking it sends the updated option
            // through onRoomItemClicked to the device fragment. With nothing checked the position
            // is -1, getItem throws, and the catch absorbs it.
            int checkedPosition = mRoomsListView.getCheckedItemPosition();
            try {
                SelectableOption item = roomsAdapter.getItem(checkedPosition);
                if (item != null && item.id.intValue() == id) {
                    mRoomsListView.performItemClick(mRoomsListView, checkedPosition, mRoomsListView.getItemIdAtPosition(checkedPosition));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (event.state == 2) {//删除
            SelectableOption option = event.result;
            //修改 选择
            int checkedPosition = mRoomsListView.getCheckedItemPosition();
            try {
                SelectableOption item = roomsAdapter.getItem(checkedPosition);
                if (item != null && item.id.intValue() == option.id.intValue()) {
                    mRoomsListView.performItemClick(mRoomsListView, 0, mRoomsListView.getItemIdAtPosition(0));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            SelectableOption room = null;
            // The event's option may be a different instance, so the list's own entry is found by
            // id and removed; an unknown id changes nothing.
            for (SelectableOption option1 : rooms) {
                if (option1.id.intValue() == option.id.intValue()) {
                    room = option1;
                    break;
                }
            }
            if (room != null) {
                rooms.remove(room);
                roomsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Null slots are skipped; the keys match the ones read back in onCreate.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragmentManager.putFragment(outState, ActivityAppHome.class.getName() + i, fragments[i]);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        //禁止使用其菜单栏
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        switch (menuItem.getItemId()) {
            case R.id.navigation_device:
                showFragment(0);
                //允许使用菜单栏
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                return true;
            case R.id.navigation_smart:
                showFragment(1);
                return true;
            case R.id.navigation_product:
                showFragment(2);
                return true;
            case R.id.navigation_me:
                showFragment(3);
                return true;
        }
        // Unknown item ids return false, so the bar does not mark them selected.
        return false;
    }


    public final void loadRooms() {
        // The list taken from the result gets allRoom inserted at index 0, then replaces rooms in
        // place. Errors are handed to q.a with their message and then swallowed by
        // onErrorComplete, so rooms keeps its old contents.
        q.e()
                .map(SceneListHolder::getExtraList)
                .map(roomList -> {
                    // This mutates the returned list, so it must be modifiable.
                    roomList.add(0, allRoom);
                    return roomList;
                })
                .doOnSuccess(result -> {
                    rooms.clear();
                    rooms.addAll(result);
                    roomsAdapter.notifyDataSetChanged();
                })
                .doOnError(e -> q.a(ActivityAppHome.this, e.getLocalizedMessage()))
                .ignoreElement().onErrorComplete().as(bindUntilDestroy()).subscribe();

    }


    public final void showFragment(int index) {
        Fragment fragment = null;

        // An index past the array is logged and leaves fragment null, which the check below turns
        // into a no-op.
        if (index >= fragments.length) {
            Logger.e("序号越界了额！！！");
        } else {
            fragment = fragments[index];

            if (fragment == null) {
                switch (index) {
                    case 0:
                        fragment = new FragmentAppDeviceCenter();
                        fragment.setArguments(new Bundle());
                        break;
                    case 1:
                        fragment = new FragmentScene();
                        fragment.setArguments(new Bundle());
                        break;
                    case 2:
                        fragment = new MallFragment();
                        fragment.setArguments(new Bundle());
                        break;
                    case 3:
                        fragment = new FragmentAppAccountCenter();
                        fragment.setArguments(new Bundle());
                        break;
                    default:
                        Logger.w("fragment 不存在");
                        break;
                }
                // Caching the new instance means later calls reuse it and keep its state.
                fragments[index] = fragment;
            }

        }

        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment is added to the container only once; later switches just show and hide it.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment);
        }

        // Exactly the target is shown and flagged visible; every other created fragment is hidden
        // and flagged invisible. Example: switching from tab 0 to tab 2 hides slot 0 and shows
        // slot 2.
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            if (f == fragment) {
                transaction.show(f);
                f.setUserVisibleHint(true);
            } else {
                transaction.hide(f);
                f.setUserVisibleHint(false);
            }
        }

        // commit() schedules the transaction instead of running it at once.
        transaction.commit();

    }

}
