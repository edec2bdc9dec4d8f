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
    public Unbinder unbinder;

    @Override
    public void S() {
        unbinder.unbind();
        super.S();
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kp5c3_host_linkage, container, false);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle bundle = this.g_3;
        if (bundle != null) {
            bundle.getString("param1");
        }
        d(true);
    }

    @Override
    public void g(boolean isVisibleToUser) {
        super.g(isVisibleToUser);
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
    public void a(boolean visible) {
    }
}
