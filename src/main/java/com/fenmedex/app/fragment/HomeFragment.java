/*
 * Shows a single text field that is set to the token of each TokenEvent posted on the EventBus,
 * with a short toast naming the fragment. The fragment registers with the bus once its views are
 * bound and unregisters in onDestroyView before unbinding, so events arrive only while mEditText
 * is set. It also enables its options menu.
 */
package com.fenmedex.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.base.ui.BaseFragment;
import e.k.a.event.TokenEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    public Unbinder unbinder;

    public EditText mEditText;

    @Override
    public void onDestroyView() {
        // Unregistering before unbind keeps a late event from reaching onDemoEvent after mEditText
        // has been cleared.
        EventBus.getDefault().unregister(this);

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean menuVisible) {
        super.setUserVisibleHint(menuVisible);
    }

    @Override
    public void onHiddenChanged(boolean visible) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDemoEvent(TokenEvent event) {
        Toast.makeText(getContext(), HomeFragment.class.getSimpleName() + "收到消息：" + event.token, Toast.LENGTH_SHORT).show();
        mEditText.setText(event.token);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // Registration comes after binding, so the first delivered event already finds mEditText
        // set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
