/*
 * Lets the user pick a province, a city and an operator for the device passed in the intent, then
 * sends that choice to the "ir_mgr" service. Tapping the area row asks the service for the area
 * list, and onAreaListLoaded shows it in a bottom sheet with one province tab and one city tab.
 * Confirming the sheet stores the chosen province and city objects in fields and fills the
 * operator list from that city's "oper_list". The next button reads those fields and the operator
 * selection, sends "ir_device_channel_area_set", and closes the screen on success.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.alarm.TimerData;
import app.jsonrpc.JsonRpcClient;
import common.app.base.params.IrChannelAreaSetRequest;
import app.net.params.IrTypeRequest;

import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.tiancheng.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.ActivityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketChoseOperator extends BaseActivity {

    public TextView mTextArea;
    public RecyclerView mRecycler;

    /**
     * Read from the "device" intent extra in onCreate; its title and code go into the area-set
     * request.
     */
    public TimerData device;

    /**
     * Positions in the province list and in the selected province's city list, with -1 meaning
     * nothing chosen; both are reset each time the sheet is rebuilt.
     */
    public int provinceIndex = -1;
    public int cityIndex = -1;

    /**
     * Set only by the sheet's OK button; onButtonNextClicked refuses to continue while either is
     * null.
     */
    public JSONObject province;
    public JSONObject city;

    public OperatorAdapter operatorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_chose_operator);
        ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("device");

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        operatorAdapter = new OperatorAdapter();
        operatorAdapter.bindToRecyclerView(mRecycler);
        // notifyDataSetChanged redraws every row, so the previous row's highlight is cleared when
        // another is tapped.
        operatorAdapter.setOnItemClickListener((adapter, view, position) -> {
            operatorAdapter.selectedPosition = position;
            operatorAdapter.notifyDataSetChanged();
        });

    }

    public void onLayoutAreaClicked() {

        JSONObject param = new JSONObject(new IrTypeRequest("STB"));

        // The reply goes to onAreaListLoaded, which builds a new bottom sheet on every successful
        // call; an error is printed and shown as a toast.
        JsonRpcClient.instance.call("ir_mgr", "ir_area_list_get", param)
                .as(bindLifecycle()).subscribe(this::onAreaListLoaded, throwable -> {
            throwable.printStackTrace();
            Toast.makeText(asAppCompatActivity(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    public void onButtonNextClicked() {

        if (province == null || city == null) {
            q.a(this, getString(R.string.text_location_not_selected));
            return;
        }

        // The operator rows were built from this city's "oper_list" in array order, so the row
        // position is also the index into that array.
        int index = operatorAdapter.selectedPosition;

        if (index == -1) {
            q.a(this, getString(R.string.text_operator_not_selected));
            return;
        }

        String provinceEn = province.optString("provinceEN");
        String provinceCn = province.optString("provinceCN");
        String cityId = city.optString("cityid");
        String cityEn = city.optString("cityEN");
        String cityCn = city.optString("city");

        // For example, if the third operator row is selected, index is 2 and the third entry of
        // "oper_list" supplies the operator name and key.
        JSONArray operList = city.optJSONArray("oper_list");

        JSONObject oper = operList.optJSONObject(index);

        String operName = oper.optString("oper_name");
        String operKey = oper.optString("oper_key");

        // Always sends the "STB" type, together with the device's title and code and the English
        // and Chinese province and city names.
        IrChannelAreaSetRequest areaSetRequest = new IrChannelAreaSetRequest(device.title, device.code, "STB", operName, operKey, provinceEn, provinceCn, cityId, cityEn, cityCn);

        JSONObject param = new JSONObject(areaSetRequest);

        // The screen closes only after the call succeeds; on failure it stays open so the user can
        // try again.
        JsonRpcClient.instance.call("ir_mgr", "ir_device_channel_area_set", param)
                .as(bindLifecycle()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jo) {
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Reads "info.province", an array of province objects, and "info.city", an object whose keys
     * are "provinceEN" values and whose values are arrays of city objects. It then builds the
     * picker sheet, preselects the first province and first city, and wires the tabs and buttons.
     */
    public final void onAreaListLoaded(JSONObject resp) {

        provinceIndex = -1;
        cityIndex = -1;
        AreaAdapter proAdapter, cityAdapter;

        // When this value is 1 or 2, the lists show the "provinceCN" and "city" keys; otherwise
        // they show "provinceEN" and "cityEN".
        int language = q.f();

        String provinceCn;
        String provinceEn;
        String cityCn;
        String cityEn;

        JSONObject data = resp.optJSONObject("info");

        // This local hides the field of the same name, which is why the OK handler names the field
        // through the outer class.
        JSONArray province = data.optJSONArray("province");

        ArrayList<String> proList = new ArrayList<>();

        for (int i = 0; i < province.length(); i++) {
            JSONObject provinceJo = province.optJSONObject(i);
            provinceCn = provinceJo.optString("provinceCN");
            provinceEn = provinceJo.optString("provinceEN");

            if (language == 1 || language == 2) {
                proList.add(provinceCn);
            } else {
                proList.add(provinceEn);
            }

        }

        JSONObject city = data.optJSONObject("city");

        // 创建地区选择弹窗的视图
        View viewDialog = View.inflate(this, R.layout.view_popupwindow_chose_address, null);
        Button buttonCancel = viewDialog.findViewById(R.id.buttonCancel);
        Button buttonOk = viewDialog.findViewById(R.id.buttonOk);
        TabLayout tabLayout = viewDialog.findViewById(R.id.tabLayout);
        RecyclerView rvPro = viewDialog.findViewById(R.id.recyclerPro);
        RecyclerView rvCity = viewDialog.findViewById(R.id.recyclerCity);
        BottomSheetDialog dialog = new BottomSheetDialog(this, 0);
        dialog.setContentView(viewDialog);
        dialog.show();

        rvPro.setHasFixedSize(true);
        rvPro.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        proAdapter = new AreaAdapter();
        proAdapter.bindToRecyclerView(rvPro);
        proAdapter.setNewData(proList);

        rvCity.setHasFixedSize(true);
        rvCity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cityAdapter = new AreaAdapter();
        cityAdapter.bindToRecyclerView(rvCity);

        // Province taps count only while the first tab is selected.
        proAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tabLayout.getSelectedTabPosition() == 0) {
                provinceIndex = position;
                // The city list is about to be replaced, so the old city position no longer
                // applies.
                cityIndex = -1;
                cityAdapter.selectedPosition = cityIndex;
                cityAdapter.notifyDataSetChanged();

                String select_provice;
                select_provice = (String) proAdapter.getData().get(position);
                Objects.requireNonNull(tabLayout.getTabAt(0)).setText(select_provice);

                TabLayout.Tab tabAt = Objects.requireNonNull(tabLayout.getTabAt(1));
                tabAt.setText(R.string.text_city);
                tabAt.select();

                rvPro.setVisibility(View.GONE);
                rvCity.setVisibility(View.VISIBLE);

                // The city array is found by the province's "provinceEN" value, so a province at
                // position 3 reads city.optJSONArray with that province's English name.
                String provinceEN = province.optJSONObject(position).optString("provinceEN");
                JSONArray cityArray = city.optJSONArray(provinceEN);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < cityArray.length(); i++) {
                    JSONObject jo =  cityArray.optJSONObject(i);
                    if (language == 1 || language == 2) {
                        list.add(jo.optString("city"));
                    } else {
                        list.add(jo.optString("cityEN"));
                    }
                }

                proAdapter.selectedPosition = position;
                proAdapter.notifyDataSetChanged();
                cityAdapter.setNewData(list);
            }

        });

        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // City taps count only while the second tab is selected.
            if (tabLayout.getSelectedTabPosition() == 1) {

                cityIndex = position;

                String city_name = (String) cityAdapter.getData().get(position);
                Objects.requireNonNull(tabLayout.getTabAt(1)).setText(city_name);

                cityAdapter.selectedPosition = position;
                cityAdapter.notifyDataSetChanged();
            }
        });

        buttonCancel.setOnClickListener(v -> dialog.dismiss());

        // The indices point into the lists currently shown, and the same indices are used to pick
        // the province object and then the city object from the raw JSON.
        buttonOk.setOnClickListener(v -> {
            if (provinceIndex != -1 && cityIndex != -1) {
                String province_name = (String) proAdapter.getData().get(provinceIndex);
                String city_name = (String) cityAdapter.getData().get(cityIndex);

                mTextArea.setText(String.format("%s-%s", province_name, city_name));

                // 刷新运营商列表
                ActivityDeviceAirConditionerSocketChoseOperator.this.province = province.optJSONObject(provinceIndex);
                // Stored in the activity fields so that onButtonNextClicked can later read the
                // names, the city id and the operator list.
                ActivityDeviceAirConditionerSocketChoseOperator.this.city = city.optJSONArray(ActivityDeviceAirConditionerSocketChoseOperator.this.province.optString("provinceEN")).optJSONObject(cityIndex);


                JSONArray operList = ActivityDeviceAirConditionerSocketChoseOperator.this.city.optJSONArray("oper_list");

                ArrayList<String> list = new ArrayList<>();

                for (int i = 0; i < operList.length(); i++) {
                    list.add(operList.optJSONObject(i).optString("oper_name"));
                }

                operatorAdapter.setNewData(list);
                // The operator list has just been replaced, so an old selection would point into a
                // different "oper_list".
                operatorAdapter.selectedPosition = -1;
                operatorAdapter.notifyDataSetChanged();

                dialog.dismiss();

            } else {
                q.a(this, getString(R.string.text_location_not_selected));
            }
        });

        // The tags 1 and 2 are what the tab listener switches on, while getTabAt uses positions 0
        // and 1.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.text_province);
        tab.setTag(1);
        tabLayout.addTab(tab);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText(R.string.text_city);
        tab2.setTag(2);
        tabLayout.addTab(tab2);

        // Preselecting the first entries lets OK succeed at once. For example, with 10 provinces
        // whose first has 4 cities, provinceIndex and cityIndex both become 0 and each tab shows
        // that entry's name.
        if (proList.size() > 0) {
            provinceIndex = 0;
            provinceCn = (String) proAdapter.getData().get(provinceIndex);
            TabLayout.Tab tabAt = Objects.requireNonNull(tabLayout.getTabAt(0));
            tabAt.setText(provinceCn);
            tabAt.select();
            proAdapter.selectedPosition = provinceIndex;
            proAdapter.notifyDataSetChanged();

            rvPro.setVisibility(View.VISIBLE);
            rvCity.setVisibility(View.GONE);

            String provinceEN = province.optJSONObject(provinceIndex).optString("provinceEN");
            JSONArray cityArray = city.optJSONArray(provinceEN);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject jo =  cityArray.optJSONObject(i);
                if (language == 1 || language == 2) {
                    list.add(jo.optString("city"));
                } else {
                    list.add(jo.optString("cityEN"));
                }
            }

            cityAdapter.setNewData(list);

            // If the first province has no cities, cityIndex stays -1 and OK reports that no
            // location is selected until a city is tapped.
            if (list.size() > 0) {
                cityIndex = 0;
                cityAdapter.selectedPosition = cityIndex;
                cityAdapter.notifyDataSetChanged();
                cityCn = (String) cityAdapter.getData().get(cityIndex);
                TabLayout.Tab cityTabAt = Objects.requireNonNull(tabLayout.getTabAt(1));
                cityTabAt.setText(cityCn);
            }
        }

        // Added after the initial selection, so the preselection above does not run this switch.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int index = (Integer) tab.getTag();

                switch (index) {
                    case 1: {
                        rvPro.setVisibility(View.VISIBLE);
                        rvCity.setVisibility(View.GONE);
                        // On switching tabs, the matching list is shown and scrolled to its
                        // current choice, if it has one.
                        if (provinceIndex != -1) {
                            rvPro.scrollToPosition(provinceIndex);
                        }
                        break;
                    }
                    case 2: {
                        rvPro.setVisibility(View.GONE);
                        rvCity.setVisibility(View.VISIBLE);
                        if (cityIndex != -1) {
                            rvCity.scrollToPosition(cityIndex);
                        }
                        break;
                    }
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setStatusBarColor(this, Color.TRANSPARENT, getToolbar());
    }

    /**
     * Shows operator names; selectedPosition is -1 until a row is tapped, and
     * onLayoutAreaClicked's OK handler resets it to -1.
     */
    public class OperatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int selectedPosition = -1;

        public OperatorAdapter() {
            super(R.layout.view_recycler_item_chose_operator);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // The check image and the row's selected state both follow the same position
            // comparison.
            helper.setText(R.id.textName, item).setVisible(R.id.imageSelect, selectedPosition == helper.getAdapterPosition());
            LinearLayout linearLayout;
            linearLayout = helper.getView(R.id.layoutItem);

            linearLayout.setSelected(selectedPosition == helper.getAdapterPosition());
        }
    }

    /**
     * The province and city lists each use their own instance; the row at selectedPosition is
     * drawn in the theme's primary color and the other rows in a fixed color.
     */
    public class AreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public int selectedPosition = -1;

        public AreaAdapter() {
            super(R.layout.view_recycler_item1);

        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView text1 = helper.getView(R.id.text1);
            int position = helper.getAdapterPosition();

            text1.setText(item);

            if (selectedPosition == position) {
                text1.setTextColor(getResources().getColor(R.color.theme_color_primary));
            } else {
                text1.setTextColor(Color.parseColor("#666666"));
            }

        }

    }

}
