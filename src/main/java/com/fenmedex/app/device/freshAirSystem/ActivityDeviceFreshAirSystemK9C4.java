/*
 * Read-only sensor panel for a fresh-air unit. onCreate builds six HashMap rows with "name" and
 * "value" keys, plus a SimpleAdapter that maps those keys to textName and textValue in a grid.
 * Each status report supplies the out_cdt array. Its six numbers are written into the rows by
 * position, then notifyDataSetChanged redraws the grid. No settings are sent; the only action is
 * the menu's device info entry.
 */
package com.fenmedex.app.device.freshAirSystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedex.app.ActivityDeviceInfo;
import app.base.ui.BaseDeviceActivity;
import app.device.freshair.items.FreshAirK9C4Ch2oItem;
import app.device.freshair.items.FreshAirK9C4Co2Item;
import app.device.freshair.items.FreshAirK9C4HumidityItem;
import app.device.freshair.items.FreshAirK9C4Pm25Item;
import app.device.freshair.items.FreshAirK9C4TemperatureItem;
import app.device.freshair.items.FreshAirK9C4TvocItem;
import com.fenmedex.app.util.MyGridView;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceFreshAirSystemK9C4 extends BaseDeviceActivity {

    public MyGridView mMyGridView;
    /**
     * Built once in onCreate. applyStatus writes into positions 0–5, so it needs exactly these six
     * rows in this order.
     */
    public ArrayList<HashMap<String, String>> gridItems;
    public SimpleAdapter gridAdapter;

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatus(JSONObject status) {

        JSONArray arr = status.optJSONArray("out_cdt");

        // Any missing array slot reads as 0.
        int temp = arr.optInt(0, 0);
        int hum = arr.optInt(1, 0);
        int ch2o = arr.optInt(2, 0);
        int pm2 = arr.optInt(3, 0);
        int co2 = arr.optInt(4, 0);
        int tvoc = arr.optInt(5, 0);

        // Rows are filled by index, not by item type: rows 0–5 take out_cdt slots 4, 5, 0, 1, 3
        // and 2 in turn.
        gridItems.get(0).put("value", String.valueOf(co2));
        gridItems.get(1).put("value", String.valueOf(tvoc));

        gridItems.get(2).put("value", String.valueOf(temp));
        gridItems.get(3).put("value", String.valueOf(hum));

        gridItems.get(4).put("value", String.valueOf(pm2));
        gridItems.get(5).put("value", String.valueOf(ch2o));

        // SimpleAdapter reads the maps directly, so changing "value" and notifying is enough to
        // redraw.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fresh_air_system_k9c4);
        ButterKnife.bind(this);

        // 初始化组件
        gridItems = new ArrayList<>();
        gridItems.add(new FreshAirK9C4TemperatureItem(this));
        gridItems.add(new FreshAirK9C4HumidityItem(this));
        gridItems.add(new FreshAirK9C4Pm25Item(this));
        gridItems.add(new FreshAirK9C4Ch2oItem(this));
        gridItems.add(new FreshAirK9C4TvocItem(this));
        gridItems.add(new FreshAirK9C4Co2Item(this));

        gridAdapter = new SimpleAdapter(this, gridItems,
                R.layout.activity_device_thermostat_k9c5_gridview_item,
                new String[]{"name", "value"},
                new int[]{R.id.textName, R.id.textValue});
        mMyGridView.setAdapter(gridAdapter);

        getToolbar().setTitle(device.subtitle);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        menu.findItem(R.id.message).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_info_op) {
            // Uses the simple pop menu, with only the info and cancel entries. The info screen's
            // request code 19 is not handled here.
            final View view = View.inflate(ActivityDeviceFreshAirSystemK9C4.this,
                    R.layout.view_pop_menu_device_simple, null);
            TextView setSN = view.findViewById(R.id.textSn);
            TextView tv_dialog_cancel = view.findViewById(R.id.textCancel);
            final BottomSheetDialog dialog = new BottomSheetDialog(ActivityDeviceFreshAirSystemK9C4.this, 0);
            dialog.setContentView(view);
            dialog.show();
            setSN.setText(device.title);
            setSN.setOnClickListener(view1 -> {
                Intent intent = new Intent();
                intent.setClass(ActivityDeviceFreshAirSystemK9C4.this, ActivityDeviceInfo.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, 19);
                dialog.dismiss();
            });
            tv_dialog_cancel.setOnClickListener(view13 -> dialog.dismiss());
        }
        return super.onOptionsItemSelected(item);
    }
}
