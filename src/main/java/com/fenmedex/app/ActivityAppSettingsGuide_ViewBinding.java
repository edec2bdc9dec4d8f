/*
 * Attaches an ActivityAppSettingsGuide to its inflated layout. The constructor finds the list and
 * search views by id, stores them in the activity's fields, and sends clicks on the done button to
 * onButtonDoneClick. unbind undoes all of this and can succeed only once per binding.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppSettingsGuide_ViewBinding implements Unbinder {
    public ActivityAppSettingsGuide target;
    /**
     * Kept so that unbind can remove the click listener from the done button after the activity's
     * own fields have been cleared.
     */
    public View viewButtonDone;

    public ActivityAppSettingsGuide_ViewBinding(final ActivityAppSettingsGuide target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        View view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onButtonDoneClick'");
        this.viewButtonDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonDoneClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityAppSettingsGuide target = this.target;
        // A second call finds target already null and throws, so each binding is released at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListView = null;
        target.mSearchView = null;
        this.viewButtonDone.setOnClickListener(null);
        this.viewButtonDone = null;
    }
}
