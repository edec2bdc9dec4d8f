/*
 * Lists the users a single device is shared with, and lets the user remove a share or start a new
 * one. onCreate reads the dev_name, is_authfrom and sn extras, then subscribes to i0.c(sn). From
 * the JSONObject it returns, the "authto" array becomes the backing data of ShareUserAdapter.
 * Tapping a row's icon asks for confirmation, calls removeAuthtoDevices, and removes that entry
 * from the same array. mNoSharePeople is shown whenever there are no entries. The add-share view
 * either shows a refusal dialog or opens ActivityDiscoverShareDevice with this serial.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import b.g.e.q;
import b.v.i0;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import app.net.params.ShareDeviceRequest;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;

import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityAppShareDeviceInfo extends BaseActivity {
    /**
     * Stays null until the fetch returns an "authto" array. removeAuthtoDevices reads its item
     * count to decide whether the empty-list text is shown.
     */
    public ShareUserAdapter adapter;

    public TextView addsharedevice;
    /**
     * Read from the is_authfrom extra, default false. When it is true, the add-share view shows
     * only an OK dialog and opens no other screen.
     */
    public boolean isAuthFrom;

    public TextView mNoSharePeople;

    public RecyclerView mRecyclerView;
    public Intent intent;
    /**
     * Device serial from the "sn" extra. It is used for the initial fetch, in each row's removal
     * request, and as the single entry of the devices extra.
     */
    public String sn;

    /**
     * Uses the JSONArray itself as its data, with no copy. Removing an element from authTo
     * therefore changes getItemCount and the positions of later rows at once.
     */
    public class ShareUserAdapter extends RecyclerView.Adapter<ShareUserAdapter.ShareUserViewHolder> {
        public JSONArray authTo;

        public ShareUserAdapter(JSONArray array) {
            this.authTo = array;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return this.authTo.length();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public ShareUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates view_app_list_scene_card with attachToRoot false, because
            // RecyclerView attaches the row view itself.
            return new ShareUserViewHolder(LayoutInflater.from(ActivityAppShareDeviceInfo.this).inflate(R.layout.view_app_list_scene_card, parent, false));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(ShareUserViewHolder holder, int position) {
            holder.bind(this.authTo.optJSONObject(position));
        }

        /**
         * Each holder keeps the serial and user id of the entry it last bound, so the removal
         * request uses those values. Only the icon view gets a click listener.
         */
        public class ShareUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView alarmButton;
            public String deviceSn;
            public TextView nameView;
            public TextView statusView;
            public String userId;

            public ShareUserViewHolder(View itemView) {
                super(itemView);
                ImageView deviceImage = (ImageView) itemView.findViewById(R.id.scen_devImage);
                this.alarmButton = (ImageView) itemView.findViewById(R.id.scen_imageAlarm);
                this.nameView = (TextView) itemView.findViewById(R.id.scen_devName);
                this.statusView = (TextView) itemView.findViewById(R.id.scen_devStatus);
                CardView cardView = (CardView) itemView.findViewById(R.id.scene_cardView);
                this.alarmButton.setOnClickListener(this);
            }

            public final void bind(JSONObject object) {
                // optString returns an empty string when a key is missing, so absent fields become
                // "" instead of throwing.
                this.deviceSn = object.optString("sn");
                this.userId = object.optString("dst_user_id_raw");
                String phone = object.optString("phone");
                // Every row gets the same guest label as its name. Only the phone number differs
                // between rows, and it goes in the status line.
                this.nameView.setText(ActivityAppShareDeviceInfo.this.getString(R.string.common_label_guest));
                this.alarmButton.setImageResource(R.drawable.share_device_unbund);
                this.statusView.setText(phone);
            }

            // Asks for confirmation, then removes the share on the server and from the list
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ActivityAppShareDeviceInfo.this);
                dialog.setTitle(ActivityAppShareDeviceInfo.this.getString(R.string.remove_share));
                dialog.setMessage(ActivityAppShareDeviceInfo.this.getString(R.string.remove_the_user_share));
                dialog.setNegativeButton(ActivityAppShareDeviceInfo.this.getString(R.string.button_cancel), null);
                dialog.setPositiveButton(ActivityAppShareDeviceInfo.this.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog2, int which) {
                        dialog2.dismiss();
                        // The removal request is sent first, and then the entry is dropped at the
                        // holder's current adapter position. For example, with three shares,
                        // tapping the second gives position 1, and authTo.remove(1) leaves two
                        // entries for the refresh.
                        ActivityAppShareDeviceInfo.this.removeAuthtoDevices(deviceSn, userId);
                        ShareUserAdapter.this.authTo.remove(getAdapterPosition());
                        ShareUserAdapter.this.notifyDataSetChanged();
                    }
                });
                dialog.create().show();
            }
        }
    }

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share_device_info);
        ButterKnife.bind(this);
        // Kept in a field, although the extras are read only during onCreate.
        this.intent = getIntent();
        String name = this.intent.getStringExtra("dev_name");
        this.isAuthFrom = this.intent.getBooleanExtra("is_authfrom", false);
        StringBuilder sb = new StringBuilder();
        // The title is the device name followed by the shared-management string. If the dev_name
        // extra is absent, StringBuilder appends the text "null".
        getToolbar().setTitle(sb.append(name).append(getString(R.string.shared_management)).toString());
        // 1 is the vertical orientation, and false means items are not laid out in reverse.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.sn = this.intent.getStringExtra("sn");

        ((SingleSubscribeProxy<JSONObject>) i0.c(this.sn).doOnSubscribe(disposable -> {
            showLoading2();
        }).doFinally(this::hideLoading2).as(bindLifecycle())).subscribe((Consumer<JSONObject>) object -> {
            // Three outcomes. If there is no "authto" key, the empty text is shown and no adapter
            // is set. An empty array shows the empty text and sets an adapter with zero rows. A
            // non-empty array hides the text.
            if (object.has("authto")) {
                JSONArray array = object.optJSONArray("authto");
                if (array.length() == 0) {
                    this.mNoSharePeople.setVisibility(View.VISIBLE);
                } else {
                    this.mNoSharePeople.setVisibility(View.GONE);
                }
                this.adapter = new ShareUserAdapter(array);
                this.mRecyclerView.setAdapter(this.adapter);
                return;
            }
            this.mNoSharePeople.setVisibility(View.VISIBLE);
        }, (Consumer<Throwable>) throwable -> q.a(this, throwable.getLocalizedMessage()));
    }

    /**
     * Runs after the row's dialog has been confirmed. The request takes the user id before the
     * serial in the ShareDeviceRequest constructor.
     */
    public final void removeAuthtoDevices(String sn, String user_id) {
        JSONObject param = new JSONObject(new ShareDeviceRequest(user_id, sn));
        ((SingleSubscribeProxy<JSONObject>) JsonRpcClient.instance.call("device_auth_mgr", "remove_authto_devices", param).as(bindLifecycle())).subscribe((Consumer<JSONObject>) object -> {
            // The dialog handler removed the entry locally right after starting this request, so
            // the count already excludes it. Removing the last remaining share gives 0, which
            // shows the empty text.
            if (this.adapter.getItemCount() == 0) {
                this.mNoSharePeople.setVisibility(View.VISIBLE);
            } else {
                this.mNoSharePeople.setVisibility(View.GONE);
            }
        }, (Consumer<Throwable>) throwable -> q.a(this, throwable.getLocalizedMessage()));
    }

    /**
     * Bound by ActivityAppShareDeviceInfo_ViewBinding to the add-share view. Clicks from any other
     * id are ignored.
     */
    public void OnClickListener(View view) {
        if (view.getId() == R.id.AddShareDevice) {
            if (this.isAuthFrom) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.addShared));
                alertDialogBuilder.setMessage(getString(R.string.cannot_share_the_devices));
                alertDialogBuilder.setPositiveButton(getString(R.string.button_ok), (dialog, which) -> dialog.dismiss());
                alertDialogBuilder.create().show();
                return;
            }
            Intent intent = new Intent(this, ActivityDiscoverShareDevice.class);
            // The receiving screen gets the devices extra as a one-element String array holding
            // this serial.
            String[] devs = {this.sn};
            intent.putExtra("devices", devs);
            startActivity(intent);
        }
    }
}
