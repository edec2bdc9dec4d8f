/*
 * Shows the user's devices in a sectioned list and wires every tap, long press, menu entry and
 * activity result to screens, dialogs or requests. loadDevices has two paths. When currentGroup.id
 * is -1 it lists all groups and devices and refills the static devicesById map. Otherwise it lists
 * only that group's devices. Between onStart and onStop, a 4-second timer merged with
 * refreshSubject sends the ids of the listed devices to q.a and passes each distinct JSON result
 * to updateDevice. Over the same span, "OnListChanged" broadcasts from the bound
 * LocalDiscoverService append nearby devices that are not yet owned. EventBus registration runs
 * from onViewCreated to onDestroyView.
 */
package com.fenmedex.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.ActivityAddDeviceGroupList;
import com.fenmedex.app.ActivityAppAddDeviceGroup;
import com.fenmedex.app.ActivityAppConfigNewDeviceV2;
import com.fenmedex.app.ActivityAppDeviceAdd;
import com.fenmedex.app.ActivityDeviceInfo;
import com.fenmedex.app.ActivityDeviceUpgrade;
import com.fenmedex.app.ActivityDiscoverShareDevice;
import com.fenmedex.app.ActivityHomeMessageCenter;
import com.fenmedex.app.AddShareDeviceQRCodeActivity;
import com.fenmedex.app.adapter.RecyclerAdapter;
import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceAirConditionerSocketKP5C3;
import com.fenmedex.app.exception.UnknownDeviceTypeException;
import com.fenmedex.app.service.LocalDiscoverService;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.widget.BannerView;
import com.binioter.guideview.GuideBuilder;
import com.fenmedex.tiancheng.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.pritarel.Camera;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.user.AuthStore;
import e.k.a.event.CodeEvent;
import e.k.a.event.ErrorEvent;
import e.k.a.event.LogoutEvent;
import app.ui.panel.CameraStatusCallback;
import app.ui.panel.DeviceCenterRefreshListener;
import app.ui.panel.DeviceCenterScrollListener;
import app.ui.panel.DeviceIdSanitizer;
import app.ui.panel.DeviceNameLimitWatcher;
import app.ui.panel.DeviceRemarkLimitWatcher;
import app.ui.panel.DeviceSerialSanitizer;
import app.ui.panel.DiscoverServiceConnection;
import app.alarm.DeviceType;
import app.alarm.GroupType;
import app.alarm.SelectableOption;
import app.alarm.TimerData;
import app.net.params.ChangePasswordRequest;
import app.net.params.GroupRenameParams;
import app.net.params.UserSnParams;
import app.net.params.UuidRequest;
import app.base.ui.BaseFragment;
import app.guide.view.AddDeviceGuideView;
import app.guide.view.RoomManageGuideView;
import e.k.a.http.IoMainTransformer;
import e.k.a.http.PermissionRequester;
import app.jsonrpc.JsonRpcClient;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAppDeviceCenter extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener,
        Toolbar.OnMenuItemClickListener {

    /**
     * Static, so it is shared by every instance of this fragment, and keyed by TimerData.title.
     * Only the all-devices load clears and refills it. Renames, password changes, deletes and
     * activity results add, replace or remove single entries. updateNearbyDevices uses it to skip
     * discovered serials that are already in the account.
     */
    public static final HashMap<String, TimerData> devicesById = new HashMap<>();

    public Toolbar mToolbar;

    public RecyclerView mRecyclerView;

    public View mRefreshHeaderView;

    public SmartRefreshLayout mSmartRefreshLayout;

    public BannerView mBannerView;

    public ImageView mImageLeft;

    public ImageView mImageRight;

    public Unbinder unbinder;
    /**
     * Set true by onTouch on ACTION_DOWN or ACTION_MOVE and false on ACTION_UP or ACTION_CANCEL.
     * While it is true, updateDevice keeps reposting itself instead of touching the adapter.
     * onPause also clears it, so a gesture cut short by a pause does not leave updates deferred.
     */
    public boolean touching = false;
    public RecyclerAdapter deviceAdapter;
    /**
     * An id of -1 selects the all-devices path in loadDevices. The value is saved under
     * "current_room" and read back in onViewCreated.
     */
    public SelectableOption currentGroup;
    /**
     * Assigned in onAttach, which throws unless the host context implements
     * OnFragmentInteractionListener, and cleared in onDetach. The navigation click checks it for
     * null for that reason.
     */
    public OnFragmentInteractionListener listener;
    /**
     * Non-null only between onStart and onStop. loadDevices pushes 1L into it after a reload,
     * which forces an immediate status poll instead of waiting for the next 4-second tick.
     */
    public PublishSubject<Long> refreshSubject;
    public String userId;

    /**
     * Read only by restartNearbyDiscovery, which does nothing while it is null. onStop clears it.
     */
    public LocalDiscoverService.LocalBinder discoverBinder = null;
    /**
     * Non-null means bindService was called in onStart. onStop unbinds with it once and then sets
     * it to null.
     */
    public ServiceConnection discoverConnection = null;

    /**
     * Registered in onStart and unregistered in onStop for the local "OnListChanged" action. The
     * "list" extra is cast to a list of DiscoveredDevice. A failure is logged and a missing extra
     * stays null, so updateNearbyDevices runs only when a list actually arrived.
     */
    public final BroadcastReceiver listChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ArrayList<LocalDiscoverService.DiscoveredDevice> deviceList = null;
            try {
                deviceList = (ArrayList<LocalDiscoverService.DiscoveredDevice>) intent.getSerializableExtra("list");
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.e("数据错误");
            }

            if (deviceList != null) {
                updateNearbyDevices(deviceList);
            }
        }
    };

    /**
     * Second step of the first-run guide. It highlights mImageRight with AddDeviceGuideView and is
     * reached only from the dismiss callback of showLeftGuide.
     */
    public final void showRightGuide() {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(mImageRight);
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetCorner(20);
        guideBuilder.setHighTargetPadding(10);
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        AddDeviceGuideView addDeviceGuideView = new AddDeviceGuideView();
        guideBuilder.addComponent(addDeviceGuideView);
        guideBuilder.createGuide().show(requireActivity());
    }

    /**
     * First step of the first-run guide. It highlights mImageLeft with RoomManageGuideView, and
     * when that guide is dismissed it chains to showRightGuide.
     */
    public final void showLeftGuide() {
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(mImageLeft);
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetCorner(20);
        guideBuilder.setHighTargetPadding(10);
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        guideBuilder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is written when the guide is shown, not when it is dismissed.
                // onViewCreated checks this same key, so the guides are not scheduled again even
                // if the user leaves in the middle of them.
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
                edit.putBoolean("guide_view_device_center_show", true);
                edit.apply();
            }

            @Override
            public void onDismiss() {
                showRightGuide();
            }
        });
        RoomManageGuideView roomGuideView = new RoomManageGuideView();
        guideBuilder.addComponent(roomGuideView);
        guideBuilder.createGuide().show(requireActivity());
    }

    /**
     * Called after each list rebuild, single insert and delete. It hands the bound service to
     * LocalDiscoverService.notifyListUpdatedOf and is skipped while no binder is held.
     */
    public final void restartNearbyDiscovery() {
        if (discoverBinder != null) {
            LocalDiscoverService.notifyListUpdatedOf(discoverBinder.getService());
        }
    }

    @Override
    public void onDestroyView() {

        // Pairs with register in onViewCreated. After unbind, the ButterKnife view fields must no
        // longer be used.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause can arrive between ACTION_DOWN and ACTION_UP. Clearing the flag here stops
        // updateDevice from deferring indefinitely after the fragment resumes.
        touching = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 接受发现设备的广播
        Context context = requireContext();
        // Only local broadcasts with this exact action reach listChangedReceiver. onStop
        // unregisters it, so nearby lists are processed only while the fragment is started.
        IntentFilter filter = new IntentFilter("OnListChanged");

        LocalBroadcastManager.getInstance(context).registerReceiver(listChangedReceiver, filter);

        // 绑定发现设备的服务
        discoverConnection = new DiscoverServiceConnection(this);
        // BIND_AUTO_CREATE starts LocalDiscoverService if it is not running. The
        // DiscoverServiceConnection built from this fragment receives the connection callbacks.
        requireContext().bindService(new Intent(requireContext(), LocalDiscoverService.class), discoverConnection,
                Context.BIND_AUTO_CREATE);

        // 启动刷新器

        PublishSubject<Long> subject = PublishSubject.create();

        // Observable.interval(0, 4000 ms) fires once immediately and then every 4 seconds, and its
        // ticks are merged with manual refreshSubject pushes. Ticks that arrive while the fragment
        // is hidden are dropped. The others read the adapter's current items on the main thread,
        // so each poll covers exactly what is on screen.
        Observable.merge(subject, Observable.interval(0L, 4000L, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Predicate<Long>) tick -> !isHidden())
                .<List<RecyclerAdapter.SectionItem>> map((Function<Long, List<RecyclerAdapter.SectionItem>>) tick -> deviceAdapter.getData())
                .map((Function<List<RecyclerAdapter.SectionItem>, ArrayList<String>>) list -> {
                    ArrayList<String> deviceIdList = new ArrayList<>();
                    // Only device rows contribute their title; group rows are skipped. For
                    // example, items [group "Room A", device "S1", device "S2"] produce ["S1",
                    // "S2"].
                    for (RecyclerAdapter.SectionItem si : list) {
                        if (si instanceof RecyclerAdapter.DeviceSectionItem) {
                            deviceIdList.add(((RecyclerAdapter.DeviceSectionItem) si).t.title);
                        }
                    }
                    // The id list goes to q.a through switchMap, so a new tick discards any result
                    // still pending from the previous one. An error becomes an empty stream so one
                    // failed poll does not end the timer. A result whose toString equals the
                    // previous one is dropped; the others reach updateDevice on the main thread
                    // until the lifecycle binding disposes the chain.
                    return deviceIdList;
                })
                .switchMap((List<String> list) -> q.a(list).toObservable().onErrorResumeNext(Observable.empty()))
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((first, second) -> TextUtils.equals(first.toString(), second.toString()))
                .compose(new IoMainTransformer<>())
                .as(this.<JSONObject>bindToLifecycle())
                .subscribe(this::updateDevice, Throwable::printStackTrace);

        // Assigned only after the subscription exists, so any onNext from loadDevices reaches a
        // live pipeline. Callers still null-check it because onStop resets it.
        this.refreshSubject = subject;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onViewCreated reads when savedInstanceState is non-null.
        outState.putParcelable("current_room", currentGroup);
    }

    @Override
    public void onStop() {
        // Cleared first, so loadDevices callbacks that finish after stop skip the extra refresh
        // push.
        this.refreshSubject = null;

        if (discoverBinder != null) {
            discoverBinder = null;
        }
        if (discoverConnection != null) {
            // 从后台发现服务解绑
            requireContext().unbindService(discoverConnection);
            discoverConnection = null;
        }

        // Matches registerReceiver in onStart. Without it, a later onStart would register the same
        // receiver again.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(listChangedReceiver);

        super.onStop();
    }

    /**
     * A sticky subscription: the last posted ErrorEvent is also delivered at registration. e.name
     * is used as the device title and e.value as its new code, which is applied to the adapter
     * and, when present, to the cached TimerData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDevicePasswordChanged(ErrorEvent e) {

        deviceAdapter.setDeviceDetail(e.name, e.value);

        TimerData deviceData = devicesById.get(e.name);
        if (deviceData != null) {
            deviceData.code = e.value;
            devicesById.put(e.name, deviceData);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Rows other than devices, such as group rows, ignore child clicks.
        RecyclerAdapter.SectionItem ci = deviceAdapter.getItem(position);

        if (!(ci instanceof RecyclerAdapter.DeviceSectionItem)) {
            return;
        }

        RecyclerAdapter.DeviceSectionItem si = (RecyclerAdapter.DeviceSectionItem) ci;
        TimerData device = si.t;

        // A device that is not enabled takes the openDevice path, which decides between the
        // add-device screen and the panel.
        if (!device.enabled) {
            // 设备未激活
            openDevice(si);
            return;
        }

        // A status of 0 from i0.a stops the action with the offline message, except for
        // petC1Camera devices, which are let through in any status.
        if (i0.a(deviceAdapter.getDeviceStatus(device.title)) == 0 && device.type != DeviceType.petC1Camera) {
            q.a(requireActivity(),
                    new DeviceOfflineException().getLocalizedMessage());
            return;
        }

        // For AirConditionerSocketKP5C3, both the gateway_conf and layoutSubDev views open the
        // dedicated socket screen. All other child views are handled only if they are
        // imageUpgrade.
        if (device.type == DeviceType.AirConditionerSocketKP5C3 && (view.getId() == R.id.gateway_conf || view.getId() == R.id.layoutSubDev)) {
            Intent intent = new Intent(requireContext(), ActivityDeviceAirConditionerSocketKP5C3.class);
            intent.putExtra("device", device);
            startActivity(intent);
        } else if (view.getId() == R.id.imageUpgrade) {
            // The adapter's upgrade JSON for this title supplies "upgrade_info" as the version
            // extra. Request 163 is answered in onActivityResult, where an "upgradeStatus" extra
            // resets this device's upgrade entry.
            String versionInfo = deviceAdapter.getDeviceUpgrade(device.title).optString("upgrade_info");
            Intent intent = new Intent(requireContext(), ActivityDeviceUpgrade.class);
            intent.putExtra("device", device);
            intent.putExtra("version", versionInfo);
            startActivityForResult(intent, 163);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        RecyclerAdapter.SectionItem ci = deviceAdapter.getItem(position);

        if (ci instanceof RecyclerAdapter.DeviceSectionItem) {
            openDevice((RecyclerAdapter.DeviceSectionItem) ci);
        } else if (ci instanceof RecyclerAdapter.GroupSectionItem) {
            SelectableOption group = ((RecyclerAdapter.GroupSectionItem) ci).t;
            // The group's category decides the target screen. A null intent means the category has
            // no screen, and the user gets the unidentified-grouping message instead.
            Intent intent = group.category.createIntent();
            if (intent == null) {
                q.a(requireActivity(), getString(R.string.the_grouping_type_cannot_be_identified));
            } else {
                intent.putExtra("group", group);
                startActivity(intent);
            }

        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        RecyclerAdapter.SectionItem ci = deviceAdapter.getItem(position);

        if (ci instanceof RecyclerAdapter.DeviceSectionItem) {

            TimerData device = ((RecyclerAdapter.DeviceSectionItem) ci).t;
            // Enabled devices get the management sheet. Disabled ones, such as nearby entries, go
            // to the add-device screen with their title as dev_id under request 161.
            if (device.enabled) {
                showDeviceMenu(device);
            } else {
                Intent intent = new Intent(requireContext(), ActivityAppDeviceAdd.class);
                intent.putExtra("dev_id", device.title);
                startActivityForResult(intent, 161);
            }

        } else {

            SectionEntity si = (RecyclerAdapter.GroupSectionItem) ci;
            // A null item, for example a stale position, returns false so the long press is not
            // consumed.
            if (si == null) {
                return false;
            }

            SelectableOption optionRoom = (SelectableOption) si.t;

            final View popupView = View.inflate(requireActivity(),
                    R.layout.view_pop_device_center_modify_device_group_menu, null);

            TextView textChangeGroupName = popupView.findViewById(R.id.textChangeGroupName);
            TextView textShareGroupDevice = popupView.findViewById(R.id.textShareGroupDevice);
            TextView textDeleteGroup = popupView.findViewById(R.id.textDeleteGroup);
            TextView textEditGroup = popupView.findViewById(R.id.textEditGroup);
            TextView textCancel = popupView.findViewById(R.id.textCancel);

            // An Unknown category has no device editor, so the edit entry is hidden while rename,
            // share and delete stay available.
            if (optionRoom.category == GroupType.Unknown) {
                textEditGroup.setVisibility(View.GONE);
            }

            final BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
            dialog.setContentView(popupView);
            dialog.show();

            // 更改房间名称
            textChangeGroupName.setOnClickListener(v -> {

                dialog.dismiss();
                // Id and label are read when the rename dialog opens, so the request uses the
                // group as it was long-pressed.
                final int groupId = optionRoom.id;
                final String groupName = optionRoom.label;

                final View renameDialog = View.inflate(requireContext(), R.layout.activity_app_device_name_modify, null);
                EditText editText = (EditText) renameDialog.findViewById(R.id.name);
                TextView cancel = (TextView) renameDialog.findViewById(R.id.cancel);
                TextView confirm = (TextView) renameDialog.findViewById(R.id.confirm);

                editText.setText(groupName);
                // The group-name field uses DeviceRemarkLimitWatcher, which is a different watcher
                // from the device-name dialog's DeviceNameLimitWatcher.
                editText.addTextChangedListener(new DeviceRemarkLimitWatcher(this, editText));

                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setView(renameDialog);
                final AlertDialog alertDialog = builder.show();
                cancel.setOnClickListener(v1 -> alertDialog.dismiss());

                confirm.setOnClickListener(v12 -> {
                    String newGroupName = editText.getText().toString();
                    // GroupRenameParams is serialized through JSONObject's bean constructor and
                    // sent to db_agent4. On success the dialog closes and the list reloads. On
                    // failure the error is only logged and the dialog stays open for another try.
                    JSONObject params1 = new JSONObject(new GroupRenameParams(groupId, userId, newGroupName));
                    JsonRpcClient.instance.call("db_agent4", "device_group_name_change", params1)
                            .as(this.<JSONObject>bindToDestroy())
                            .subscribe(
                                    changeNameCallback -> {
                                        alertDialog.dismiss();
                                        loadDevices();
                                    },
                                    throwable -> Logger.e(
                                            new StringBuilder("changeNameCallback is error").append(throwable.toString())
                                                    .toString()));
                });
            });

            // 编辑房间设备
            textEditGroup.setOnClickListener(view12 -> {
                dialog.dismiss();
                // The editor receives the group label, the numeric category code and the group id.
                Intent eidtIntent = new Intent(requireActivity(), ActivityAddDeviceGroupList.class);
                eidtIntent.putExtra("groupName", optionRoom.label);
                eidtIntent.putExtra("devType", optionRoom.category.code);
                eidtIntent.putExtra("groupId", optionRoom.id);
                startActivity(eidtIntent);
            });

            // 分享房间下的设备
            textShareGroupDevice.setOnClickListener(view1 -> {
                dialog.dismiss();
                // Only the group id is passed; the share screen works out the devices from it.
                int groupId1 = optionRoom.id;
                Intent shareGroupDeviceIntent = new Intent();
                shareGroupDeviceIntent.setClass(requireContext(), ActivityDiscoverShareDevice.class);
                shareGroupDeviceIntent.putExtra("groupId", groupId1);
                startActivity(shareGroupDeviceIntent);
            });

            // 删除设备组
            textDeleteGroup.setOnClickListener(view13 -> {
                dialog.dismiss();
                final int groupIdRoom = optionRoom.id;

                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.delete_device_group);
                builder.setMessage(R.string.msg_warning_delete);
                builder.setCancelable(false);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setPositiveButton(
                        android.R.string.ok,
                        (dialog1, which) -> {
                            // The dialog is dismissed at once without waiting for the request. A
                            // successful delete reloads the list, and an error's message is passed
                            // to q.a.
                            i0.a(userId, groupIdRoom)
                                    .as(this.<JSONObject>bindToDestroy())
                                    .subscribe(
                                            _1 -> loadDevices(),
                                            throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
                            dialog1.dismiss();
                        });
                builder.show();
            });

            textCancel.setOnClickListener(v -> dialog.dismiss());
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Always returns true, so every menu click counts as handled, including ids matched by
        // neither branch.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.message) {
            startActivity(new Intent(requireContext(), ActivityHomeMessageCenter.class));
        } else if (itemId == R.id.select_add_op) {

            final View popupView = View.inflate(requireContext(),
                    R.layout.activity_app_device_popupwindow, null);

            TextView textAddDevice = (TextView) popupView.findViewById(R.id.textAddDevice);
            TextView textConfigDevice = (TextView) popupView.findViewById(R.id.textConfigDevice);
            TextView textSharedDevice = (TextView) popupView.findViewById(R.id.textSharedDevice);
            TextView textCancel = (TextView) popupView.findViewById(R.id.textCancel);
            TextView textAddDeviceGroup = (TextView) popupView.findViewById(R.id.textAddDeviceGroup);

            // The add-group entry appears only when the is_device_group_enable resource is true.
            textAddDeviceGroup
                    .setVisibility(getResources().getBoolean(R.bool.is_device_group_enable) ? View.VISIBLE : View.GONE);

            final BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
            dialog.setContentView(popupView);
            dialog.show();

            textAddDevice.setOnClickListener(view -> {
                // Request 161 results insert the new device and scroll to the top in
                // onActivityResult.
                startActivityForResult(new Intent(requireActivity(), ActivityAppDeviceAdd.class), 161);
                dialog.dismiss();
            });

            textConfigDevice.setOnClickListener(view -> {
                startActivity(new Intent(requireContext(), ActivityAppConfigNewDeviceV2.class));
                dialog.dismiss();
            });

            textAddDeviceGroup.setOnClickListener(view -> {
                // Request 55 makes onActivityResult reload the whole list, even when no data
                // intent comes back.
                startActivityForResult(new Intent(requireContext(), ActivityAppAddDeviceGroup.class), 55);
                dialog.dismiss();
            });

            textSharedDevice.setOnClickListener(view -> {
                // CAMERA permission is requested before the QR scanner opens under request 161. A
                // failure is shown as a toast. The sheet is dismissed right away, independent of
                // the permission outcome.
                new PermissionRequester()
                        .requestPermissions(this, "android.permission.CAMERA")
                        .as(this.<Boolean>bindToDestroy())
                        .subscribe(
                                (Boolean _1) -> startActivityForResult(new Intent(requireContext(), AddShareDeviceQRCodeActivity.class),
                                        161),
                                throwable -> Toast.makeText(requireContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT)
                                        .show());
                dialog.dismiss();
            });

            textCancel.setOnClickListener(v -> dialog.dismiss());

        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadDevices(LogoutEvent e) {
        // Any LogoutEvent delivered on the main thread triggers a full reload for the current
        // group.
        loadDevices();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and clicks still work
        // while the flag is tracked.
        return false;
    }

    public final void loadDevices() {

        // -1 is the all-devices sentinel set in onViewCreated. Any other id loads one group
        // through i0.a and leaves devicesById untouched.
        if (this.currentGroup.id != -1) {

            i0.a(requireContext(), userId,
                    currentGroup.id)
                    .doFinally(() -> {
                        // doFinally runs on success, error and disposal, so the pull-to-refresh
                        // spinner always stops. The null check covers the refresh view already
                        // being gone.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    })
                    .as(this.<List<TimerData>>bindToDestroy())
                    .subscribe(
                            uiResponse -> {
                                // Clearing and then adding replaces the list wholesale. Group rows
                                // do not appear in this path, only device rows.
                                deviceAdapter.setNewData(null);
                                ArrayList<String> deviceIds = new ArrayList<>();
                                ArrayList<RecyclerAdapter.SectionItem> deviceIdItem = new ArrayList<>();
                                // Example: with currentGroup.label "Kitchen" the header is the
                                // text_my_devices string followed by "(Kitchen)".
                                String deviceTitle = new StringBuilder().append(getString(R.string.text_my_devices)).append("(")
                                        .append(currentGroup.label).append(")")
                                        .toString();
                                for (TimerData devData : uiResponse) {
                                    deviceIdItem.add(new RecyclerAdapter.DeviceSectionItem(devData, deviceTitle));
                                    deviceIds.add(devData.title);
                                }
                                deviceAdapter.addData(deviceIdItem);
                                deviceAdapter.notifyDataSetChanged();
                                restartNearbyDiscovery();
                                // Status is fetched for the new id list, and then the refresher is
                                // pushed so the periodic status poll runs right away.
                                refreshDeviceStatus(deviceIds.toArray(new String[0]));
                                // 继续刷新
                                PublishSubject<Long> subject = FragmentAppDeviceCenter.this.refreshSubject;
                                if (subject != null) {
                                    subject.onNext(1L);
                                }
                            },
                            throwable -> Logger.e(throwable.toString()));
        } else {
            // retry(5) resubscribes up to five more times after a failure, six attempts in all.
            // The doOnSuccess steps run in the order written: rebuild the list, post the count,
            // restart discovery, refresh status, push the refresher. A final error goes to q.a and
            // is then swallowed by onErrorComplete, so the subscriber has no error path.
            q.e()
                    .retry(5L)
                    // 设备
                    .doOnSuccess(uiResponse -> {
                        // The map is emptied before refilling, so devices that left the account
                        // are removed. Only this path does that.
                        devicesById.clear();
                        ArrayList<TimerData> deviceData = uiResponse.getItemList();
                        ArrayList<RecyclerAdapter.SectionItem> deviceIdItem = new ArrayList<>();
                        // Locale.getDefault formats the header as text_my_devices and text_all
                        // joined as "name(all)".
                        String deviceTitle = String.format(Locale.getDefault(), "%s(%s)", getString(R.string.text_my_devices),
                                getString(R.string.text_all));
                        for (TimerData ref : deviceData) {
                            deviceIdItem.add(new RecyclerAdapter.DeviceSectionItem(ref, deviceTitle));
                            devicesById.put(ref.title, ref);
                        }
                        ArrayList<SelectableOption> groupList = uiResponse.groups;
                        // A response without groups is treated as having none, so the list shows
                        // devices only.
                        if (groupList == null) {
                            groupList = new ArrayList<>();
                        }
                        ArrayList<RecyclerAdapter.SectionItem> groupIdItem = new ArrayList<>();
                        for (SelectableOption group : groupList) {
                            groupIdItem
                                    .add(new RecyclerAdapter.GroupSectionItem(group, getString(R.string.text_group)));
                        }
                        // Groups go first, then devices. onActivityResult relies on this order
                        // when it inserts a new device at getGroupCount().
                        deviceAdapter.setNewData(null);
                        deviceAdapter.addData(groupIdItem);
                        deviceAdapter.addData(deviceIdItem);

                    })
                    // 设备数量
                    .doOnSuccess(uiResponse -> EventBus.getDefault().postSticky(new CodeEvent(uiResponse.getItemList().size())))
                    // 重启局域网发现
                    .doOnSuccess(uiResponse -> restartNearbyDiscovery())
                    // 设备状态
                    .doOnSuccess(uiResponse -> {
                        // Same id collection as the group path. The CodeEvent above is posted
                        // sticky with the full item count, before statuses are refreshed.
                        ArrayList<String> deviceIds = new ArrayList<>();
                        for (TimerData devData : uiResponse.getItemList()) {
                            deviceIds.add(devData.title);
                        }
                        refreshDeviceStatus(deviceIds.toArray(new String[0]));
                    })
                    // 继续刷新
                    .doOnSuccess(uiResponse -> {
                        PublishSubject<Long> subject = FragmentAppDeviceCenter.this.refreshSubject;
                        if (subject != null) {
                            subject.onNext(1L);
                        }
                    })
                    .doFinally(() -> {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    })
                    .doOnError(throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()))
                    .ignoreElement().onErrorComplete()
                    .as(bindToDestroy())
                    .subscribe();
        }
    }

    public final void updateDevice(JSONObject result) {

        // While a finger is down, the result is reposted to the RecyclerView's queue and checked
        // again on each pass. Applying it mid-gesture would stop the scroll.
        if (touching) {

            // 需要延时处理, 如果滚动没有停下来, 更新数据会直接停止滚动
            mRecyclerView.post(() -> updateDevice(result));

        } else {

            try {
                // A result without a "dev" object throws JSONException. The exception is printed
                // and that poll result is dropped.
                JSONObject dev = result.getJSONObject("dev");
                deviceAdapter.setDeviceStatuses(dev);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the nearby section in two passes over the adapter's backing list. The first removes
     * every disabled device row, which clears earlier nearby entries. The second appends a row for
     * each discovered sn not in devicesById. Example: the map holds S1 and the discovery list has
     * S1 and S9, so only S9 is added under label_nearby_devices.
     */
    public final void updateNearbyDevices(ArrayList<LocalDiscoverService.DiscoveredDevice> discovered) {

        Logger.i(discovered.toString());

        for (Iterator<RecyclerAdapter.SectionItem> iterator = deviceAdapter.getData().iterator(); iterator.hasNext(); ) {
            RecyclerAdapter.SectionItem ci = iterator.next();
            if (!(ci instanceof RecyclerAdapter.DeviceSectionItem)) {
                continue;
            }
            TimerData device = ((RecyclerAdapter.DeviceSectionItem) ci).t;
            if (!device.enabled) {
                // Removal goes through the iterator of the adapter's own list, so no per-item
                // notification fires; the single notifyDataSetChanged at the end syncs the view.
                iterator.remove();
            }
        }

        for (LocalDiscoverService.DiscoveredDevice discoveredDev : discovered) {

            // Serials already in the account are not listed twice.
            if (devicesById.containsKey(discoveredDev.sn)) {
                continue;
            }

            TimerData knownDevice = new TimerData(discoveredDev.sn, discoveredDev.name, discoveredDev.type, discoveredDev.subtype,
                    "", false);

            deviceAdapter.getData().add(new RecyclerAdapter.DeviceSectionItem(knownDevice,
                    getString(R.string.label_nearby_devices)));
        }

        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.activity_app_device_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Binding must come first: every view field used below is assigned by it.
        unbinder = ButterKnife.bind(this, view);

        // A fresh start shows all devices: id -1, label text_all, type Room.
        if (savedInstanceState == null) {
            currentGroup = new SelectableOption(-1, getString(R.string.text_all), GroupType.Room, 1);
        } else {
            currentGroup = savedInstanceState.getParcelable("current_room");
        }

        // Registration here enables the sticky ErrorEvent and LogoutEvent subscribers until
        // onDestroyView.
        EventBus.getDefault().register(this);

        mToolbar.getMenu().clear();
        mToolbar.inflateMenu(R.menu.menu_app_device_center);
        // The menu is cleared before inflating, so recreating the view does not duplicate items.
        // The message entry is then hidden.
        mToolbar.getMenu().findItem(R.id.message).setVisible(false);
        mToolbar.setNavigationIcon(R.drawable.homepage_left);
        mToolbar.setOnMenuItemClickListener(this);
        mToolbar.setNavigationOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        if (getResources().getBoolean(R.bool.is_banner_enabled)) {
            mToolbar.setTitle(R.string.text_home_page);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Touch events are not split across children, so two rows cannot be pressed at once.
        mRecyclerView.setMotionEventSplittingEnabled(false);

        deviceAdapter = new RecyclerAdapter(requireContext());
        deviceAdapter.bindToRecyclerView(mRecyclerView);
        deviceAdapter.setEmptyView(R.layout.activity_app_device_center_empty);
        // Header and footer stay visible while the empty view is shown.
        deviceAdapter.setHeaderFooterEmpty(true, true);
        deviceAdapter.notifyDataSetChanged();

        if (mBannerView == null) {
            throw new NullPointerException("view == null");
        }
        // Waits for the first global layout where the banner has a positive height, then uses that
        // height as the list's top padding so the first row starts below the banner. The refresh
        // header inset is the same height in dp. Example: 300 px at density 2.0 gives 300/2.0+0.5
        // = 150.5, truncated to 150.
        RxView.globalLayouts(mBannerView)
                .map((Function<Object, Integer>) ignored -> mBannerView.getHeight())
                .filter((Predicate<Integer>) height -> height > 0)
                .take(1L)
                .as(this.<Integer>bindToDestroy())
                .subscribe(height -> {
                    int paddingLeft = mRecyclerView.getPaddingLeft();
                    int paddingRight = mRecyclerView.getPaddingRight();
                    int paddingBottom = mRecyclerView.getPaddingBottom();
                    mRecyclerView.setClipToPadding(false); // 滚动到下面时不会被切
                    mRecyclerView.setPadding(paddingLeft, height, paddingRight, paddingBottom);
                    mRecyclerView.scrollToPosition(0);
                    mSmartRefreshLayout.setHeaderInsetStart((float) (int) (height / Resources.getSystem().getDisplayMetrics().density
                            + 0.5F));
                });


        mRecyclerView.addOnScrollListener(new DeviceCenterScrollListener(FragmentAppDeviceCenter.this));
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemLongClickListener(this);
        deviceAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setOnTouchListener(this);
        // The empty view's search icon opens the new-device configuration screen, the same one as
        // the add menu's config entry.
        deviceAdapter.getEmptyView().findViewById(R.id.imageSearch).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ActivityAppConfigNewDeviceV2.class);
            startActivity(intent);
        });

        // 刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> loadDevices());
        // The refresh header starts invisible. DeviceCenterRefreshListener receives the fragment
        // for the refresh layout's callbacks.
        mRefreshHeaderView.setVisibility(View.INVISIBLE);
        mSmartRefreshLayout.setOnMultiPurposeListener(new DeviceCenterRefreshListener(FragmentAppDeviceCenter.this));

        // userId must be set before loadDevices, because every request built from here on reads
        // it.
        userId = AuthStore.instance.getUserId();

        loadDevices();

        // 指引
        if (!PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("guide_view_device_center_show", false)) {
            // Posted so the guide is built after mImageLeft has been laid out and has a measurable
            // position.
            mImageLeft.post(this::showLeftGuide);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast if the host does not implement the interface, so a missing host is caught
            // at attach time rather than at click time.
            throw new IllegalArgumentException("activity must implements OnFragmentInteractionListener");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing restarts the banner. Hiding needs no action here because the refresh
        // pipeline already skips ticks while isHidden() is true.
        if (!hidden) {
            mBannerView.onStart();
        }
    }

    public interface OnFragmentInteractionListener {
        void onBackClick();
    }

    /**
     * Sends the ids with userId to q.a and passes each result to deviceAdapter.setDeviceUpgrades.
     * Errors are only logged. It is called with the ids from each fresh load.
     */
    public final void refreshDeviceStatus(String[] deviceIds) {
        q.a(deviceIds, userId)
                .as(this.<JSONObject>bindToDestroy())
                .subscribe(
                        object -> deviceAdapter.setDeviceUpgrades(object),
                        throwable -> Logger.e(throwable.toString()));
    }

    public final void openDevice(RecyclerAdapter.DeviceSectionItem si) {

        TimerData device = si.t;

        // A device type without an intent is rejected before any status checks.
        Intent intent = device.type.createIntent();
        if (intent == null) {
            q.a(requireActivity(),
                    new UnknownDeviceTypeException().getLocalizedMessage());
            return;
        }

        JSONObject json = deviceAdapter.getDeviceStatus(device.title);
        // A disabled device goes to the add screen unless its status has lan_pwd_enable set to
        // true. Example: a nearby device whose status is {"lan_pwd_enable":true} goes on to the
        // panel.
        if (!device.enabled && !json.optBoolean("lan_pwd_enable", false)) {
            // 设备未激活
            Intent extent = new Intent(requireContext(), ActivityAppDeviceAdd.class);
            extent.putExtra("dev_id", device.title);
            startActivityForResult(extent, 161);
            return;
        }

        // 将状态信息传递到子页面
        device.extraJson = json.toString();

        int deviceStatus = i0.a(json);
        // Same offline rule as onItemChildClick: status 0 blocks every type except petC1Camera.
        if (deviceStatus == 0 && device.type != DeviceType.petC1Camera) {
            q.a(requireActivity(), new DeviceOfflineException().getLocalizedMessage());
            return;
        }

        intent.putExtra("device", device);

        // An intent with no component has no screen to start, so the user is told and nothing is
        // launched.
        if (intent.getComponent() == null) {
            q.a(requireActivity(), "此设备无控制界面");
            return;
        }

        startActivityForResult(intent, 165);
    }

    /**
     * Bottom sheet for one enabled device: details, rename, password change, share and delete.
     * Each entry dismisses the sheet before it acts.
     */
    public final void showDeviceMenu(TimerData devData) {

        View popupView = View.inflate(requireActivity(), R.layout.view_pop_device_center_modify_device_menu, null);
        TextView textSn = (TextView) popupView.findViewById(R.id.textSn);
        TextView textChangeName = (TextView) popupView.findViewById(R.id.textChangeName);
        TextView textChangePassword = (TextView) popupView.findViewById(R.id.textChangePassword);
        TextView textShareDevice = (TextView) popupView.findViewById(R.id.textShareDevice);
        TextView textDeleteDevice = (TextView) popupView.findViewById(R.id.textDeleteDevice);
        TextView textCancel = (TextView) popupView.findViewById(R.id.textCancel);

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), 0);
        dialog.setContentView(popupView);
        dialog.show();

        // Sharing is offered only when repeatFlags is exactly 0.
        boolean isCanShare = (devData.repeatFlags == 0);
        int shareVisibility = (isCanShare) ? View.VISIBLE : View.GONE;
        textShareDevice.setVisibility(shareVisibility);

        textSn.setText(devData.title);

        textSn.setOnClickListener(view -> {
            dialog.dismiss();
            // The status code is read when the serial is tapped. ActivityDeviceInfo gets it with
            // the code as "p_w", under request 162.
            int status = i0.a(deviceAdapter.getDeviceStatus(devData.title));
            Intent newIntent = new Intent();
            newIntent.setClass(requireContext(), ActivityDeviceInfo.class);
            newIntent.putExtra("p_w", devData.code);
            newIntent.putExtra("status", status);
            newIntent.putExtra("sn", devData.title);
            newIntent.putExtra("device", devData);
            startActivityForResult(newIntent, 162);
        });

        textChangeName.setOnClickListener(view -> {
            dialog.dismiss();
            View textEntryView = View.inflate(requireContext(), R.layout.activity_app_device_name_modify, null);
            final EditText et_name = (EditText) textEntryView.findViewById(R.id.name);
            TextView tv_cancle = (TextView) textEntryView.findViewById(R.id.cancel);
            TextView tv_add = (TextView) textEntryView.findViewById(R.id.confirm);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

            builder.setView(textEntryView);
            // The rename field starts with subtitle, the device's display name.
            et_name.setText(devData.subtitle);
            final AlertDialog alertDialog = builder.show();
            // 设备昵称过滤器
            et_name.addTextChangedListener(new DeviceNameLimitWatcher(this, et_name));
            tv_cancle.setOnClickListener(v -> alertDialog.dismiss());
            tv_add.setOnClickListener(v -> {
                final String name = et_name.getText().toString();
                // On success, subtitle and the cached map entry are updated before the reload. On
                // error the dialog stays open.
                q.a(userId, devData.title, name)
                        .as(this.<JSONObject>bindToDestroy())
                        .subscribe(
                                changeNameCallback -> {
                                    devData.subtitle = name;
                                    devicesById.put(devData.title, devData);
                                    alertDialog.dismiss();
                                    loadDevices();
                                },
                                throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
            });
        });

        textChangePassword.setOnClickListener(view -> {

            dialog.dismiss();

            View textEntryView = View.inflate(requireActivity(), R.layout.activity_app_device_password_modify, null);
            TextView tv_cancle = (TextView) textEntryView.findViewById(R.id.cancel);
            TextView tv_add = (TextView) textEntryView.findViewById(R.id.confirm);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

            builder.setView(textEntryView);

            final AlertDialog alertDialog = builder.show();

            tv_cancle.setOnClickListener(v -> alertDialog.dismiss());

            EditText et_old_passwd = (EditText) textEntryView.findViewById(R.id.existDeviceOldPasswd);

            EditText et_new_passwd = (EditText) textEntryView.findViewById(R.id.existDeviceNewPasswd);

            EditText et_renew_passwd = (EditText) textEntryView.findViewById(R.id.existDeviceReNewPasswd);

            // The new and repeated password fields use different watchers, DeviceIdSanitizer and
            // DeviceSerialSanitizer, each bound to its own field.
            et_new_passwd.addTextChangedListener(new DeviceIdSanitizer(this, et_new_passwd));

            et_renew_passwd.addTextChangedListener(new DeviceSerialSanitizer(this, et_renew_passwd));

            tv_add.setOnClickListener(v -> {

                // The dialog closes before validation, so rejected input is reported only by a
                // toast and must be retyped.
                alertDialog.dismiss();

                String oldPwd = et_old_passwd.getText().toString();
                String newPwd = et_new_passwd.getText().toString();
                String reNewPwd = et_renew_passwd.getText().toString();

                // Both passwords need at least 4 characters. Example: "123" is rejected, while
                // "1234" passes if the confirmation matches.
                if (oldPwd.isEmpty() || oldPwd.length() < 4) {
                    Toast.makeText(requireContext(), getString(R.string.old_password_invalid), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newPwd) || newPwd.length() < 4) {
                    Toast.makeText(requireContext(), getString(R.string.new_password_invalid), Toast.LENGTH_SHORT).show();
                } else if (!newPwd.equals(reNewPwd)) {
                    Toast.makeText(requireContext(),
                            getString(R.string.confirm_that_the_password_is_not_the_same_as_the_new_password),
                            Toast.LENGTH_SHORT).show();
                } else {

                    // Cameras of type petC1Camera change the password in two stages. First the
                    // device is changed directly, then the server through pet_mgr. A loading
                    // indicator covers the whole chain.
                    if (devData.type == DeviceType.petC1Camera) {

                        Single.create((SingleOnSubscribe<Camera>) emitter -> {
                            // 连接设备
                            Camera camera = new Camera(devData.title);
                            // Connects as "admin" with the old password. CameraStatusCallback
                            // receives the emitter, so the connection result decides whether the
                            // chain continues.
                            camera.connect("admin", oldPwd, 0, new CameraStatusCallback(this, emitter));
                        }).flatMap((Function<Camera, SingleSource<Boolean>>) camera -> Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                            camera.changePassword(oldPwd, newPwd, result -> {
                                // 断开连接
                                camera.disconnect();
                                // The camera is disconnected and released before the result is
                                // checked, so success and failure both free it.
                                camera.release();
                                if (result) {
                                    emitter.onSuccess(true);
                                } else {
                                    emitter.onError(
                                            new Throwable("修改密码失败"));
                                }
                            });
                        })).flatMap((Function<Boolean, SingleSource<JSONObject>>) result -> {
                            // devData.code still holds the previous value here; it becomes newPwd
                            // only after the server call succeeds.
                            JSONObject json_param = new JSONObject(
                                    new ChangePasswordRequest(devData.title, devData.code, newPwd));
                            return JsonRpcClient.instance.call("pet_mgr", "user_change_camera_pwd", json_param);
                        }).doOnSubscribe(_1 -> showLoading3()).doFinally(this::cancelLoading).as(this.<JSONObject>bindToDestroy()).subscribe(result -> {
                            // The adapter detail, the TimerData code and the cached map entry
                            // change only after both stages succeed.
                            deviceAdapter.setDeviceDetail(devData.title, newPwd);
                            devData.code = newPwd;
                            devicesById.put(devData.title, devData);
                            Toast.makeText(requireContext(), R.string.text_change_password_success, Toast.LENGTH_SHORT)
                                    .show();
                        }, throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
                    } else {
                        // All other device types use a single q.a request with the old and new
                        // passwords. The success handling matches the camera branch.
                        q.a(userId, devData.title, oldPwd, newPwd).as(this.<JSONObject>bindToDestroy()).subscribe(result -> {
                            deviceAdapter.setDeviceDetail(devData.title, newPwd);
                            devData.code = newPwd;
                            devicesById.put(devData.title, devData);
                            Toast.makeText(requireContext(), R.string.text_change_password_success, Toast.LENGTH_SHORT)
                                    .show();
                        }, throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
                    }
                }
            });
        });

        textDeleteDevice.setOnClickListener(view -> {

            dialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.title_delete_device);
            builder.setMessage(R.string.msg_warning_delete);
            builder.setCancelable(false);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(android.R.string.ok, (dialog1, which) -> {

                dialog1.dismiss();

                // Types are compared by code, not by enum identity.
                if (devData.type.code == DeviceType.petC1Camera.code) {

                    String uuid = devData.title;

                    JSONObject jsonObject = new JSONObject(new UuidRequest(uuid));
                    // Camera deletion goes through pet_mgr without a loading indicator. On success
                    // the cache entry and the row are removed, the device count is re-posted
                    // sticky, and discovery restarts. Errors are shown as a toast and then
                    // swallowed.
                    JsonRpcClient.instance.call("pet_mgr", "user_del_camera", jsonObject)
                            .doOnSuccess(response -> {
                                devicesById.remove(uuid);
                                deviceAdapter.removeDevice(uuid);
                                EventBus.getDefault().postSticky(new CodeEvent(deviceAdapter.getDeviceCount(true)));
                                restartNearbyDiscovery();
                            })
                            .doOnError(throwable -> Toast.makeText(requireActivity(), throwable.getLocalizedMessage(),
                                    Toast.LENGTH_SHORT).show())
                            .ignoreElement().onErrorComplete()
                            .as(bindToDestroy())
                            .subscribe();

                } else {

                    // A local copy shadows the field for building UserSnParams.
                    String userId = this.userId;
                    String deviceId = devData.title;

                    JSONObject param = new JSONObject(new UserSnParams(userId, deviceId));
                    // Other devices are unbound through db_agent2 behind a loading indicator. The
                    // success steps match the camera branch, and errors go to q.a.
                    JsonRpcClient.instance.call("db_agent2", "device_unbind", param)
                            .doOnSubscribe(ignored -> showLoading3())
                            .doFinally(this::cancelLoading)
                            .as(this.<JSONObject>bindToDestroy())
                            .subscribe(
                                    response -> {
                                        devicesById.remove(devData.title);
                                        deviceAdapter.removeDevice(devData.title);
                                        EventBus.getDefault().postSticky(new CodeEvent(deviceAdapter.getDeviceCount(true)));
                                        restartNearbyDiscovery();
                                    },
                                    throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
                }
            });

            builder.show();
        });

        textShareDevice.setOnClickListener(view -> {
            dialog.dismiss();
            Intent shareDeviceIntent = new Intent(requireContext(), ActivityDiscoverShareDevice.class);
            // A non-empty remark is shared in place of the title.
            if (!TextUtils.isEmpty(devData.remark)) {
                shareDeviceIntent.putExtra("devices", new String[]{devData.remark});
            } else {
                shareDeviceIntent.putExtra("devices", new String[]{devData.title});
            }
            startActivity(shareDeviceIntent);
        });

        textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Group creation returns with or without data, so this code is handled before the
        // null-data check.
        if (requestCode == 55) {
            loadDevices();
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == 161) {

            // 新增、扫描添加设备
            mRecyclerView.scrollToPosition(0);
            // The returned device is cached by title at once. The adapter insert happens later on
            // a delay.
            TimerData device = data.getParcelableExtra("device");
            devicesById.put(device.title, device);

            String deviceId = data.getStringExtra("sn");
            String newPassword = data.getStringExtra("newPasswd");

            // After 200 ms the device is inserted right after the group rows, and only while all
            // devices are shown; a group view picks it up on its next load. Discovery restarts in
            // both cases. Example: with 2 group rows the new device goes in at index 2.
            mRecyclerView.postDelayed(() -> {
                if (currentGroup.id == -1) {
                    String deviceTitle = new StringBuilder().append(getString(R.string.text_my_devices)).append("(")
                            .append(currentGroup.label).append(")")
                            .toString();
                    int insertIndex = deviceAdapter.getGroupCount();
                    deviceAdapter.addData(insertIndex, new RecyclerAdapter.DeviceSectionItem(device, deviceTitle));
                    EventBus.getDefault().postSticky(new CodeEvent(deviceAdapter.getDeviceCount(true)));
                }
                restartNearbyDiscovery();
            }, 200L);

            // A second scroll at 400 ms runs after the 200 ms insert, so the list ends at the top
            // with the new row visible.
            mRecyclerView.postDelayed(() -> mRecyclerView.scrollToPosition(0), 400L);

            // The password detail is applied only when both "sn" and "newPasswd" came back.
            if (deviceId != null && newPassword != null) {
                deviceAdapter.setDeviceDetail(deviceId, newPassword);
            }

        } else if (requestCode == 165) {

            // 设备面板
            TimerData device = data.getParcelableExtra("device");
            // The panel returns its possibly changed TimerData. The cache, the status parsed from
            // extraJson and the name are refreshed. A status that does not parse is printed and
            // skipped.
            devicesById.put(device.title, device);

            try {
                deviceAdapter.putDeviceStatus(device.title, new JSONObject(device.extraJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            deviceAdapter.setDeviceName(device.title, device.subtitle);

            String opt = data.getStringExtra("opt");
            // The "opt" extra selects a follow-up. "modifyPassword" updates the detail with the
            // returned code, and "bind" opens the add screen under request 161.
            if ("modifyPassword".equals(opt)) {
                deviceAdapter.setDeviceDetail(device.title, device.code);
            } else if ("bind".equals(opt)) {
                Intent bindIntent = new Intent(requireContext(), ActivityAppDeviceAdd.class);
                bindIntent.putExtra("dev_id", device.title);
                startActivityForResult(bindIntent, 161);
            }

        } else if (requestCode == 162) {

            // 设备详情
            String newName = data.getStringExtra("name");
            String deviceId = data.getStringExtra("sn");
            // The cached entry is renamed only if present, but the adapter row is renamed in
            // either case.
            TimerData devData = devicesById.get(deviceId);
            if (devData != null) {
                devData.subtitle = newName;
                devicesById.put(deviceId, devData);
            }
            deviceAdapter.setDeviceName(deviceId, newName);

        } else if (requestCode == 163) {

            // 设备固件升级
            String deviceId = data.getStringExtra("sn");
            // Only a result carrying "upgradeStatus" resets the upgrade entry for that sn. Without
            // it the adapter keeps its current upgrade data.
            if (data.hasExtra("upgradeStatus")) {
                try {
                    deviceAdapter.putDeviceUpgrade(deviceId, new JSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 54) {

            // Request 54 reloads the whole list, the same as 55.
            loadDevices();
        }
    }

    /**
     * Switches the shown group. It needs the view to exist, since it scrolls mRecyclerView, and
     * loadDevices then picks the group or all-devices path from the new id.
     */
    public void setCurrentGroup(SelectableOption group) {
        currentGroup = group;
        mRecyclerView.scrollToPosition(0);
        loadDevices();
    }

}
