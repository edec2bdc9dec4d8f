package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

/**
 * Binds the list, search view and done button of ActivityAppSettingsGuide. unbind drops these
 * references and the click listener.
 */
public class ActivityAppSettingsGuide_ViewBinding implements Unbinder {
    public ActivityAppSettingsGuide target;
    public View viewButtonDone;

    public ActivityAppSettingsGuide_ViewBinding(final ActivityAppSettingsGuide target, View source) {
        this.target = target;
        target.mListView = d_2.b(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mSearchView = d_2.b(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        View view = d_2.a(source, R.id.buttonDone, "method 'onButtonDoneClick'");
        this.viewButtonDone = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonDoneClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityAppSettingsGuide target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListView = null;
        target.mSearchView = null;
        // Clearing the listener stops later clicks from calling into the released activity.
        this.viewButtonDone.setOnClickListener(null);
        this.viewButtonDone = null;
    }
}
