/*
 * Connects FragmentPetCameraPicture's grid and delete button to the views in its layout and
 * installs the delete action. ButterKnife.bind in the fragment creates this object, and the
 * Unbinder it returns undoes the connection in onDestroyView. The delete handler works directly on
 * the fragment's pictures, selectedPaths, adapter and popupWindow fields.
 */
package com.fenmedex.app.device.c1Camera;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

import java.io.File;

public class FragmentPetCameraPicture_ViewBinding implements Unbinder {
    public FragmentPetCameraPicture target;

    public View viewButtonDelete;

    public FragmentPetCameraPicture_ViewBinding(final FragmentPetCameraPicture target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, so a missing view fails
        // at bind time rather than on first use.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'mButtonDelete' and method 'onViewClicked'");
        target.mButtonDelete = Utils.castView(view, R.id.buttonDelete, "field 'mButtonDelete'", Button.class);
        viewButtonDelete = view;
        // Deletes the selected files and refreshes the grid
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Deletes only the files whose paths are selected. The result of delete is
                // ignored, so a file that could not be removed still decodes and stays in the
                // list.
                for(int i=0; i<target.pictures.size(); i++) {
                    FragmentPetCameraPicture.PictureItem item = target.pictures.get(i);
                    if (target.selectedPaths.containsKey(item.path)) {
                        File fd = new File(item.path);
                        if (fd.exists()) {
                            fd.delete();
                        }
                    }
                }
                // Clearing before the refresh ensures that no ticks remain on the items still
                // shown.
                target.selectedPaths.clear();
                // Re-decodes every remaining file; deleted files decode to null and drop out of
                // the shared list.
                target.removeInvalidPictures();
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
        FragmentPetCameraPicture target = this.target;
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
