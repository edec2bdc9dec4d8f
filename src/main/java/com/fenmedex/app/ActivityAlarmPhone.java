/*
 * Shows the alarm phone numbers stored on a device and lets the user add one. onCreate polls the
 * device with a "get" call every 4 seconds, skips responses equal to the previous one, and
 * rebuilds the list from "sim_info". onViewClicked opens a dialog that collects a number plus sms
 * and call flags, then sends them at the next free index, up to 6 numbers. The success handler
 * does nothing, so the new number appears only when a later poll reports it.
 */
package com.fenmedex.app;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.util.StringUtils;
import app.base.ui.DeviceEventActivity;
import e.k.a.http.IoMainTransformer;
import app.jsonrpc.JsonRpcClient;
import app.net.params.SimInfoRequest;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAlarmPhone extends DeviceEventActivity {

    public RecyclerView myAlarmPhone;

    public CheckBox smsCheckBox;
    public CheckBox phoneCheckBox;
    public EditText phoneNumInput;
    /**
     * Recomputed on every keystroke in the dialog, and reset to false each time the dialog opens.
     */
    public boolean phoneNumValid = false;
    public PhoneAdapter phoneAdapter;
    /**
     * Replaced by a fresh list on each changed response, and the adapter is pointed at the new
     * list.
     */
    public ArrayList<HashMap<String, String>> phoneList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_alarm);
        ButterKnife.bind(this);
        StringUtils.prepareRecyclerView(myAlarmPhone);
        myAlarmPhone.setHasFixedSize(true);
        myAlarmPhone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts out sharing this same list object.
        phoneAdapter = new PhoneAdapter(this, phoneList);
        myAlarmPhone.setHasFixedSize(true);
        StringUtils.prepareRecyclerView(myAlarmPhone);
        myAlarmPhone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myAlarmPhone.setAdapter(phoneAdapter);

        // poll the device for its alarm numbers, only passing on changed responses
        Observable.interval(1L, 4000L, TimeUnit.MILLISECONDS)
                .concatMap(
                 aLong -> {
                    // Each tick, the first after 1 ms and then one every 4000 ms, builds a request
                    // from the current device fields. concatMap waits for each call to finish
                    // before starting the next, so a slow reply delays the queued ticks.
                    String deviceId = device.title;
                    String p_w = device.code;
                    JSONObject params = new JSONObject(new SimInfoRequest(p_w));
                    // A failed call shows its message and then becomes an empty stream. That poll
                    // emits nothing, and polling carries on instead of ending.
                    return JsonRpcClient.instance.call(deviceId, "get", params)
                            .doOnError(throwable -> {
                                q.a(asAppCompatActivity(), throwable.getLocalizedMessage() );
                            })
                            .toObservable()
                            .onErrorResumeNext(Observable.empty());
                 }
                )
                .distinctUntilChanged((t1, t2) -> {
                    // Responses are compared as JSON text, so an unchanged reply skips the rebuild
                    // below.
                    return t1.toString().equals(t2.toString());
                })
                .compose(new IoMainTransformer<>())
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    String msg=StringUtils.newStringBuilder("alarm_phone data").append(response.toString()).toString();
                    Logger.i(msg);
                    // If "sim_info" is missing or not an array, the current list stays as it is.
                    JSONArray simArray = response.optJSONArray("sim_info");
                    if (simArray == null) {
                        return;
                    }
                    phoneList = new ArrayList<>();
                    for (int i = 0; i < simArray.length(); i++) {
                        JSONObject jsonObject = simArray.optJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // Both values are stored as strings, and "type" is parsed back to an int
                        // when a row is bound.
                        map.put("phoneNum", jsonObject.optString("num"));
                        map.put("type", jsonObject.optString("type"));
                        phoneList.add(map);
                    }
                    phoneAdapter.phones = phoneList;
                    phoneAdapter.notifyDataSetChanged();
                }, error -> {
                    // Request failures never reach here, because they are turned into empty
                    // streams above.
                    q.a(asAppCompatActivity(), error.getLocalizedMessage());
                });
    }


    /**
     * Called from the addItem click through ActivityAlarmPhone_ViewBinding.
     */
    public void onViewClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alarmPhone = View.inflate(this, R.layout.alarm_phone_type_and_num_dialog, null);

        phoneNumInput = (EditText) alarmPhone.findViewById(R.id.phoneNum);
        phoneNumValid = false;
        phoneNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (phoneNumInput != null) {
                    String phoneNum = phoneNumInput.getText().toString();
                    // Valid means exactly 11 digits, starting with 1, with 3, 4, 5, 7 or 8 second.
                    // Example: "13000000000" passes, while "16000000000" and any 10-digit input
                    // fail.
                    phoneNumValid = !TextUtils.isEmpty(phoneNum) && phoneNum.matches("[1][34578]\\d{9}");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        smsCheckBox = (CheckBox) alarmPhone.findViewById(R.id.smsEnable);
        phoneCheckBox = (CheckBox) alarmPhone.findViewById(R.id.phoneEnable);
        builder.setView(alarmPhone);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            JSONObject params = new JSONObject();
            try {
                if (phoneNumValid) {
                    // The current count is used as the new slot index. With 2 numbers listed, the
                    // new one goes to index 2.
                    int phoneSize = phoneAdapter.getItemCount();
                    //最多只能设置6个
                    String phoneNum = phoneNumInput.getText().toString().trim();

                    int smsChecked = smsCheckBox.isChecked() == true ? 1 : 0;
                    boolean phoneChecked = phoneCheckBox.isChecked();
                    // Indices 0 through 5 are allowed. With 5 numbers the new one takes index 5,
                    // and with 6 the request is refused.
                    if (phoneAdapter.getItemCount() < 6) {
                        params.put("p_w", device.code);
                        params.put("sim_info_index", phoneSize);
                        params.put("sim_num", phoneNum);
                        // Adds 1 for sms and 2 for call: sms only gives 1, call only gives 2, both
                        // give 3, and neither gives 0. These match the cases in onBindViewHolder.
                        params.put("sim_type", smsChecked + (phoneChecked ? 2 : 0));
                        // The reply is ignored on success, and the list refreshes through polling.
                        q.a(device.title, device.code, params)
                                .as(bindUntilDestroy())
                                .subscribe(resp -> {

                                }, throwable -> {
                                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                                });
                    } else {
                        q.a(ActivityAlarmPhone.this, "最多只能设置6个");
                    }

                } else {
                    q.a(ActivityAlarmPhone.this, "请输入正确手机号！");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Holds a reference to the phone list, which polling replaces before calling
     * notifyDataSetChanged.
     */
    public class PhoneAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<HashMap<String, String>> phones;

        public PhoneAdapter(Context context, ArrayList<HashMap<String, String>> phones) {
            this.phones = phones;
            this.context = context;
        }


        @Override
        public int getItemCount() {
            return phones.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
            HashMap<String, String> typeAndNum = phones.get(position);
            phoneViewHolder.phoneNumView.setText(typeAndNum.get("phoneNum"));
            // An empty or non-numeric type throws NumberFormatException. Numbers outside 0 to 3
            // leave the type label empty.
            int phoneType = Integer.valueOf(typeAndNum.get("type"));
            String type = "";
            switch (phoneType) {
                case 3:
                    type = getString(R.string.phone_and_sms_to_the_police);
                    break;
                case 2:
                    type = getString(R.string.phone_to_the_police);
                    break;
                case 1:
                    type = getString(R.string.sms_to_the_police);
                    break;
                case 0:
                    type = getString(R.string.no_phone_and_sms_to_the_police);
                    break;
            }
            phoneViewHolder.alarmTypeView.setText(type);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row's layout params from the XML are not applied
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.alarm_phone_item, null);
            PhoneViewHolder phoneViewHolder = new PhoneViewHolder(view);
            return phoneViewHolder;
        }
    }

    public class PhoneViewHolder extends RecyclerView.ViewHolder {
        public TextView phoneNumView;
        public TextView alarmTypeView;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            phoneNumView = (TextView) itemView.findViewById(R.id.phoneNum);
            alarmTypeView = (TextView) itemView.findViewById(R.id.alarmType);
            LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.itemLayout);
        }
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

}
