/*
 * Shows a fixed list of room types and hands the chosen one to ActivityAddRoomDetails. onCreate
 * builds one row per room type, each with the same icon, and onItemClick starts the details screen
 * and closes this one.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAddRoom extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Labels from the room_type string array. Row positions index into this array directly.
     */
    public String[] roomTypes;

    public ListView listView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);

        // Must follow setContentView, because the binding looks up listView in the inflated
        // layout. Without it, listView is still null when the adapter is set.
        ButterKnife.bind(this);

        roomTypes = getResources().getStringArray(R.array.room_type);

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;

        // Reads exactly 8 labels, so the array must hold at least 8. onItemClick tests
        // roomTypes.length - 1, so the preset-free case matches the eighth row only when the array
        // has exactly 8 entries.
        for (int i = 0; i < 8; i++) {
            map = new HashMap<String, Object>();
            map.put("roomType", roomTypes[i]);
            map.put("image", R.drawable.account_enter);
            list.add(map);
        }
        // Keys map to views in order: "roomType" fills addRoomItemText and "image" fills
        // addRoomItemImg.
        SimpleAdapter adapter = new SimpleAdapter(ActivityAddRoom.this,
                list,
                R.layout.activity_add_room_listview_item,
                new String[]{"roomType", "image"},
                new int[]{R.id.addRoomItemText, R.id.addRoomItemImg});

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, ActivityAddRoomDetails.class);
        // the last room type carries no preset name
        if (i != roomTypes.length - 1) {
            intent.putExtra("roomName", roomTypes[i]);
        }
        startActivity(intent);
        // Closing here means going back from the details screen skips this picker.
        finish();
    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, 0, null);
    }
}
