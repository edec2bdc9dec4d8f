/*
 * Shows six buttons that each open a fixed web page in MainWebActivity, plus a toolbar that
 * becomes the host's support action bar with its title hidden. The view is inflated in
 * onCreateView and then bound in onViewCreated, where the generated binding also routes button
 * clicks to onViewClicked. The returned Unbinder is released in onDestroyView.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.tiancheng.R;
import app.base.ui.BaseFragment;

public class FragmentApplicationCase extends BaseFragment {
    public Button smartHotelId;
    public Button smartHomelId;
    public Button smartSchoolId;
    public Button smartWorkId;
    public Button farmPlantId;
    public Button intelligentModuleId;
    public Toolbar mToolbar;
    /**
     * Set in onViewCreated and used in onDestroyView, which therefore relies on onViewCreated
     * having run for the same view.
     */
    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_application_case, null);
    }

    /**
     * Maps each bound button id to one page path under the same host; ids outside these six do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smartHotelId:
                String smartHotel = getResources().getString(R.string.smart_hotel);
                openWebUrl("http://mobile.vendor.example/#/services/hotel");
                break;
            case R.id.smartHomelId:
                String smartHome = getResources().getString(R.string.smart_home);
                openWebUrl("http://mobile.vendor.example/#/services/homeFurnishing");
                break;
            case R.id.smartSchoolId:
                String smartSchool = getResources().getString(R.string.smart_school);
                openWebUrl("http://mobile.vendor.example/#/services/school");
                break;
            case R.id.smartWorkId:
                String smartWork = getResources().getString(R.string.smart_work);
                openWebUrl("http://mobile.vendor.example/#/services/work");
                break;
            case R.id.farmPlantId:
                String farmPlant = getResources().getString(R.string.farm_plant);
                openWebUrl("http://mobile.vendor.example/#/services/plant");
                break;
            case R.id.intelligentModuleId:
                String intelligentModule = getResources().getString(R.string.intelligent_module);
                openWebUrl("http://mobile.vendor.example/#/products/intelligentModule");
                break;
        }
    }

    /**
     * 访问网页
     */
    public final void openWebUrl(String url) {
        // The address travels as the Intent's data Uri rather than as an extra.
        Intent openUrl = new Intent(getActivity(), MainWebActivity.class);
        openUrl.setData(Uri.parse(url));
        // A null options Bundle starts the activity with no launch options.
        startActivity(openUrl, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding comes first because mToolbar stays null until it runs.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // getSupportActionBar can return null, which is checked before the title is hidden.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

}
