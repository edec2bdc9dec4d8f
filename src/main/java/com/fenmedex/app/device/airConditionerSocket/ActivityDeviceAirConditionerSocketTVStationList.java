/*
 * Lets the user pick a TV channel for a given brand, model and ir_type, and hands the chosen name
 * back as the activity result. Channels come from one "ir_mgr" / "ir_channel_list_get" JSON-RPC
 * call. Hot channels form a single group shown first, and the rest are grouped by the initial of
 * their first character. The adapter's items list is swapped between this combined list and
 * substring search results. The side bar and item clicks both index whatever list the adapter
 * currently holds.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.app.widget.SideBar;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.IrChannelBaseRequest;
import app.util.StringUtils;
import app.util.ActivityUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import b.g.e.q;
import app.api.GroupRequests;

public class ActivityDeviceAirConditionerSocketTVStationList extends BaseActivity {

    public EditText mEditSearch;

    public ListView mListView;

    public TextView mTextShow;

    public SideBar mSideBar;

    /**
     * group is the header text and side-bar key; sortKey from GroupRequests.toSortKey orders items
     * within a list.
     */
    public class StationItem {
        public String name;
        public String group;
        public String sortKey;
    }

    /**
     * Filled once from the response. Search scans only allChannels, so hot entries appear only in
     * the unfiltered view.
     */
    public ArrayList<StationItem> allChannels;
    public ArrayList<StationItem> hotChannels;

    /**
     * Its items reference is replaced wholesale by refreshList and the search paths, never edited
     * in place.
     */
    public StationAdapter adapter;

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_station_list);
        ButterKnife.bind(this);

        mSideBar.setTextView(mTextShow);
        // Jump to the first item of the touched letter group; the hot group is always on top
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            // Position 0 covers the hot group because refreshList puts every hot item first.
            int position = 0;
            if ("\u70ed\u95e8".equals(s)) {
                mListView.setSelection(position);
            } else {
                // Stays -1 when no displayed item has that group, for example after a search
                // removed it.
                position = -1;
                // Scans adapter.items, so in a filtered view the jump lands within the search
                // results.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (s.equals(adapter.items.get(i).group)) {
                        position = i;
                        break;
                    }
                }
                mListView.setSelection(position);
            }
        });

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Indexes adapter.items, the list actually on screen, so a filtered row returns the
            // name the user sees.
            StationItem stationItem = adapter.items.get(position);
            Intent intent = new Intent();
            intent.putExtra("name", stationItem.name);
            // Only the name travels back, under "name", to whatever started this screen for a
            // result.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        Intent intent = getIntent();
        String brand = intent.getStringExtra("brand");
        String model = intent.getStringExtra("model");
        // Read as a String under "ir_type" and passed unchanged into the request.
        String irType = intent.getStringExtra("ir_type");

        allChannels = new ArrayList<>();
        hotChannels = new ArrayList<>();
        // Starts on the empty allChannels list; the first refreshList swaps in a fresh combined
        // list.
        adapter = new StationAdapter(this, allChannels);
        mListView.setAdapter(adapter);

        IrChannelBaseRequest irChannelBaseRequest = new IrChannelBaseRequest(brand, model, irType);
        JSONObject request = new JSONObject(irChannelBaseRequest);
        JsonRpcClient.instance.call("ir_mgr", "ir_channel_list_get", request).as(bindUntilDestroy())
                .subscribe(response -> {
                    JSONArray hotChannelsArray = response.optJSONArray("hot_channel");
                    JSONArray channelsArray = response.optJSONArray("channels");

                    for (int i = 0; i < hotChannelsArray.length(); i++) {
                        StationItem stationItem = new StationItem();
                        stationItem.name = hotChannelsArray.optString(i);
                        // Every hot item gets this same label, so getView shows one header above
                        // the whole hot block.
                        stationItem.group = getString(R.string.text_hot_tv);
                        stationItem.sortKey = GroupRequests.toSortKey(stationItem.name);
                        hotChannels.add(stationItem);
                    }

                    // Case-insensitive sort, so "abc" and "ABC" compare equal.
                    Collections.sort(hotChannels, (s1, s2) -> s1.sortKey.compareToIgnoreCase(s2.sortKey));

                    for (int i = 0; i < channelsArray.length(); i++) {
                        StationItem stationItem = new StationItem();
                        stationItem.name = channelsArray.optString(i);
                        // Group by the initial of the first character's pinyin, or the character itself
                        StringBuilder sb = new StringBuilder();
                        String str = stationItem.name;
                        char c = str.charAt(0);
                        // Returns null for characters that are not Chinese. Otherwise the first
                        // reading is used, so a character with several readings takes the initial
                        // of the first. For "CCTV-1", 'C' has no pinyin and the group is "C".
                        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
                        if (pinyins != null) sb.append(pinyins[0].charAt(0));
                        else sb.append(c);
                        // Uppercasing gives pinyin initials and Latin letters the same capital
                        // form for side-bar matching.
                        stationItem.group = sb.toString().toUpperCase();
                        stationItem.sortKey = GroupRequests.toSortKey(str);
                        allChannels.add(stationItem);
                    }

                    Collections.sort(allChannels, (s1, s2) -> s1.sortKey.compareToIgnoreCase(s2.sortKey));

                    // Runs after both lists are sorted, so the combined list is hot channels in
                    // order followed by all channels in order.
                    refreshList();

                }, throwable -> q.a(this, throwable.getLocalizedMessage()));
    }

    /**
     * Case-sensitive substring match that keeps allChannels order. Callers send an empty keyword
     * to refreshList instead.
     */
    public final ArrayList<StationItem> filterChannels(String keyword) {
        ArrayList<StationItem> channels = new ArrayList<>();
        for (StationItem item : allChannels) {
            if (item.name.contains(keyword)) {
                channels.add(item);
            }
        }
        return channels;
    }

    public final void refreshList() {
        // A new list each time, so showing or filtering never mutates allChannels or hotChannels.
        ArrayList<StationItem> context = new ArrayList<>();
        context.addAll(hotChannels);
        context.addAll(allChannels);
        StationAdapter stationAdapter = this.adapter;
        stationAdapter.items = context;
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Renders rows from items, which the activity reassigns before calling notifyDataSetChanged.
     */
    public class StationAdapter extends BaseAdapter {
        public Context context;
        public ArrayList<StationItem> items;

        public StationAdapter(Context context, ArrayList<StationItem> items) {
            this.context = context;
            this.items = items;
        }

        public class ViewHolder {
            public TextView letterView;
            public TextView nameView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes whenever the items list is swapped.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse their holder and skip the inflate and lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_device_air_conditioner_socket_tv_station_list_item, parent, false);
                holder = new ViewHolder();
                holder.letterView = convertView.findViewById(R.id.textLetter);
                holder.nameView = convertView.findViewById(R.id.textName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            StationItem stationItem = items.get(position);
            holder.nameView.setText(stationItem.name);

            // Show the group header only on the first item of each group
            StationItem item = items.get(position);
            // Groups [hot, hot, A, A, B] put headers at positions 0, 2 and 4; the other rows get
            // "" and hide it.
            String group;
            if (position == 0) {
                group = item.group;
            } else {
                if (!items.get(position - 1).group.equals(item.group)) group = item.group;
                else group = "";
            }

            // GONE must be set explicitly because a recycled row may still show a header from its
            // previous item.
            holder.letterView.setVisibility(TextUtils.isEmpty(group) ? View.GONE : View.VISIBLE);
            holder.letterView.setText(group);

            return convertView;
        }
    }

    public boolean onEditorAction(int actionCode) {
        // Only the search action is consumed with true; any other action returns false and gets
        // default handling.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = StringUtils.getText(mEditSearch);

            // An empty keyword restores the full combined list, hot channels included.
            if (TextUtils.isEmpty(keyword)) {
                refreshList();

            } else {
                ArrayList<StationItem> channels = filterChannels(keyword);
                StationAdapter stationAdapter = this.adapter;
                stationAdapter.items = channels;
                stationAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Same behaviour as the editor search action, triggered by the search icon.
     */
    public void onImageSearchClicked() {
        String keyword = StringUtils.getText(mEditSearch);

        if (TextUtils.isEmpty(keyword)) {
            refreshList();

        } else {
            ArrayList<StationItem> channels = filterChannels(keyword);
            StationAdapter stationAdapter = this.adapter;
            stationAdapter.items = channels;
            stationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores the full list as well as clearing the text, so a stale filter never stays on
     * screen.
     */
    public void onImageClearClicked() {
        mEditSearch.setText("");
        refreshList();
    }
}
