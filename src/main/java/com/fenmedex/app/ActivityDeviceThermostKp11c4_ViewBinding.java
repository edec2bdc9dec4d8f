/*
 * Binds ActivityDeviceThermostKp11c4 to its layout with ButterKnife: a recycler view, a slip
 * button and a search text, which also gets a debouncing listener that calls onViewClicked. unbind
 * clears the three fields and the listener, and it may run only once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceThermostKp11c4_ViewBinding implements Unbinder {

    public ActivityDeviceThermostKp11c4 target;
    public View viewTextSearch;

    public ActivityDeviceThermostKp11c4_ViewBinding(final ActivityDeviceThermostKp11c4 target, View source) {
        this.target = target;

        View view;
        target.recyclerViewProtector = Utils.findRequiredViewAsType(source, R.id.recyclerViewProtector, "field 'recyclerViewProtector'", RecyclerView.class);
        target.mSlipButton = Utils.findRequiredViewAsType(source, R.id.slipButton, "field 'mSlipButton'", SlipButton.class);
        // The search text is fetched as a View so that one reference both fills mTextSearch and
        // gets the click listener.
        view = Utils.findRequiredView(source, R.id.textSearch, "field 'mTextSearch' and method 'onViewClicked'");
        target.mTextSearch = Utils.castView(view, R.id.textSearch, "field 'mTextSearch'", TextView.class);
        viewTextSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostKp11c4 target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewProtector = null;
        target.mSlipButton = null;
        target.mTextSearch = null;

        // The listener is detached along with the stored view, so the text no longer calls the
        // cleared activity.
        viewTextSearch.setOnClickListener(null);
        viewTextSearch = null;
    }
}
