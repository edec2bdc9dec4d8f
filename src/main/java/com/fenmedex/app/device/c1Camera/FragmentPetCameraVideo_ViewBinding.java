/*
 * Connects FragmentPetCameraVideo's grid and delete button to its layout views and installs the
 * delete action. ButterKnife.bind in the fragment creates this object. The delete handler deletes
 * the selected files, removes entries whose file is gone from the fragment's shared videos list
 * and refreshes the grid.
 */
package com.fenmedex.app.device.c1Camera;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import app.camera.discovery.model.DiscoveredDevice;

import java.io.File;
import java.util.Iterator;

public class FragmentPetCameraVideo_ViewBinding implements Unbinder {
    public FragmentPetCameraVideo target;

    public View viewButtonDelete;

    public FragmentPetCameraVideo_ViewBinding(final FragmentPetCameraVideo target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so a missing view fails at bind
        // time.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'mButtonDelete' and method 'onViewClicked'");
        target.mButtonDelete = Utils.castView(view, R.id.buttonDelete, "field 'mButtonDelete'", Button.class);
        viewButtonDelete = view;
        // Deletes the selected files, drops missing ones from the list and refreshes the grid
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only files whose path is a key in selectedPaths are deleted. The result of
                // delete is ignored, so a file that could not be removed stays on disk and in the
                // list.
                for(int i=0; i<target.videos.size(); i++) {
                    DiscoveredDevice device = target.videos.get(i);
                    if (target.selectedPaths.containsKey(device.primary)) {
                        File fd = new File(device.primary);
                        if (fd.exists()) {
                            fd.delete();
                        }
                    }
                }
                // Cleared before the refresh so that no ticks remain on the surviving entries.
                target.selectedPaths.clear();
                // An entry is kept only if its file still exists, checked by existence rather than
                // by decoding; the iterator's remove avoids a ConcurrentModificationException.
                for(Iterator<DiscoveredDevice> it = target.videos.iterator(); it.hasNext();) {
                    DiscoveredDevice device = it.next();
                    File f = new File(device.primary);
                    if (!f.exists()) {
                        it.remove();
                    }
                }
                target.adapter.selectedPaths = target.selectedPaths;
                target.adapter.notifyDataSetChanged();
                // The popup and the delete button are hidden only if the popup is showing, which
                // returns taps to open mode.
                if (target.popupWindow.isShowing()) {
                    target.popupWindow.dismiss();
                    target.mButtonDelete.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void unbind() {
        FragmentPetCameraVideo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGridView = null;
        target.mButtonDelete = null;

        viewButtonDelete.setOnClickListener(null);
        viewButtonDelete = null;

    }
}
