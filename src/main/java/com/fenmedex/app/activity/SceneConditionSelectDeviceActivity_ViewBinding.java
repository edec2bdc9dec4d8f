/*
 * Looks up the RecyclerView with id R.id.recycle in the source view and assigns it to the
 * activity's mRecycler. unbind nulls it again and can run only once.
 */
package com.fenmedex.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class SceneConditionSelectDeviceActivity_ViewBinding implements Unbinder {
    public SceneConditionSelectDeviceActivity target;

    public SceneConditionSelectDeviceActivity_ViewBinding(SceneConditionSelectDeviceActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneConditionSelectDeviceActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind call fail with the exception above.
        this.target = null;

        t.mRecycler = null;

    }
}
