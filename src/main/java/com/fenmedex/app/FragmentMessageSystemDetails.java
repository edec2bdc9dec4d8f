/*
 * Shows one message's title, time, image and content on a details screen, with a toolbar whose
 * back button finishes the host activity. onCreate copies the arguments param1 to param4 into
 * title, imageUrl, content and time. onViewCreated then binds the views and fills them from those
 * fields, so the arguments must be set before the fragment is created.
 */
package com.fenmedex.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenmedex.tiancheng.R;

import app.base.ui.BaseFragment;

public class FragmentMessageSystemDetails extends BaseFragment {

    public Unbinder unbinder;

    public Toolbar tb;

    public TextView adTitle;//广告标题

    public TextView adTime;//广告时间

    public ImageView adImageView;//广告图片

    public TextView adContent;//广告内容

    public String title;
    public String imageUrl;
    public String content;
    public String time;

    public FragmentMessageSystemDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_system_details, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//解绑ButterKnife
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields stay null.
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            imageUrl = getArguments().getString("param2");
            content = getArguments().getString("param3");
            time = getArguments().getString("param4");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder= ButterKnife.bind(this,view);
        // Adds the share menu to the toolbar. The back arrow closes the whole activity, not just
        // this fragment.
        tb.inflateMenu(R.menu.app_application_case_share_menu);
        tb.setNavigationOnClickListener(v -> requireActivity().finish());

        adTitle.setText(title);
        Glide.with(getActivity()).load(Uri.parse(imageUrl)).into(adImageView);
        adTime.setText(time);
        adContent.setText(content);
    }
}
