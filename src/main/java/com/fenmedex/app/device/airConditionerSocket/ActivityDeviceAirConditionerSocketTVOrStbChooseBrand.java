/*
 * Brand picker for adding an infrared TV (irType 2) or set-top box (irType 3). onCreate loads the
 * localized brand-name array for the type, then asks ir_mgr for that type's IR library. Each brand
 * name that appears as a key in the returned "libs" object is paired with the icon at the same
 * index and shown in a three-column grid. matchedBrands is the full unfiltered list; search either
 * restores it or shows a case-insensitive substring filter of it. Tapping a brand passes its model
 * array as JSON text to the ready-learn screen and closes this one.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.jsonrpc.JsonRpcClient;
import app.net.params.UserOnlyParams;
import app.net.params.UserParamsRequest;
import com.fenmedex.tiancheng.R;

import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketTVOrStbChooseBrand extends BaseActivity {
    /**
     * The icon at index i is paired with the name at index i of R.array.tv_brand_all, so a brand
     * added to one must be added to the other at the same position.
     */
    public int[] tvBrandIcons = {
            R.drawable.tv_brand_baofengtv,//暴风TV
            R.drawable.tv_brand_changhong,//长虹
            R.drawable.tv_brand_coocaa,//酷开
            R.drawable.tv_brand_haier,//海尔
            R.drawable.tv_brand_hisense,//海信
            R.drawable.tv_brand_hyundai,//现代
            R.drawable.stb_brand_iqiyi,//爱奇艺
            R.drawable.tv_brand_kktv,//KKTV
            R.drawable.tv_brand_konka,//康佳
            R.drawable.tv_brand_letv,//乐视
            R.drawable.tv_brand_lenovo,//联想
            R.drawable.tv_brand_lg,//LG
            R.drawable.tv_brand_mooka,//模卡
            R.drawable.tv_brand_panasonic,//松下
            R.drawable.tv_brand_panda,//熊猫
            R.drawable.tv_brand_philips,//飞利浦
            R.drawable.tv_brand_pptv,//pptv
            R.drawable.tv_brand_samsung,//三星
            R.drawable.tv_brand_sanyo,//三洋
            R.drawable.tv_brand_sast,//先科
            R.drawable.tv_brand_sharp,//夏普
            R.drawable.tv_brand_skyworth,//创维
            R.drawable.tv_brand_sony,//索尼
            R.drawable.tv_brand_tcl,//TCL
            R.drawable.tv_brand_topway,//天威视讯
            R.drawable.tv_brand_toshiba,//东芝
            R.drawable.tv_brand_whaley,//微鲸
            R.drawable.tv_brand_xiaomi,//小米
            R.drawable.brand_other//其他
    };

    /**
     * Parallel to R.array.stb_brand_all in the same way: the icon at index i belongs to the name
     * at index i.
     */
    public int[] stbBrandIcons = {//品牌图标
            R.drawable.stb_brand_bestv,//百事通
            R.drawable.stb_brand_cdxw,//晨光新网
            R.drawable.tv_brand_changhong,//长虹
            R.drawable.stb_brand_china_mobile,//中国移动
            R.drawable.stb_brand_china_telecom,//中国电信
            R.drawable.stb_brand_china_unicom,//中国联通
            R.drawable.stb_brand_huawei,//HUAWEI
            R.drawable.stb_brand_iqiyi,//iqiyi
            R.drawable.stb_brand_jiuzhou,//JZ
            R.drawable.tv_brand_letv,//letv
            R.drawable.tv_brand_skyworth,//创维
            R.drawable.stb_brand_sumavision,//数码视讯
            R.drawable.tv_brand_tcl,//tcl
            R.drawable.stb_brand_tmall,//天猫
            R.drawable.tv_brand_topway,//天威视讯
            R.drawable.stb_brand_xiaomi,//xiaomi
            R.drawable.stb_brand_youku,//优酷
            R.drawable.brand_other//其他

    };

    /**
     * Received from the intent and passed on unchanged to the ready-learn screen.
     */
    public TimerData device;

    public RecyclerView mChooseRecycler;

    public EditText mEditSearch;

    public BrandAdapter brandAdapter;
    /**
     * -1 when the extra is missing; then the name list stays empty and no library request is sent.
     */
    public int irType;

    public ArrayList<String> brandNames;
    /**
     * Filled once, when the library response arrives; search results are separate lists, so this
     * one stays the unfiltered source.
     */
    public ArrayList<Pair<String, Integer>> matchedBrands;
    /**
     * Null until the library response arrives, which is why the click handler checks it first.
     */
    public JSONObject libraryJson;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_or_stb_choose_brand);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        irType = intent.getIntExtra("irType", -1);
        device = intent.getParcelableExtra("device");

        // Starts empty, so any type other than 2 or 3 shows an empty grid.
        String[] brandNamesArray = new String[0];
        if (irType == 3) {
            brandNamesArray = this.getResources().getStringArray(R.array.stb_brand_all);

        } else if (irType == 2) {
            brandNamesArray = this.getResources().getStringArray(R.array.tv_brand_all);

        }

        matchedBrands = new ArrayList<>();
        brandNames = new ArrayList<>();
        brandNames.addAll(Arrays.asList(brandNamesArray));

        mChooseRecycler.setHasFixedSize(true);
        // 8 px on every side of each cell, which makes 16 px between neighbouring cells.
        mChooseRecycler.addItemDecoration(new BrandSpaceItemDecoration(8));
        mChooseRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        brandAdapter = new BrandAdapter();
        brandAdapter.bindToRecyclerView(mChooseRecycler);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Pair<String, Integer> brand = brandAdapter.getData().get(position);

            // Taps before the library loads, or on a brand missing from it, do nothing.
            if (libraryJson != null && libraryJson.has(brand.first)) {
                JSONArray models = libraryJson.optJSONArray(brand.first);
                Intent intent1 = new Intent(ActivityDeviceAirConditionerSocketTVOrStbChooseBrand.this, ActivityDeviceAirConditionerSocketTVOrStbReadyLearn.class);
                intent1.putExtra("brand", brand.first);
                // The brand's model array is sent as its JSON text.
                intent1.putExtra("model", models.toString());
                intent1.putExtra("device", device);
                // Passed as an int under "ir_type".
                intent1.putExtra("ir_type", irType);

                startActivity(intent1);
                // Closing this screen means back from the next screen skips the brand picker.
                finish();
            }
        });


        if (irType == 3) { //  3:机顶盒
            JSONObject libsRequest = new JSONObject(new UserOnlyParams());

            // Errors are shown in a toast and then swallowed by onErrorComplete, so the bare
            // subscribe() never receives an error; a failed load leaves the grid empty.
            JsonRpcClient.instance.call("ir_mgr", "get_STB_ir_libs", libsRequest)
                    .doOnSuccess(rsp -> {
                        libraryJson = rsp.optJSONObject("libs");
                        String optJSONObject = "modelRsp:" + rsp.optJSONObject("libs");
                        Logger.d((Object) optJSONObject);
                        // Example: names [A, B, C] with libs keys A and C give (A, icon 0) and (C,
                        // icon 2), keeping each name's own icon index.
                        for (int i = 0; i < brandNames.size(); i++) {
                            String brand = brandNames.get(i);
                            if (libraryJson.has(brand)) {
                                matchedBrands.add(Pair.create(brand, stbBrandIcons[i]));
                            }
                        }
                        brandAdapter.setNewData(matchedBrands);
                    })
                    .doOnError(throwable -> Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show())
                    .ignoreElement().onErrorComplete()
                    .as(bindUntilDestroy())
                    .subscribe();
        } else if (irType == 2) { //  2:电视
            // The TV request uses a different parameter object from the set-top box request.
            JSONObject libsRequest = new JSONObject(new UserParamsRequest());

            JsonRpcClient.instance.call("ir_mgr", "get_TV_ir_libs",  libsRequest)
                    .doOnSuccess(rsp -> {
                        libraryJson = rsp.optJSONObject("libs");
                        String optJSONObject = "modelRsp:" + rsp.optJSONObject("libs");
                        Logger.d((Object) optJSONObject);

                        for (int i = 0; i < brandNames.size(); i++) {
                            String brand = brandNames.get(i);
                            if (libraryJson.has(brand)) {
                                matchedBrands.add(Pair.create(brand, tvBrandIcons[i]));
                            }
                        }
                        brandAdapter.setNewData(matchedBrands);
                    })
                    .doOnError(throwable -> Toast.makeText(this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show())
                    .ignoreElement().onErrorComplete()
                    .as(bindUntilDestroy())
                    .subscribe();
        }
    }

    /**
     * Called from the editor-action listener set by the view binding class; only the search action
     * is handled and consumed, and other actions return false.
     */
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Example: " tcl " trims to "tcl"; upper-cased to "TCL", it matches every brand whose
            // upper-cased name contains "TCL".
            String realSearched = mEditSearch.getText().toString().trim();
            // An empty or blank query restores the full matched list.
            if (TextUtils.isEmpty(realSearched)) {
                brandAdapter.setNewData(matchedBrands);
            } else {
                ArrayList<Pair<String, Integer>> newList = new ArrayList<>();
                for (int i = 0; i < matchedBrands.size(); i++) {
                    Pair<String, Integer> remoteIndex = matchedBrands.get(i);
                    if (remoteIndex.first.toUpperCase().contains(realSearched.toUpperCase())) {
                        newList.add(remoteIndex);
                    }
                }
                brandAdapter.setNewData(newList);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the text and shows the full matched list again.
     */
    public void onImageClearClicked() {
        mEditSearch.setText("");
        brandAdapter.setNewData(matchedBrands);  //  清除搜索时，设置为最开始的数据
    }


    /**
     * Same filtering as the keyboard search action, triggered by the search icon.
     */
    public void onImageSearchClicked() {
        String realSearched = mEditSearch.getText().toString().trim();
        if (TextUtils.isEmpty(realSearched)) {
            brandAdapter.setNewData(matchedBrands);
        } else {
            ArrayList<Pair<String, Integer>> newList = new ArrayList<>();
            for (int i = 0; i < matchedBrands.size(); i++) {
                Pair<String, Integer> remoteIndex = matchedBrands.get(i);

                if (remoteIndex.first.toUpperCase().contains(realSearched.toUpperCase())) {
                    newList.add(remoteIndex);
                }
            }
            brandAdapter.setNewData(newList);
        }
    }

    /**
     * Adds the same padding on all four sides of every grid item.
     */
    public class BrandSpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public BrandSpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }

    }

    /**
     * Shows only each brand's icon; the name in the pair is used for search and lookup, not
     * displayed.
     */
    public class BrandAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

        public BrandAdapter() {
            // Starts with no data; the list is set after the library response arrives.
            super(R.layout.view_device_choose_brand, null);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Pair<String, Integer> item) {
            helper.setImageResource(R.id.imageBrand, item.second);
        }

    }
}
