/*
 * Lets the user pick an air-conditioner brand from an icon grid and then moves on to the learning
 * screen. onCreate fills brandNames from the brand_all string array, then asks the ir_mgr service
 * over JSON-RPC for the IR libraries. Brands that appear as keys there are paired with their icons
 * in brandList and shown. Search filters brandList by name and clear restores it. Tapping a brand
 * passes its model list, the brand and the incoming device to
 * ActivityDeviceAirConditionerSocketReadyLearn. A result with code 35 is handed back to the caller
 * unchanged.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.g.e.q;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.alarm.TimerData;
import app.net.params.UserLangRequest;
import app.jsonrpc.JsonRpcClient;
import app.logging.core.Logger;
import app.util.StringUtils;
import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketChooseBrand extends BaseActivity {
    public RecyclerView chooseRecycler;
    public EditText mEditSearch;

    /**
     * Every brand name from R.array.brand_all in resource order; its indices line up with
     * brandIcons.
     */
    public ArrayList<String> brandNames;
    /**
     * Brands that have a library, with their icon ids. This is the full list that search filters
     * and refresh restores.
     */
    public ArrayList<Pair<String, Integer>> brandList;
    /**
     * Reused buffer for the tapped brand's model names; it is cleared before each fill.
     */
    public ArrayList<String> selectedModels;
    public BrandAdapter brandAdapter;
    /**
     * Response object mapping brand names to model arrays. It stays null until a response arrives,
     * and taps are ignored until then.
     */
    public JSONObject libraries;
    @Override
    public void applyStatusBarColor() {
        ActivityUtils.setupToolbar(this, 0, getToolbar());
    }
    /**
     * Shows the full library brand list again, dropping any search filter.
     */
    public final void refreshBrandList(){
        brandAdapter.setNewData(brandList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored, as are request codes other than
        // 35.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        // Copies brand and model into a new intent, returns it as this activity's result and
        // closes.
        if (requestCode == 35) {
            String brand = data.getStringExtra("brand");
            String model = data.getStringExtra("model");
            Intent intent = new Intent();
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Brand icons, in the same order as R.array.brand_all
    public int[] brandIcons = {R.drawable.brand_airwell, R.drawable.brand_aucma, R.drawable.brand_aux, R.drawable.brand_carrier, R.drawable.brand_changhong,
            R.drawable.brand_cheblo, R.drawable.brand_chigo, R.drawable.brand_chunlan, R.drawable.brand_daikin, R.drawable.brand_deaoxi, R.drawable.brand_dizhi,
            R.drawable.brand_electrolux, R.drawable.brand_frestec, R.drawable.brand_fujitsu, R.drawable.brand_fzm, R.drawable.brand_galanz, R.drawable.brand_geling,
            R.drawable.brand_gmcc, R.drawable.brand_gree, R.drawable.brand_haier, R.drawable.brand_hicon, R.drawable.brand_hisense, R.drawable.brand_hitachi,
            R.drawable.brand_hualing, R.drawable.brand_hyundai, R.drawable.brand_inyan,R.drawable.brand_jensany, R.drawable.brand_jhs, R.drawable.brand_keg,
            R.drawable.brand_kelon, R.drawable.brand_konka, R.drawable.brand_leader,R.drawable.brand_lejn, R.drawable.brand_lg, R.drawable.brand_libing, R.drawable.brand_mbo,R.drawable.brand_mcquay,
            R.drawable.brand_midea,R.drawable.brand_mitsubishi, R.drawable.brand_panasonic, R.drawable.brand_pascmio, R.drawable.brand_phlgco, R.drawable.brand_samsung,
            R.drawable.brand_sanyo, R.drawable.brand_sharp, R.drawable.brand_shenhua, R.drawable.brand_shinco, R.drawable.brand_siemens,
            R.drawable.brand_sony, R.drawable.brand_tcl, R.drawable.brand_theodoor,R.drawable.brand_toshiba, R.drawable.brand_toyo, R.drawable.brand_trane, R.drawable.brand_whirlpool,
            R.drawable.brand_xiaomi, R.drawable.brand_yair, R.drawable.brand_yetian, R.drawable.brand_york, R.drawable.brand_zanussi, R.drawable.brand_other};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_choose_brand);
        ButterKnife.bind(this);
        selectedModels = new ArrayList<String>();
        String[] stringArray = getResources().getStringArray(R.array.brand_all);
        brandNames = new ArrayList<String>();
        brandNames.addAll(Arrays.asList(stringArray));
        brandList = new ArrayList<Pair<String, Integer>>();

        GridLayoutManager layoutManager = new GridLayoutManager(ActivityDeviceAirConditionerSocketChooseBrand.this, 3, GridLayoutManager.VERTICAL, false);
        chooseRecycler.setHasFixedSize(true);
        chooseRecycler.setLayoutManager(layoutManager);
        // Every item gets 8 pixels on each side, so neighbours end up 16 pixels apart and the grid
        // keeps 8 at its edges.
        chooseRecycler.addItemDecoration(new SpacingItemDecoration(8));

        brandAdapter = new BrandAdapter();
        brandAdapter.bindToRecyclerView(chooseRecycler);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Pair<String, Integer> data = brandAdapter.getData().get(position);
            // A tap does nothing unless the libraries have loaded and contain the brand. That
            // holds for every entry built from the response.
            if(libraries != null && libraries.has(data.first)){
                JSONArray models = libraries.optJSONArray(data.first);
                selectedModels.clear();
                for (int i = 0; i < models.length(); i++) {
                    selectedModels.add(i,models.optString(i));
                }
                Intent intent = new Intent(ActivityDeviceAirConditionerSocketChooseBrand.this, ActivityDeviceAirConditionerSocketReadyLearn.class);
                // The device parcel received by this screen is passed on unchanged.
                TimerData device = getIntent().getParcelableExtra("device");
                intent.putExtra("brand",data.first);
                intent.putExtra("model",selectedModels);
                intent.putExtra("device",device);
                // Request code 35 is the one onActivityResult handles.
                startActivityForResult(intent, 35);
                finish();
            }
        });

        JSONObject req = new JSONObject(new UserLangRequest());
        JsonRpcClient.instance.call("ir_mgr", "get_AC_ir_libs", req)
                .doOnSubscribe((d) -> {
                    showLoading2();
                })
                .doFinally(() -> {
                    hideLoading2();
                })
                .as(bindLifecycle())
                .subscribe(rsp -> {
                    libraries = rsp.optJSONObject("libs");
                    String modelRsp = StringUtils.startBuilder("modelRsp:")
                            .append(rsp.optJSONObject("libs"))
                            .toString();
                    Logger.logger.log(modelRsp);
                    // Keep only the brands that have an IR library
                    for (int i = 0; i < brandNames.size(); i++) {
                        String str = brandNames.get(i);
                        if(libraries.has(str)){
                            // Index i is shared with brandIcons, so brand_all needs at least as
                            // many icons as it has names. For example, names [A, B, C] with
                            // library keys A and C give brandList [(A, icon 0), (C, icon 2)], in
                            // resource order.
                            Pair<String, Integer> resultPair = Pair.create(str,brandIcons[i]);
                            brandList.add(resultPair);
                        }
                    }
                    brandAdapter.setNewData(brandList);
                }, err -> q.a(this, err.getLocalizedMessage()));
    }

    /**
     * Clearing the text alone does not refilter, so the full list is restored explicitly.
     */
    public void onImageClearClicked() {
        mEditSearch.setText("");
        refreshBrandList();
    }
    /**
     * Only the keyboard's search action is handled, and it is consumed by returning true. Any
     * other action returns false so the default handling goes on.
     */
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String  s = StringUtils.textOf(mEditSearch);
            if (TextUtils.isEmpty(s)) {
                refreshBrandList();
            } else {
                ArrayList<Pair<String, Integer>> temp = new ArrayList<Pair<String, Integer>>();
                for (int i = 0; i < brandList.size(); i++) {
                    Pair<String, Integer> pair = brandList.get(i);
                    // This is a case-insensitive substring match against the unfiltered brandList,
                    // so each search starts from all brands. For example, the query "ee" matches a
                    // brand named "Gree".
                    if(pair.first.toUpperCase().contains(s.toUpperCase())){
                        temp.add(pair);
                    }
                }
                brandAdapter.setNewData(temp);
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same filter as the search action, for taps on the search icon; an empty box
     * restores the full list.
     */
    public void onImageSearchClicked() {
        String s = StringUtils.textOf(mEditSearch);
        if (TextUtils.isEmpty(s)) {
            refreshBrandList();
        } else {
            ArrayList<Pair<String, Integer>> temp = new ArrayList<Pair<String, Integer>>();
            for (int i = 0; i < brandList.size(); i++) {
                Pair<String, Integer> pair = brandList.get(i);
                if(pair.first.toUpperCase().contains(s.toUpperCase())){
                    temp.add(pair);
                }
            }
            brandAdapter.setNewData(temp);
        }
    }
    /**
     * Gives each grid cell the same spacing in pixels on all four sides.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

    /**
     * Binds each brand pair to a cell that shows only its icon. It starts with no data until
     * setNewData is called.
     */
    public class BrandAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {

        public BrandAdapter() {
            super(R.layout.view_device_choose_brand, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Pair<String, Integer> item) {
            helper.setImageResource(R.id.imageBrand, item.second);
        }
    }
}
