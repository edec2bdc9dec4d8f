/*
 * Lists devices that other users have shared with the current user and lets the user remove a
 * share. onActivityCreated requests the list and shows a loading indicator until the request ends.
 * A non-empty "authfrom" array becomes SharedDeviceAdapter's data; otherwise the no-share label is
 * shown. Each card's remove icon opens a confirmation dialog. Its OK button calls removeDevice
 * with the card's sn and drops the entry from the adapter's JSONArray at once, before the server
 * replies. removeDevice's success handler then shows the no-share label if the adapter is empty.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.alarm.DeviceType;
import app.net.params.DeviceDeleteRequest;
import app.base.ui.BaseFragment;
import app.jsonrpc.JsonRpcClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的分享列表
 */
public class FragmentShareDeviceAccept extends BaseFragment {

    public RecyclerView  mRecyclerView;
    public TextView  mNoShareDevice;

    /**
     * Set only when the fetched list is non-empty; removeDevice reads its item count.
     */
    public SharedDeviceAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_device_accept, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are bound here, before onActivityCreated uses them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // doFinally cancels the loading indicator after both success and error.
        i0.c((String) null)
                .doOnSubscribe(ingored -> showLoading3())
                .doFinally(this::cancelLoading)
                .as(q.a(this))
                .subscribe(rsp->{
                    Log.i("accrsp", " accrsp=" + rsp.toString());
                    JSONArray array = rsp.optJSONArray("authfrom");
                    // A missing key and an empty array both show the empty-state label, and no
                    // adapter is set in either case.
                    if (array!=null && array.length() != 0){
                        adapter=new SharedDeviceAdapter(array);
                        mRecyclerView.setAdapter(adapter);
                    }else{
                        mNoShareDevice.setVisibility(View.VISIBLE);
                    }

                },throwable->q.a(requireActivity(),throwable.getLocalizedMessage()));
    }

    public class SharedDeviceAdapter extends RecyclerView.Adapter {

        /**
         * This is the response array itself, and removals change it in place.
         */
        public JSONArray items;

        public SharedDeviceAdapter(JSONArray data) {
            this.items = data;
        }

        @Override
        public int getItemCount() {
            return items.length();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SharedDeviceViewHolder) holder).bind(items.optJSONObject(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_app_list_sharedevice_card, parent, false);
            return new SharedDeviceViewHolder(rootView);
        }

        public class SharedDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            /**
             * Serial number of the device last bound to this holder, which the remove dialog
             * sends.
             */
            public String    sn;
            public ImageView deviceImage;
            public ImageView alarmImage;
            public TextView  nameText;
            public TextView  statusText;

            public SharedDeviceViewHolder(View itemView) {
                super(itemView);
                deviceImage = itemView.findViewById(R.id.scen_devImage);
                alarmImage  = itemView.findViewById(R.id.scen_imageAlarm);
                nameText    = itemView.findViewById(R.id.scen_devName);
                statusText  = itemView.findViewById(R.id.scen_devStatus);
            }

            @Override
            public void onClick(View v) {
                //弹窗提示
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle(getString(R.string.remove_share));
                    builder.setMessage(getString(R.string.are_sure_you_want_to_remove_the_shared_device));
                    builder.setNegativeButton(getString(R.string.button_cancel), null);
                    builder.setPositiveButton(getString(R.string.button_ok),(dialog, which) -> {
                        dialog.dismiss();
                        removeDevice(sn);
                        // The row is removed locally right after the request is started, without
                        // waiting for its result.
                        items.remove(getAdapterPosition());
                        notifyDataSetChanged();
                    });
                    builder.create().show();
            }

            /**
             * optString returns an empty string for a missing key, so the phone check below also
             * covers an absent phone.
             */
            public final void bind(JSONObject sched) {

                sn = sched.optString("sn");
                String nickName = sched.optString("nickname");
                String from_phone = sched.optString("phone");
                String from_id = sched.optString("src_user_id");
                int type = sched.optInt("type");

                nameText.setText(nickName);
                alarmImage.setVisibility(View.VISIBLE);
                alarmImage.setImageResource(R.drawable.share_device_unbund_img);

                // The from_user_shared text shows the sharer's phone when there is one, and their
                // user id otherwise.
                if (!from_phone.isEmpty()){
                    statusText.setText(getString(R.string.from_user_shared,from_phone));
                }else{
                    statusText.setText(getString(R.string.from_user_shared,from_id));
                }

                // The icon depends on the numeric device type.
                final int iconResId = DeviceType.fromType(type).getIconRes();
                deviceImage.setImageResource(iconResId);
                deviceImage.setImageLevel(1);

                // Only the remove icon opens the dialog, not the whole card.
                alarmImage.setOnClickListener(this);

            }
        }
    }


    /**
     * Sends the device's sn to the device_auth_mgr remove_authfrom_devices RPC.
     */
    public final void removeDevice(String sn) {
        JSONObject jsonObject = new JSONObject(new DeviceDeleteRequest(sn));
        JsonRpcClient.instance.call("device_auth_mgr", "remove_authfrom_devices", jsonObject)
                .as(q.a(this))
                .subscribe(data -> {
                    Log.i("removeDevice", " accrsp=" + data.toString());
                    // The confirm handler has already removed the item by the time this runs, so a
                    // count of 0 means the last share is gone.
                    if (adapter.getItemCount()==0) {
                        mNoShareDevice.setVisibility(View.VISIBLE);
                    }
                }, throwable -> q.a(requireActivity(), throwable.getLocalizedMessage()));
    }

}
