/*
 * Fragment that shows the host linkage layout and an options menu. onCreate enables the menu,
 * onCreateView inflates the layout, onViewCreated binds ButterKnife views and keeps the Unbinder,
 * and onDestroyView releases that binding. The menu items come from menu_app_house_keeping.
 */
package app.ui.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseFragment;

public class KP5C3HostLinkageFragment extends BaseFragment {
    /**
     * Set in onViewCreated and released in onDestroyView; a view that never reached onViewCreated
     * leaves it null.
     */
    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        // Unbinds before super.onDestroyView so bound view references are dropped, since the
        // fragment itself can outlive its view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kp5c3_host_linkage, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("param1");
        }
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HostCallback) {
            HostCallback callback = (HostCallback) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_app_house_keeping, menu);
    }

    public interface HostCallback {
    }

    @Override
    public void onHiddenChanged(boolean visible) {
    }
}
