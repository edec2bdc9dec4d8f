/*
 * Butter Knife binding for the sub-device picker. The constructor assigns the recycler view found
 * in the source view to the target activity. unbind clears that field and its own reference to the
 * target.
 */
package com.fenmedex.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivitySceneAddSceneSelectSubDevice_ViewBinding implements Unbinder {
	public ActivitySceneAddSceneSelectSubDevice target;
	
	public ActivitySceneAddSceneSelectSubDevice_ViewBinding(ActivitySceneAddSceneSelectSubDevice target, View source) {
		this.target = target;
		
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}
	
	@Override
	public void unbind() {
		ActivitySceneAddSceneSelectSubDevice target = this.target;
		// target is null after the first unbind, so a repeated call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mRecyclerView = null;
	}
}
