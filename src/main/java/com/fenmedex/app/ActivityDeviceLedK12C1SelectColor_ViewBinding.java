/*
 * Connects the color-selection activity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and routes clicks and long clicks on
 * the four circles, and clicks on the album and camera buttons, to the activity's handler methods.
 * Views carrying listeners are also kept here, so unbind can clear both the activity's fields and
 * those listeners. The constructor must run before any handler can fire, and unbind may run only
 * once.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import app.ui.DebouncedClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.PictureColorPicker;
import com.fenmedex.app.widget.RingColorPicker;
import com.fenmedex.tiancheng.R;

import me.songning.library.CircleView;

public class ActivityDeviceLedK12C1SelectColor_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public ActivityDeviceLedK12C1SelectColor target;

    /**
     * These views are kept only so unbind can remove their listeners; the activity has no field
     * for the album and camera buttons.
     */
    public View circleView1View;
    public View circleView2View;
    public View circleView3View;
    public View circleView4View;
    public View imageAlbumView;
    public View imageCameraView;

    public ActivityDeviceLedK12C1SelectColor_ViewBinding(final ActivityDeviceLedK12C1SelectColor target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, quoting the given description, if
        // the id is missing or the view has another type. A layout without these views therefore
        // fails at bind time rather than later.
        target.mLayoutColor = Utils.findRequiredViewAsType(source, R.id.layoutColor, "field 'mLayoutColor'", RelativeLayout.class);
        target.mLayoutPicture = Utils.findRequiredViewAsType(source, R.id.layoutPicture, "field 'mLayoutPicture'", RelativeLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        View currentView;
        // One lookup serves the field and both handlers, so the description names all three for
        // the error message.
        currentView = Utils.findRequiredView(source, R.id.circleView1, "field 'mCircleView1', "
                + "method 'onCircleView1Clicked', and method 'onCircleView1LongClicked'");
        // castView checks the type of the view already found instead of searching again.
        target.mCircleView1 = Utils.castView(currentView, R.id.circleView1, "field 'mCircleView1'", CircleView.class);
        circleView1View = currentView;
        // Taps reach the activity through DebouncedClickListener's onDebouncedClick rather than
        // directly through onClick.
        currentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onCircleView1Clicked();
            }
        });
        currentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passing back the handler's true consumes the long press, so Android does not
                // also deliver a click for it.
                return target.onCircleView1LongClicked();
            }
        });

        // The edit and disable marks are bound right after their circle, and each circle block
        // below repeats the same pattern.
        target.mImageEdit1 = Utils.findRequiredViewAsType(source, R.id.imageEdit1, "field 'mImageEdit1'", ImageView.class);
        target.mImageDisable1 = Utils.findRequiredViewAsType(source, R.id.imageDisable1, "field 'mImageDisable1'", ImageView.class);

        currentView = Utils.findRequiredView(source, R.id.circleView2, "field 'mCircleView2', "
                + "method 'onCircleView2Clicked', and method 'onCircleView2LongClicked'");
        target.mCircleView2 = Utils.castView(currentView, R.id.circleView2, "field 'mCircleView2'", CircleView.class);
        circleView2View = currentView;
        currentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onCircleView2Clicked();
            }
        });
        currentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onCircleView2LongClicked();
            }
        });
        target.mImageEdit2 = Utils.findRequiredViewAsType(source, R.id.imageEdit2, "field 'mImageEdit2'", ImageView.class);
        target.mImageDisable2 = Utils.findRequiredViewAsType(source, R.id.imageDisable2, "field 'mImageDisable2'", ImageView.class);

        currentView = Utils.findRequiredView(source, R.id.circleView3, "field 'mCircleView3', "
                + "method 'onCircleView3Clicked', and method 'onCircleView3LongClicked'");
        target.mCircleView3 = Utils.castView(currentView, R.id.circleView3, "field 'mCircleView3'", CircleView.class);
        circleView3View = currentView;
        currentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onCircleView3Clicked();
            }
        });
        currentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onCircleView3LongClicked();
            }
        });
        target.mImageEdit3 = Utils.findRequiredViewAsType(source, R.id.imageEdit3, "field 'mImageEdit3'", ImageView.class);
        target.mImageDisable3 = Utils.findRequiredViewAsType(source, R.id.imageDisable3, "field 'mImageDisable3'", ImageView.class);

        currentView = Utils.findRequiredView(source, R.id.circleView4, "field 'mCircleView4', "
                + "method 'onCircleView4Clicked', and method 'onCircleView4LongClicked'");
        target.mCircleView4 = Utils.castView(currentView, R.id.circleView4, "field 'mCircleView4'", CircleView.class);
        circleView4View = currentView;
        currentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onCircleView4Clicked();
            }
        });
        currentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onCircleView4LongClicked();
            }
        });

        target.mImageEdit4 = Utils.findRequiredViewAsType(source, R.id.imageEdit4, "field 'mImageEdit4'", ImageView.class);
        target.mImageDisable4 = Utils.findRequiredViewAsType(source, R.id.imageDisable4, "field 'mImageDisable4'", ImageView.class);

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        target.mRingColorPicker = Utils.findRequiredViewAsType(source, R.id.ringColorPicker, "field 'mRingColorPicker'", RingColorPicker.class);
        target.mPictureColorPicker = Utils.findRequiredViewAsType(source, R.id.pictureColorPicker, "field 'mPictureColorPicker'", PictureColorPicker.class);

        // The album and camera buttons need only a click handler, so no activity field is set for
        // them.
        imageAlbumView = Utils.findRequiredView(source, R.id.imageAlbum, "method 'onImageAlbumClicked'");
        imageAlbumView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onImageAlbumClicked();
            }
        });

        imageCameraView = Utils.findRequiredView(source, R.id.imageCamera, "method 'onImageCameraClicked'");
        imageCameraView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onImageCameraClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields still be cleared after this.target is nulled.
        ActivityDeviceLedK12C1SelectColor target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields leaves the activity holding no views from the layout.
        target.mLayoutColor = null;
        target.mLayoutPicture = null;
        target.mRadioGroup = null;
        target.mCircleView1 = null;
        target.mImageEdit1 = null;
        target.mImageDisable1 = null;
        target.mCircleView2 = null;
        target.mImageEdit2 = null;
        target.mImageDisable2 = null;
        target.mCircleView3 = null;
        target.mImageEdit3 = null;
        target.mImageDisable3 = null;
        target.mCircleView4 = null;
        target.mImageEdit4 = null;
        target.mImageDisable4 = null;
        target.mLayout = null;
        target.mRingColorPicker = null;
        target.mPictureColorPicker = null;

        // The anonymous listeners capture target, so clearing them breaks the reference from each
        // view back to the activity.
        circleView1View.setOnClickListener(null);
        circleView1View.setOnLongClickListener(null);
        circleView1View = null;
        circleView2View.setOnClickListener(null);
        circleView2View.setOnLongClickListener(null);
        circleView2View = null;
        circleView3View.setOnClickListener(null);
        circleView3View.setOnLongClickListener(null);
        circleView3View = null;
        circleView4View.setOnClickListener(null);
        circleView4View.setOnLongClickListener(null);
        circleView4View = null;
        imageAlbumView.setOnClickListener(null);
        imageAlbumView = null;
        imageCameraView.setOnClickListener(null);
        imageCameraView = null;
    }
}
