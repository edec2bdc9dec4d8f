/*
 * Connects ActivityAddDeviceGroupList's list view and two buttons, sending the complete button to
 * OnClick and the select button to onButtonSelectClicked. All three views are required, so a
 * layout missing any of them fails during binding. The two button views are also kept here so
 * unbind can remove their listeners after it clears the activity's fields.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.fenmedex.tiancheng.R;

public class ActivityAddDeviceGroupList_ViewBinding implements Unbinder {

    public ActivityAddDeviceGroupList target;

    public View viewComplete;

    public View viewButtonSelect;

    public ActivityAddDeviceGroupList_ViewBinding(final ActivityAddDeviceGroupList target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        // The complete button is stored on the activity as a Button and also passed to OnClick as
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'OnClick'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
        viewComplete = view;
        // These buttons use ButterKnife's own DebouncingOnClickListener, not the app's
        // DebouncedClickListener used by the other bindings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSelect, "field 'mButtonSelect' and method 'onButtonSelectClicked'");
        target.mButtonSelect = Utils.castView(view, R.id.buttonSelect, "field 'mButtonSelect'", Button.class);
        viewButtonSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonSelectClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityAddDeviceGroupList target = this.target;
        // target is nulled before any clearing, so a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.complete = null;
        target.mButtonSelect = null;

        // Listeners are removed through the button references kept here, because the activity's
        // fields were already set to null above.
        viewComplete.setOnClickListener(null);
        viewComplete = null;
        viewButtonSelect.setOnClickListener(null);
        viewButtonSelect = null;
    }
}
