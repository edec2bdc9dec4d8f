/*
 * Looks up the ListView with id R.id.listView in the source view and assigns it to the activity's
 * mListView. unbind nulls that field and can run only once.
 */
package com.fenmedex.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class SceneConditionSelectSceneActivity_ViewBinding implements Unbinder {
    public SceneConditionSelectSceneActivity target;

    public SceneConditionSelectSceneActivity_ViewBinding(SceneConditionSelectSceneActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SceneConditionSelectSceneActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // A cleared target makes any later unbind call throw instead of running twice.
        this.target = null;

        t.mListView = null;

    }
}
