/*
 * Shows the saved channels of an infrared-controlled TV or set-top box in a three-column grid, and
 * lets the user switch to, delete or edit a channel. onCreate copies the device, brand, model and
 * ir_type extras from the launching intent into fields. Every later request payload and every
 * forwarded intent reuses those fields. onResume reloads the channel map through
 * ir_device_channel_get each time the screen comes back, so changes made on the config channel
 * screen show up on return. When the type is "STB", the add button is hidden, taps send a payload
 * built from the device title and code, and an operator menu is offered.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.alarm.TimerData;
import app.base.ui.DeviceEventActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.IrChannelParams;
import app.net.params.IrControlParams;
import app.net.params.IrFullParams;
import app.net.params.IrPasswordParams;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketTVOrStbChannelList extends DeviceEventActivity {
    /**
     * brand, model and irType come from the intent extras of the same names, and they are reused
     * unchanged in payloads and forwarded intents.
     */
    public String brand;
    public String model;
    public String irType;
    /**
     * Parcelable device record from the "device" extra; its title goes into every payload, and for
     * "STB" taps its code does too.
     */
    public TimerData device8;
    /**
     * Holds (channel name, channel number) pairs, replaced with a list sorted by number after each
     * successful load.
     */
    public ChannelListAdapter channelAdapter;

    /**
     * mRecycler and mButtonAdd are assigned by ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    public RecyclerView mRecycler;

    public ImageButton mButtonAdd;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Runs from the debounced click listener installed by the view binding class, and opens the
     * config screen with the same extras as the edit path but without "num" and "name".
     */
    public void onButtonAddClicked() {


        Intent intent = new Intent();

        intent.setClass(this, ActivityDeviceAirConditionerSocketTVOrStbConfigChannel.class);
        intent.putExtra("device", device8);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("ir_type", irType);
        startActivity(intent);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_or_stb_channel_list);
        // Must come before any use of mRecycler or mButtonAdd, because this call fills those
        // fields.
        ButterKnife.bind(this);

        Intent intent = this.getIntent();
        device8 = intent.getParcelableExtra("device");
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        irType = intent.getStringExtra("ir_type");

        // Putting the constant first means a null irType takes the non-STB path instead of
        // throwing.
        if ("STB".equals(irType)) {
            mButtonAdd.setVisibility(View.GONE);

        }

        mRecycler.setHasFixedSize(true);
        // With splitting off, one gesture cannot be dispatched to two cells at once.
        mRecycler.setMotionEventSplittingEnabled(false);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Three columns, scrolled vertically.
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));


        channelAdapter = new ChannelListAdapter();
        channelAdapter.bindToRecyclerView(mRecycler);
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which onResume last replaced.
            Pair<String, Integer> data = channelAdapter.getData().get(position);
            if ("STB".equals(irType)) {
                // STB payload: type, device title, channel name and device code, with no brand or
                // model.
                JSONObject payload = new JSONObject(new IrPasswordParams(
                        irType,
                        device8.title,
                        data.first,
                        device8.code));

                // A successful response is ignored, and only a failure is reported to the user.
                JsonRpcClient.instance.call("ir_mgr", "ir_device_channel_set", payload)
                        .as(bindLifecycle())
                        .subscribe(rsp -> {
                        }, throwable -> {
                            throwable.printStackTrace();
                            q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                        });
            } else {
                // The non-STB payload carries brand and model in place of the device code.
                JSONObject payload = new JSONObject(new IrFullParams(
                        irType,
                        device8.title,
                        data.first,
                        brand,
                        model));

                JsonRpcClient.instance.call("ir_mgr", "ir_device_channel_set", payload)
                        .as(bindUntilDestroy())
                        .subscribe(rsp -> {
                        }, throwable -> {
                            throwable.printStackTrace();
                            q.a(this, throwable.getLocalizedMessage());
                        });
            }
        });

        channelAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            Pair<String, Integer> data = channelAdapter.getData().get(position);

            // Inflated with no parent because the view goes straight into the bottom sheet dialog.
            View popupWindow_view = View.inflate(this, R.layout.activity_device_air_conditioner_socket_channel_list_view_popupwindow, null);

            TextView mTextDelete = popupWindow_view.findViewById(R.id.textDelete);
            TextView mTextCancel = popupWindow_view.findViewById(R.id.textCancel);
            TextView mTextEdit = popupWindow_view.findViewById(R.id.textEdit);

            mTextEdit.setVisibility(View.VISIBLE);  //  显示修改频道

            BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
            dialog.setContentView(popupWindow_view);
            dialog.show();

            // The dialog closes before the request, so a slow delete leaves no sheet open.
            mTextDelete.setOnClickListener(view1 -> {
                dialog.dismiss();

                JSONObject payload = new JSONObject(new IrChannelParams(irType, device8.title, data.first));
                JsonRpcClient.instance.call("ir_mgr", "ir_device_channel_del", payload)
                        .as(bindUntilDestroy())
                        .subscribe(rsp -> {

                            // The row is removed only after the server confirms, using the
                            // position captured at long press, without reloading.
                            channelAdapter.remove(position);

                        }, throwable -> {

                            q.a(this, throwable.getLocalizedMessage());
                        });
            });

            mTextEdit.setOnClickListener(view1 -> {

                dialog.dismiss();
                // Same extras as the add path, plus the pressed channel's number and name.
                Intent intent1 = new Intent(this, ActivityDeviceAirConditionerSocketTVOrStbConfigChannel.class);
                intent1.putExtra("device", device8);
                intent1.putExtra("brand", brand);
                intent1.putExtra("model", model);
                intent1.putExtra("ir_type", irType);
                intent1.putExtra("num", data.second);
                intent1.putExtra("name", data.first);
                startActivity(intent1);
            });

            mTextCancel.setOnClickListener(view12 -> dialog.dismiss());

            // Returning true consumes the long press.
            return true;
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only STB devices get the operator menu; other types keep the superclass menu.
        if ("STB".equals(irType)) {
            getMenuInflater().inflate(R.menu.menu_air_conditioner_socket_stb_cannel, menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The operator chooser receives only the device, not brand, model or type.
        if (item.getItemId() == R.id.menu_operator) {
            Intent intent = new Intent(ActivityDeviceAirConditionerSocketTVOrStbChannelList.this, ActivityDeviceAirConditionerSocketChoseOperator.class);
            intent.putExtra("device", device8);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so the first load also happens here, after onCreate.
        JSONObject payload = new JSONObject(new IrControlParams(irType, device8.title, brand, model));
        JsonRpcClient.instance.call("ir_mgr", "ir_device_channel_get", payload)
                .as(bindLifecycle())
                .subscribe(rsp -> {
                    JSONObject channels = rsp.optJSONObject("channels");
                    // A response without a "channels" object leaves the current list untouched.
                    if (channels == null) {
                        return;
                    }

                    // names() returns null for an empty object, so an empty array is substituted
                    // and the list is cleared.
                    JSONArray array = channels.names();
                    // names() is null for an object without channels
                    if (array == null) {
                        array = new JSONArray();
                    }
                    List<Pair<String, Integer>> data = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {
                        String name = array.optString(i);
                        // optInt gives 0 when a value is missing or not numeric.
                        data.add(Pair.create(name, channels.optInt(name)));
                    }
                    // org.json gives keys in no fixed order, so the list is sorted ascending by
                    // number; for example {"News":13,"Kids":1,"Film":5} becomes Kids 1, Film 5,
                    // News 13.
                    Collections.sort(data, (o1, o2) -> o1.second - o2.second);
                    channelAdapter.setNewData(data);
                }, throwable -> {

                    q.a(this, throwable.getLocalizedMessage());
                });
    }

    /**
     * Renders each pair in a cell showing the channel's name and number.
     */
    public class ChannelListAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

        public ChannelListAdapter() {

            super(R.layout.activity_device_air_conditioner_socket_channel_list_recycler_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Pair<String, Integer> item) {

            helper.setText(R.id.textName, item.first);
            // The number is turned into a String, because an int argument would be read as a
            // resource id.
            helper.setText(R.id.textNum, String.valueOf(item.second));
        }
    }
}
