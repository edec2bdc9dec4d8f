/*
 * Guide step whose ssid hint layout is inflated unattached. The guide library positions it from
 * anchor 2, fit position 0 and offsets (-10, 32), like the Wi-Fi password step.
 */
package app.guide.view;

import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.tiancheng.R;

import com.binioter.guideview.Component;

public class SsidGuideView implements Component {

    @Override
    public View getView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.view_guide_view_ssid, null, false);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 0;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 32;
    }
}
