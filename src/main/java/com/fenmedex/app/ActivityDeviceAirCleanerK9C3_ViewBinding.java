/*
 * Connects the K9C3 air cleaner screen's views to the activity's fields and sends clicks on its
 * four buttons to the activity's OnClickListener method. The constructor looks up each view by id
 * in the source hierarchy, casts it, and stores it on the target. The four button views are also
 * kept in this object's own fields, so unbind can detach their listeners after the target's fields
 * are cleared. unbind works once: it nulls the target reference first, so a second call finds null
 * and throws.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.util.MyScrollView;
import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirCleanerK9C3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  public ActivityDeviceAirCleanerK9C3 target;

  /**
   * Kept only so unbind can remove this button's click listener; the activity's button field is
   * nulled separately.
   */
  public View viewButtonTime;

  public View viewButtonMode;

  public View viewButtonPower;

  public View viewButtonWind;

  public ActivityDeviceAirCleanerK9C3_ViewBinding(final ActivityDeviceAirCleanerK9C3 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // class. The quoted text names the field in that error.
    target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.MyGridView, "field 'mMyGridView'", GridView.class);
    target.mpm25TextView = Utils.findRequiredViewAsType(source, R.id.pm25Textview, "field 'mpm25TextView'", TextView.class);
    target.mModeTextView = Utils.findRequiredViewAsType(source, R.id.ModeTextView, "field 'mModeTextView'", TextView.class);
    target.mWindTextView = Utils.findRequiredViewAsType(source, R.id.WindTextView, "field 'mWindTextView'", TextView.class);
    // Buttons are found and cast in two steps because the same view fills the field and also
    // receives the click handler, which is why the error text names both.
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mbuttonMode' and method 'OnClickListener'");
    target.mbuttonMode = Utils.castView(view, R.id.buttonMode, "field 'mbuttonMode'", Button.class);
    viewButtonMode = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call the same target method with the clicked view, so the view's id is
        // the only thing that tells them apart.
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWind, "field 'mbuttonWind' and method 'OnClickListener'");
    target.mbuttonWind = Utils.castView(view, R.id.buttonWind, "field 'mbuttonWind'", Button.class);
    viewButtonWind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mbuttonPower' and method 'OnClickListener'");
    target.mbuttonPower = Utils.castView(view, R.id.buttonPower, "field 'mbuttonPower'", Button.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTime, "field 'mbuttonTime' and method 'OnClickListener'");
    target.mbuttonTime = Utils.castView(view, R.id.buttonTime, "field 'mbuttonTime'", Button.class);
    viewButtonTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mAirQualityTextView = Utils.findRequiredViewAsType(source, R.id.AirQualityTextView, "field 'mAirQualityTextView'", TextView.class);
    target.mPowerOnTextView = Utils.findRequiredViewAsType(source, R.id.PowerOnTextView, "field 'mPowerOnTextView'", TextView.class);
    target.mPowerOffTextView = Utils.findRequiredViewAsType(source, R.id.PowerOffTextView, "field 'mPowerOffTextView'", TextView.class);
    target.leftNumber = Utils.findRequiredViewAsType(source, R.id.pm25TextviewLeftNumber, "field 'leftNumber'", TextView.class);
    target.mturnwhere = Utils.findRequiredViewAsType(source, R.id.turnwhere, "field 'mturnwhere'", ImageView.class);
    target.mscrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mscrollview'", MyScrollView.class);
    target.imageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'imageRing'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it, so the fields below can still be reached
    // while a repeat call sees null.
    ActivityDeviceAirCleanerK9C3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.mMyGridView = null;
    target.mpm25TextView = null;
    target.mModeTextView = null;
    target.mWindTextView = null;
    target.mbuttonMode = null;
    target.mbuttonWind = null;
    target.mbuttonPower = null;
    target.mbuttonTime = null;
    target.mAirQualityTextView = null;
    target.mPowerOnTextView = null;
    target.mPowerOffTextView = null;
    target.leftNumber = null;
    target.mturnwhere = null;
    target.mscrollview = null;
    target.imageRing = null;

    // The anonymous listeners capture the target, so they are removed here as well as the stored
    // views.
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonWind.setOnClickListener(null);
    viewButtonWind = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonTime.setOnClickListener(null);
    viewButtonTime = null;
  }
}
