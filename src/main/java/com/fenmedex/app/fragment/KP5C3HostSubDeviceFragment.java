/*
 * Shows the sub-devices attached to one host device in a two-column grid and keeps the list
 * current by polling. After the view is created, a pipeline runs on a 4-second interval and on
 * every value pushed into refreshSubject. It zips the Singles from q.d and q.a into one JSONObject
 * and hands each changed result to showSubDevices, which rebuilds the adapter and stores the
 * response in statusResponse. Taps open a dialog chosen by the sub-device kind, and long presses
 * offer rename and delete. Both edits go through sendSubDevRequest, which pushes into
 * refreshSubject when its request ends. The search menu item and the empty-list text use the
 * version in statusResponse to choose between a direct search screen and a type chooser.
 */
package com.fenmedex.app.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import androidx.recyclerview.widget.DefaultItemAnimator;
import app.api.GroupRequests;
import b.v.i0;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenmedex.app.adapter.ChooseTypeRecycleAdapter;
import com.fenmedex.app.adapter.SafetyRecyclerAdapter;
import com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceAirConditionerSocketKP5C3SearchDevice;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.tiancheng.R;

import app.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.alarm.DeviceInfo;
import app.alarm.DeviceType2;
import app.alarm.TimerData;
import app.base.ui.BaseFragment;
import app.ui.panel.HostNameLimitWatcher;
import app.ui.panel.SubDeviceParams;
import app.device2.PasswordErrorDialog;
import e.k.a.http.IoMainTransformer;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the click and long-click listener for its own grid adapter. The position passed
 * to both callbacks is also used as the sub-device index sent to the host. This holds because
 * showSubDevices adds exactly one section per subdev_status entry, in array order.
 */
