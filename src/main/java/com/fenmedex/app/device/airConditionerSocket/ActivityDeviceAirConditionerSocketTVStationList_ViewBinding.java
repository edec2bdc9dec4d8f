/*
 * Connects the station-list layout to the activity. The constructor looks up views by id, assigns
 * the field-backed ones, and routes the search field's editor actions and the two icon clicks to
 * activity methods. unbind clears the fields and detaches every listener, and may be called only
 * once.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.SideBar;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketTVStationList_ViewBinding implements Unbinder {
    public ActivityDeviceAirConditionerSocketTVStationList target;

    /**
     * Stored only so unbind can detach the editor and click listeners it attached.
     */
    public View editSearchView;
    public View imageSearchView;
    public View imageClearView;

    public ActivityDeviceAirConditionerSocketTVStationList_ViewBinding(ActivityDeviceAirConditionerSocketTVStationList target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the mEditSearch field and the editor-action hookup, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.editSearch, "field 'mEditSearch' and method 'onEditorAction'");
        target.mEditSearch = Utils.castView(view, R.id.editSearch, "field 'mEditSearch'", EditText.class);
        editSearchView = view;
        // Only actionId reaches the activity. Its boolean answer decides whether the field
        // consumes the action.
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEditorAction(actionId);
            }
        };
        ((TextView) view).setOnEditorActionListener(onEditorActionListener);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mTextShow = Utils.findRequiredViewAsType(source, R.id.textShow, "field 'mTextShow'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
        // imageSearch and imageClear have no activity fields; they are looked up only to attach
        // clicks.
        view = Utils.findRequiredView(source, R.id.imageSearch, "method 'onImageSearchClicked'");
        imageSearchView = view;
        // Debounced so a burst of taps runs one search.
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
    public void unbind() {
        ActivityDeviceAirConditionerSocketTVStationList target = this.target;
        // target doubles as the bound flag, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEditSearch = null;
        target.mListView = null;
        target.mTextShow = null;
        target.mSideBar = null;
        ((TextView) editSearchView).setOnEditorActionListener(null);
        editSearchView = null;
        imageSearchView.setOnClickListener(null);
        imageSearchView = null;
        imageClearView.setOnClickListener(null);
        imageClearView = null;
    }
}
