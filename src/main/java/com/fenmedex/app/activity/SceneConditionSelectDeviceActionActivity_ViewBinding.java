package com.fenmedex.app.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.ui.b_2;
import app.ui.d_2;

import com.fenmedex.tiancheng.R;

public class SceneConditionSelectDeviceActionActivity_ViewBinding implements Unbinder {
    public SceneConditionSelectDeviceActionActivity target;

    public View buttonSaveView;

    public SceneConditionSelectDeviceActionActivity_ViewBinding(final SceneConditionSelectDeviceActionActivity target, View source) {
        this.target = target;

        View view;
        target.mRecycler = d_2.b(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        view = d_2.a(source, R.id.buttonSave, "field 'mButtonSave' and method 'onButtonSaveClicked'");
        target.mButtonSave = d_2.a(view, R.id.buttonSave, "field 'mButtonSave'", Button.class);
        buttonSaveView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onButtonSaveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SceneConditionSelectDeviceActionActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mRecycler = null;
        t.mButtonSave = null;

        buttonSaveView.setOnClickListener(null);
        buttonSaveView = null;

    }
}
