/*
 * Shows a notification page whose two text views are filled from resources once the view is
 * created. One string is formatted with two arguments, and one plural is chosen for the count 2.
 * The fragment reads an optional param1 argument, takes part in the options menu, and keeps its
 * host as a listener when the host implements OnInteractionListener.
 */
package com.fenmedex.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.ui.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

public class NotificationFragment extends BaseFragment {


    private Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private OnInteractionListener mListener;

    public NotificationFragment() {
        // Required empty public constructor

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle, mParam1 stays null.
        if (getArguments() != null){
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // Lets this fragment add items to the host's options menu.
        setHasOptionsMenu(true);
    }

    TextView mTextView1;
    TextView mTextView2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mTextView1 and mTextView2 are null until this bind returns, so they are only used after
        // it.
        unbinder = ButterKnife.bind(this, view);
        // R.string.text1 is a format string filled with the arguments "A" and "B".
        mTextView1.setText(getString(R.string.text1, "A","B"));


        // The first 2 picks the plural form for a quantity of two. The second 2 fills the number
        // placeholder in that form.
        mTextView2.setText(
                getResources().getQuantityString(R.plurals.text2, 2, 2)
        );
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A host that does not implement the interface leaves mListener null.
        if (activity instanceof OnInteractionListener) {
            mListener = (OnInteractionListener) activity;
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is set only in onViewCreated. Unbinding here clears the two text view fields
        // before the view goes away.
        unbinder.unbind();
        super.onDestroyView();
    }

    public interface OnInteractionListener {
    }
}
