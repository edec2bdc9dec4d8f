/*
 * Binds ActivityDeviceUpgrade's progress bar, progress layout and tip text, and sends debounced
 * clicks on buttonUpgrade to its no-argument onClick. unbind clears those fields and the button's
 * listener; calling it twice throws because target is already null.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.CircleProgressBar;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceUpgrade_ViewBinding implements Unbinder {
    public ActivityDeviceUpgrade target;
    public View upgradeButton;

    public ActivityDeviceUpgrade_ViewBinding(final ActivityDeviceUpgrade activityDeviceUpgrade, View view) {
        this.target = activityDeviceUpgrade;
        // Each lookup is required, so a layout lacking any of these ids fails when the binding is
        // built, before onCreate sets the tip text.
        activityDeviceUpgrade.mCircleProgressBar = Utils.findRequiredViewAsType(view, R.id.circleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
        activityDeviceUpgrade.mLayoutProgress = Utils.findRequiredViewAsType(view, R.id.layoutProgress, "field 'mLayoutProgress'", LinearLayout.class);
        activityDeviceUpgrade.mTextTip = Utils.findRequiredViewAsType(view, R.id.textTip, "field 'mTextTip'", TextView.class);
        // The handler takes no view, so the clicked view is not passed on. The button is kept only
        // so unbind can remove its listener.
        View upgrade = Utils.findRequiredView(view, R.id.buttonUpgrade, "method 'onClick'");
        this.upgradeButton = upgrade;
        upgrade.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activityDeviceUpgrade.onClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityDeviceUpgrade activityDeviceUpgrade = this.target;
        if (activityDeviceUpgrade != null) {
            this.target = null;
            activityDeviceUpgrade.mCircleProgressBar = null;
            activityDeviceUpgrade.mLayoutProgress = null;
            activityDeviceUpgrade.mTextTip = null;
            this.upgradeButton.setOnClickListener(null);
            this.upgradeButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
