/*
 * Connects the brand chooser activity to its layout. It stores the recycler and the search field
 * in the activity's fields. The field's editor actions are forwarded to onEditorAction, and its
 * result is returned. Clicks on the search and clear images go through debouncing listeners to
 * their handlers. unbind detaches all of these once and throws if called again.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVOrStbChooseBrand_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public ActivityDeviceAirConditionerSocketTVOrStbChooseBrand target;

    /**
     * The three views are kept here so unbind can remove their listeners; the two image views are
     * not stored on the activity.
     */
    public View editSearchView;
    public View imageSearchView;
    public View imageClearView;

    @UiThread
    public ActivityDeviceAirConditionerSocketTVOrStbChooseBrand_ViewBinding(final ActivityDeviceAirConditionerSocketTVOrStbChooseBrand target, View source) {
        this.target = target;

        target.mChooseRecycler = Utils.findRequiredViewAsType(source, R.id.chooseRecycler, "field 'mChooseRecycler'", RecyclerView.class);
        View view;
        // The description names both the field and the method, and is used only in the message if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.editSearch, "field 'mEditSearch' and method 'onEditorAction'");
        target.mEditSearch = Utils.castView(view, R.id.editSearch, "field 'mEditSearch'", EditText.class);
        editSearchView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The returned value tells the TextView whether the action was handled.
                return target.onEditorAction(actionId);
            }
        });
        // Only the click is bound; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.imageSearch, "method 'onImageSearchClicked'");
        imageSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageSearchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageClear, "method 'onImageClearClicked'");
        imageClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClearClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceAirConditionerSocketTVOrStbChooseBrand target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mChooseRecycler = null;
        target.mEditSearch = null;

        ((TextView) editSearchView).setOnEditorActionListener(null);
        editSearchView = null;
        // Each listener is removed so the views no longer hold the activity through the captured
        // target.
        imageSearchView.setOnClickListener(null);
        imageSearchView = null;
        imageClearView.setOnClickListener(null);
        imageClearView = null;
    }
}