public class KP5C3HostSubDeviceFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Host device read from the "device" argument in onCreate, and null when no arguments are
     * given. Its title is passed to every q and i0 call here, and its code is sent as p_w.
     */
    public TimerData device;
    public RecyclerView mRecyclerView;
    /**
     * Created in onViewCreated, so showSubDevices and the click callbacks assume the view already
     * exists.
     */
    public SafetyRecyclerAdapter subDevAdapter;
    public TextView mTextSearch;

    /**
     * 子设备响应的内容
     */
    public JSONObject statusResponse = new JSONObject();

    public Unbinder unbinder;

    /**
     * Any onNext triggers an immediate poll outside the 4-second schedule. onResume and
     * sendSubDevRequest both use it, and onViewCreated sets it before onResume runs.
     */
    public PublishSubject<Long> refreshSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("device");
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kp5c3_host_sub_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills mRecyclerView and mTextSearch through the _ViewBinding class. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // The request body is built once and reused for every poll.
        JSONObject requestGetSubDevice = new JSONObject(new SubDeviceParams(this));
        PublishSubject<Long> request = PublishSubject.create();

        // The interval starts at 0, so the first poll is immediate and later ones follow every
        // 4000 ms, with manual values from request merged in. While the fragment is hidden, the
        // filter drops ticks instead of queueing them. flatMapSingle does not wait for a previous
        // poll to finish, so slow polls can overlap.
        Observable.merge(request, Observable.interval(0L, 4000L, TimeUnit.MILLISECONDS)).filter((Predicate<Long>) l -> !isHidden()).flatMapSingle(o -> {
            // The zip emits only when both Singles succeed. The q.d result falls back to an empty
            // JSONObject on error, so only a failure of the q.a call fails a poll.
            return Single.zip(
                    q.d(device.title).onErrorReturnItem(new JSONObject()),
                    q.a(device.title, requestGetSubDevice),
                    (args1, args2) -> {
                        // When the first result has an info array, it is saved through i0.a and
                        // copied into the second result under the same key. Otherwise the second
                        // result passes through unchanged.
                        if (args1.has("info")) {
                            String devLog = StringUtils.a("kp5c3 subdev rsp msg save:", args1);
                            Logger.d(devLog);
                            JSONArray status = args1.optJSONArray("info");
                            i0.a(requireContext(), device.title, status);
                            args2.put("info", status);
                        }
                        return args2;
                    });
        })
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged((previous, current) -> TextUtils.equals(previous.toString(), current.toString()))
                .compose(new IoMainTransformer<>())
                .doOnError(err -> {
                    // This runs once per failed attempt. Afterwards retryWhen waits 4000 ms and
                    // resubscribes the whole chain. That restarts the interval at 0 and resets
                    // distinctUntilChanged, so the first response after a retry is always shown.
                    err.printStackTrace();
                    q.a(getActivity(), err.getLocalizedMessage());
                })
                .retryWhen(errors -> errors.delay(4000L, TimeUnit.MILLISECONDS))
                .as(bindToLifecycle()).subscribe(resp -> {
            // distinctUntilChanged compares the string form of each response with the previous
            // one, so an unchanged poll never reaches this point and the grid is not rebuilt.
            String devLog = StringUtils.a("kp5c3 subdev rsp:", resp);
            Logger.d(devLog);
            // Exceptions from showSubDevices are caught here, for example when a response has no
            // subdev_status array, so one bad response does not end the subscription.
            try {
                showSubDevices(resp);
            } catch (Exception e) {
                e.printStackTrace();
                q.a(getActivity(), e.getLocalizedMessage());
            }

        }, err -> {
            err.printStackTrace();
            q.a(getActivity(), err.getLocalizedMessage());
        });

        // Stored only after the pipeline has subscribed to request. A PublishSubject delivers only
        // to current subscribers, so values pushed through refreshSubject always reach the live
        // pipeline.
        refreshSubject = request;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        subDevAdapter = new SafetyRecyclerAdapter(requireContext());
        subDevAdapter.bindToRecyclerView(mRecyclerView);
        // Row taps and long presses come back to onItemClick and onItemLongClick below.
        subDevAdapter.setOnItemClickListener(this);
        subDevAdapter.setOnItemLongClickListener(this);
    }


    @Override
    public void onDestroyView() {
        // Nulls mRecyclerView and mTextSearch and removes the search-text listener. A second
        // unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostCallback) {
            HostCallback hostCallback = (HostCallback) context;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forces a poll each time the fragment resumes instead of waiting for the next tick. The
        // value 1L is never read, because the filter and flatMapSingle ignore it.
        refreshSubject.onNext(1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean visible) {
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

    }

    /**
     * 刷新子设备列表
     */
    public final void showSubDevices(JSONObject response) {
        // Stored before the list is built, so the version check still sees the latest response
        // even if building the list throws.
        statusResponse = response;
        JSONObject status = statusResponse;
        // optJSONArray returns null when the key is missing. The length() call below then throws,
        // and the callers' catch blocks handle it.
        JSONArray subDev = status.optJSONArray("subdev_status");
        ArrayList<SafetyRecyclerAdapter.DeviceSection> deviceSections = new ArrayList<>();

        // Builds one DeviceInfo per entry in array order, so grid position equals the entry's
        // index in subdev_status.
        for (int i = 0; i < subDev.length(); i++) {
            JSONObject subStatus = subDev.optJSONObject(i);
            DeviceInfo info = new DeviceInfo();

            //根据zoneType转换设备种类
            int zoneType = subStatus.optInt("zonetype");
            DeviceType2 deviceType = DeviceType2.fromZoneType(zoneType);
            info.kind = deviceType;

            //设置IEEE地址
            info.name = subStatus.optString("IEEE_addr");

            //设置设备名称
            String name = subStatus.optString("name");
            // Example: an entry with an empty name whose zonetype maps to SmartSocket shows that
            // kind's getDefaultName() instead.
            if (TextUtils.isEmpty(name)) {
                name = deviceType.getDefaultName();
            }
            // The rename dialog prefills from sn. The message summary and online lookups below key
            // on info.name, which holds the IEEE address.
            info.sn = name;//设置name

            //设备配置
            info.status = subStatus.optInt("conf");
            //设置设备状态信息
            info.productType = subStatus.optInt("status");
            // The summary is looked up by host title and IEEE address. It must contain msgNum,
            // because that value is unboxed into an int below.
            ContentValues contentValues = GroupRequests.getMessageSummary(device.title, info.name, requireContext());
            info.online = i0.d(device.title, info.name, requireContext());
            info.extraJson = subStatus.toString();
            int msgNum = contentValues.getAsInteger("msgNum");
            String recentData = contentValues.getAsString("recentData");

            // level and description are set only when stored messages exist. For example, msgNum 3
            // sets level 3 and description to recentData, while 0 leaves DeviceInfo's defaults.
            if (msgNum != 0) {
                info.level = msgNum;
                info.description = recentData;
            }
            SafetyRecyclerAdapter.DeviceSection item = new SafetyRecyclerAdapter.DeviceSection(info, "");
            deviceSections.add(item);
        }
        // The empty-state text also works as a search button through the binding class, so it
        // appears only when there are no sub-devices.
        if (deviceSections.size() < 1) {
            mTextSearch.setVisibility(View.VISIBLE);
        } else {
            mTextSearch.setVisibility(View.GONE);
        }

        // setNewData(null) empties the adapter before addData, so each response replaces the grid
        // instead of appending to it.
        subDevAdapter.setNewData(null);
        subDevAdapter.addData(deviceSections);

    }

    /**
     * 重命名或删除子设备的时候，统一使用这个方法
     */
    public final void sendSubDevRequest(final JSONObject jsonObject) {
        try {
            // Every edit carries the host's code under p_w. A JSONException here returns before
            // any request is sent.
            jsonObject.put("p_w", device.code);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(requireActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        // doFinally pushes 0L into refreshSubject on both success and error, so the grid is polled
        // again right after an edit. A successful reply is also drawn directly by showSubDevices.
        q.a(device.title, device.code, jsonObject).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> refreshSubject.onNext(0L)).as(bindToLifecycle()).subscribe(resp -> {
            try {
                showSubDevices(resp);
            } catch (Exception e) {
                e.printStackTrace();
                q.a(getActivity(), e.getLocalizedMessage());
            }
        }, err -> {
            // A wrong host password opens PasswordErrorDialog for the host instead of taking the
            // generic error path.
            if (err instanceof DeviceInvalidPasswordException) {
                PasswordErrorDialog.show(requireActivity().getSupportFragmentManager(), device);
            } else {
                err.printStackTrace();
                q.a(requireActivity(), err.getLocalizedMessage());
            }
        });
    }


    /**
     * 点击子设备，按设备类型打开对应的控制对话框
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data, which follows subdev_status order. It is passed on to
        // each dialog as the sub-device index.
        SafetyRecyclerAdapter.DeviceSection section = (SafetyRecyclerAdapter.DeviceSection) subDevAdapter.getData().get(position);
        DeviceInfo deviceInfo = (DeviceInfo) section.t;
        DeviceType2 zoneType = deviceInfo.kind;

        // Six controllable kinds get their own dialog, and every other kind falls through to the
        // message dialog.
        if (zoneType == DeviceType2.SmartSocket) {
            KP5C3SubDevSocketDialogFragment.show6(requireActivity().getSupportFragmentManager(), device, position);
        } else if (zoneType == DeviceType2.SmartSwitch) {
            KP5C3SubDevSmartSwitchDialogFragment.show(requireActivity().getSupportFragmentManager(), device, position);
        } else if (zoneType == DeviceType2.SmartPatioDoor) {
            KP5C3SubDevPatioDoorDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position);
        } else if (zoneType == DeviceType2.SmartBalconyDoor) {
            KP5C3SubDevBalconyDoorDialogFragment.showDialog(requireActivity().getSupportFragmentManager(), device, position);
        } else if (zoneType == DeviceType2.SmartMonorailCurtain) {
            KP5C3SubDevSmartMonorailDialogFragment.show(requireActivity().getSupportFragmentManager(), device, position);
        } else if (zoneType == DeviceType2.SmartDoubleTrackCurtain) {
            KP5C3SubDevSmartDoubleTrackCurtainDialogFragment.show(requireActivity().getSupportFragmentManager(), device, position);
        } else {
            //清除该子设备保存的消息
            i0.a(requireContext(), device.title, deviceInfo.name);
            // online is cleared locally and the row redrawn at once. The next poll recomputes
            // online through i0.d.
            deviceInfo.online = false;
            subDevAdapter.setData(position, section);
            subDevAdapter.notifyItemChanged(position);
            KP5C3SubDevAlarmMsgDialogFragment.show2(requireActivity().getSupportFragmentManager(), device, position);
        }

    }

    /**
     * 长按相应操作：依次是重命名和删除设备
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

        View contentView = View.inflate(requireContext(), R.layout.view_pop_kp11c4_subdev_long_click_menu, null);
        Button buttonRename = contentView.findViewById(R.id.buttonRename);
        Button buttonDeleteDev = contentView.findViewById(R.id.buttonDeleteDev);
        Button buttonCancel = contentView.findViewById(R.id.buttonCancel);

        final BottomSheetDialog menuDialog = new BottomSheetDialog(requireContext(), 0);
        menuDialog.setContentView(contentView);
        menuDialog.show();

        buttonCancel.setOnClickListener(v -> menuDialog.dismiss());

        buttonRename.setOnClickListener(v -> {
            menuDialog.dismiss();
            SafetyRecyclerAdapter.DeviceSection section = (SafetyRecyclerAdapter.DeviceSection) subDevAdapter.getData().get(position);
            DeviceInfo deviceInfo = (DeviceInfo) section.t;

            View alterNameView = View.inflate(requireContext(), R.layout.activity_app_device_name_modify, null);

            EditText name = alterNameView.findViewById(R.id.name);
            TextView cancel = alterNameView.findViewById(R.id.cancel);
            TextView confirm = alterNameView.findViewById(R.id.confirm);

            AlertDialog.Builder property = new AlertDialog.Builder(requireContext());
            property.setView(alterNameView);

            name.setText(deviceInfo.sn);
            // The watcher is attached after setText, so the prefilled name is not passed through
            // it. Only the user's edits are.
            name.addTextChangedListener(new HostNameLimitWatcher(this, name));

            final AlertDialog dialog = property.show();

            cancel.setOnClickListener(v1 -> dialog.dismiss());
            confirm.setOnClickListener(v1 -> {
                final String nickName = StringUtils.getText(name);
                // An empty name keeps the dialog open and marks the field with an error, and
                // nothing is sent.
                if (TextUtils.isEmpty(nickName)) {
                    name.requestFocus();
                    name.setError(getString(R.string.msg_error_cannot_be_empty));
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The index and the new name together form the rename request. p_w is added in
                    // sendSubDevRequest.
                    jsonObject.put("subdev_index", position);
                    jsonObject.put("subdev_name", nickName);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                sendSubDevRequest(jsonObject);
                dialog.dismiss();

            });
        });

        // Unlike rename, no subdev_name is included and no confirmation is asked before the
        // request goes out.
        buttonDeleteDev.setOnClickListener(v -> {
            menuDialog.dismiss();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("p_w", device.code);
                jsonObject.put("subdev_index", position);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            sendSubDevRequest(jsonObject);
        });
        // Returning true reports the long press as consumed.
        return true;
    }

    /**
     * 打开直接搜索设备界面
     */
    public final void openSearchDevice() {
        // Used when the host reports a version above 1. The zonetype extra is fixed at 0 here,
        // while the chooser path passes the chosen type's zoneType.
        Intent intent = new Intent();
        intent.setClass(requireContext(), ActivityDeviceAirConditionerSocketKP5C3SearchDevice.class);
        intent.putExtra("zonetype", 0);
        intent.putExtra("device", device);
        startActivity(intent, null);
    }

    /**
     * 展开选择子设备列表，
     */
    public final void showDeviceTypeChooser() {

        // This local mRecyclerView shadows the field. It is the chooser dialog's own three-column
        // list.
        View contentView = View.inflate(requireContext(), R.layout.kp11c4_sub_device_type_choose, null);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.chooseTypeList);
        ImageView closePop = contentView.findViewById(R.id.closePop);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        ChooseTypeRecycleAdapter adapter = new ChooseTypeRecycleAdapter();
        adapter.bindToRecyclerView(mRecyclerView);

        //弹出子设备选取界面
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(contentView);

        final AlertDialog dialog = builder.show();

        //实现选择子设备后进去搜索子设备的界面
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
            // Each item is a Pair whose first value is a DeviceType2. Its zoneType becomes the
            // zonetype extra of the search screen.
            Pair objects = (Pair) adapter.getData().get(position);
            dialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(requireContext(), ActivityDeviceAirConditionerSocketKP5C3SearchDevice.class);
            intent.putExtra("zonetype", ((DeviceType2) objects.first).zoneType);
            intent.putExtra("device", device);

            startActivity(intent, null);
        });

        // Closing the chooser only dismisses it, and no screen is started.
        closePop.setOnClickListener(v -> dialog.dismiss());


    }

    /**
     * 显示搜索子设备菜单
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_device_thermostat_kp11c4, menu);
        menu.removeItem(R.id.warnPhone); // the KP11C4's alarm phones: the gateway handles only Search
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.searchDevice) {
            // Example: version 2 opens the direct search. Version 1, 0 or a missing key (optInt
            // gives 0) opens the type chooser first.
            if (statusResponse.optInt("version") > 1) {
                openSearchDevice();
            } else {
                showDeviceTypeChooser();
            }
            return true;
        }

        // Returning false leaves other menu items to other handlers.
        return false;
    }


    /**
     * Empty interface. onAttach only checks whether the context implements it.
     */
    public interface HostCallback {

    }

}
