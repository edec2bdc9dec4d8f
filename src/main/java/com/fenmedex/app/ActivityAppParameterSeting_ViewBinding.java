/*
 * Connects ActivityAppParameterSeting's public view fields and handler methods to views in its
 * layout. The constructor looks up each required id and casts it to the field's type. It attaches
 * debouncing click listeners, or a checked-change listener for the switch, that forward to the
 * activity's handlers. Each view that gets a listener is also kept in a field of its own, so
 * unbind can detach every listener after nulling the activity's fields.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityAppParameterSeting_ViewBinding implements Unbinder {
  public ActivityAppParameterSeting target;

  /**
   * Views that carry listeners are kept here so unbind can remove those listeners after the
   * activity's fields are nulled.
   */
  public View viewLayoutCorrectionTemp;

  public View viewLayoutScreenLight;

  public View viewLayoutScreenRestLight;

  public View viewLayoutTempAlw;

  public View viewSwitchLock;

  public View viewLayoutSleepTime;

  public View viewLayoutTimeZone;

  public View viewImageComplete;

  public ActivityAppParameterSeting_ViewBinding(ActivityAppParameterSeting target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id and is used in the error
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp' and method 'onCorrectionTempClicked'");
    target.mLayoutCorrectionTemp = Utils.castView(view, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
    viewLayoutCorrectionTemp = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap opens only
    // one bottom sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCorrectionTempClicked();
      }
    });
    // Label views get no listener; the activity only writes their text.
    target.mTextTempCorrection = Utils.findRequiredViewAsType(source, R.id.textTempCorrection, "field 'mTextTempCorrection'", TextView.class);
    target.mTextTempAlw = Utils.findRequiredViewAsType(source, R.id.textTempAlw, "field 'mTextTempAlw'", TextView.class);
    target.mTextScreenLight = Utils.findRequiredViewAsType(source, R.id.textScreenLight, "field 'mTextScreenLight'", TextView.class);
    target.mTextScreenRestLight = Utils.findRequiredViewAsType(source, R.id.textScreenRestLight, "field 'mTextScreenRestLight'", TextView.class);
    target.mTextSleepTimer = Utils.findRequiredViewAsType(source, R.id.textSleepTimer, "field 'mTextSleepTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutScreenLight, "field 'mLayoutScreenLight' and method 'onScreenLightClicked'");
    target.mLayoutScreenLight = Utils.castView(view, R.id.layoutScreenLight, "field 'mLayoutScreenLight'", LinearLayout.class);
    viewLayoutScreenLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenLightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutScreenRestLight, "field 'mLayoutScreenRestLight' and method 'onScreenRestLightClicked'");
    target.mLayoutScreenRestLight = Utils.castView(view, R.id.layoutScreenRestLight, "field 'mLayoutScreenRestLight'", LinearLayout.class);
    viewLayoutScreenRestLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenRestLightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTempAlw, "field 'mLayoutTempAlw' and method 'onTempAlwClicked'");
    target.mLayoutTempAlw = Utils.castView(view, R.id.layoutTempAlw, "field 'mLayoutTempAlw'", LinearLayout.class);
    viewLayoutTempAlw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTempAlwClicked();
      }
    });
    // Only the boolean is forwarded; the activity does not receive the CompoundButton itself.
    view = Utils.findRequiredView(source, R.id.switchLock, "field 'mSwitchLock' and method 'onCheckedChanged'");
    target.mSwitchLock = Utils.castView(view, R.id.switchLock, "field 'mSwitchLock'", SwitchCompat.class);
    viewSwitchLock = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    // Assigned without a listener; onCreate only toggles its visibility from the child_lock extra.
    target.mLayoutLock = Utils.findRequiredViewAsType(source, R.id.layoutLock, "field 'mLayoutLock'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutSleepTime, "field 'mLayoutSleepTime' and method 'onSleepTimeClicked'");
    target.mLayoutSleepTime = Utils.castView(view, R.id.layoutSleepTime, "field 'mLayoutSleepTime'", LinearLayout.class);
    viewLayoutSleepTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSleepTimeClicked();
      }
    });
    target.mTextTimeZone = Utils.findRequiredViewAsType(source, R.id.textTimeZone, "field 'mTextTimeZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTimeZone, "field 'mLayoutTimeZone' and method 'onLayoutTimeZoneClicked'");
    target.mLayoutTimeZone = Utils.castView(view, R.id.layoutTimeZone, "field 'mLayoutTimeZone'", LinearLayout.class);
    viewLayoutTimeZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutTimeZoneClicked();
      }
    });
    // Bound only to a method, with no field. This id is looked up in the activity's layout, not in
    // the views the dialogs inflate.
    view = Utils.findRequiredView(source, R.id.imageComplete, "method 'onCompleteClicked'");
    viewImageComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAppParameterSeting target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mLayoutCorrectionTemp = null;
    target.mTextTempCorrection = null;
    target.mTextTempAlw = null;
    target.mTextScreenLight = null;
    target.mTextScreenRestLight = null;
    target.mTextSleepTimer = null;
    target.mLayoutScreenLight = null;
    target.mLayoutScreenRestLight = null;
    target.mLayoutTempAlw = null;
    target.mSwitchLock = null;
    target.mLayoutLock = null;
    target.mLayoutSleepTime = null;
    target.mTextTimeZone = null;
    target.mLayoutTimeZone = null;

    // Removing the listeners ends the views' references back to the activity through the anonymous
    // listeners.
    viewLayoutCorrectionTemp.setOnClickListener(null);
    viewLayoutCorrectionTemp = null;
    viewLayoutScreenLight.setOnClickListener(null);
    viewLayoutScreenLight = null;
    viewLayoutScreenRestLight.setOnClickListener(null);
    viewLayoutScreenRestLight = null;
    viewLayoutTempAlw.setOnClickListener(null);
    viewLayoutTempAlw = null;
    ((CompoundButton) viewSwitchLock).setOnCheckedChangeListener(null);
    viewSwitchLock = null;
    viewLayoutSleepTime.setOnClickListener(null);
    viewLayoutSleepTime = null;
    viewLayoutTimeZone.setOnClickListener(null);
    viewLayoutTimeZone = null;
    viewImageComplete.setOnClickListener(null);
    viewImageComplete = null;
  }
}
