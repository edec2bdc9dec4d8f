package com.fenmedex.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the protector list, the slip button and the search text. Clicks on textSearch go to
 * onViewClicked.
 */
public class ActivityDeviceThermostKp11c4_ViewBinding implements Unbinder {

    public ActivityDeviceThermostKp11c4 target;
    public View viewTextSearch;

    public ActivityDeviceThermostKp11c4_ViewBinding(final ActivityDeviceThermostKp11c4 target, View source) {
        this.target = target;

        View view;
        target.recyclerViewProtector = d_2.b(source, R.id.recyclerViewProtector, "field 'recyclerViewProtector'", RecyclerView.class);
        target.mSlipButton = d_2.b(source, R.id.slipButton, "field 'mSlipButton'", SlipButton.class);
        view = d_2.a(source, R.id.textSearch, "field 'mTextSearch' and method 'onViewClicked'");
        target.mTextSearch = d_2.a(view, R.id.textSearch, "field 'mTextSearch'", TextView.class);
        // Kept so unbind can remove the click listener after the target field is cleared.
        viewTextSearch = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDeviceThermostKp11c4 target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewProtector = null;
        target.mSlipButton = null;
        target.mTextSearch = null;

        viewTextSearch.setOnClickListener(null);
        viewTextSearch = null;
    }
}
