package com.fenmedex.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import app.ui.d_2;

import com.fenmedex.tiancheng.R;

public class SceneConditionSelectSceneActivity_ViewBinding implements Unbinder {
    public SceneConditionSelectSceneActivity target;

    public SceneConditionSelectSceneActivity_ViewBinding(SceneConditionSelectSceneActivity target, View source) {
        this.target = target;

        target.mListView = d_2.b(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SceneConditionSelectSceneActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mListView = null;

    }
}
