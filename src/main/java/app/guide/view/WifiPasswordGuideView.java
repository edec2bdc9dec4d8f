package app.guide.view;

import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.tiancheng.R;

import e.d.a.a.a_2;

public class WifiPasswordGuideView implements a_2 {

    @Override
    public View a(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and the caller
        // must set layout params.
        return layoutInflater.inflate(R.layout.view_guide_view_wifi_password, null, false);
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public int c() {
        return -10;
    }

    @Override
    public int d() {
        return 32;
    }
}
