/*
 * Connects the air-cleaner screen's views to the fields of ActivityIntelligenceAirCleaner by
 * finding each one by resource id in the source view. It also sends clicks on the mode, wind,
 * power and time buttons to the activity's single OnClickListener method, each through a
 * debouncing listener. The constructor does every lookup and sets up every listener; unbind undoes
 * that work by nulling the activity's view fields and removing the four listeners. The button
 * views are also kept in this object's own fields, so unbind can still reach them after the
 * activity's fields are cleared. unbind works once; a second call throws.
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

public class ActivityIntelligenceAirCleaner_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a repeated unbind is detected.
   */
  public ActivityIntelligenceAirCleaner target;

  /**
   * Kept only so unbind can remove the click listener; each of these four fields is nulled there.
   */
  public View modeButtonView;
  public View windButtonView;
  public View powerButtonView;
  public View timeButtonView;

  /**
   * Every lookup is required, so the layout must contain each listed id with a view of the
   * matching type, or the lookup fails with an error that uses the quoted description string.
   */
  public ActivityIntelligenceAirCleaner_ViewBinding(ActivityIntelligenceAirCleaner target,
                                                    View source) {
    this.target = target;

    View view;
    target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.MyGridView, "field 'mMyGridView'", GridView.class);
    target.mpm25TextView = Utils.findRequiredViewAsType(source, R.id.pm25Textview, "field 'mpm25TextView'", TextView.class);
    target.mModeTextView = Utils.findRequiredViewAsType(source, R.id.ModeTextView, "field 'mModeTextView'", TextView.class);
    target.mWindTextView = Utils.findRequiredViewAsType(source, R.id.WindTextView, "field 'mWindTextView'", TextView.class);
    // Each button is first found as a plain view and then cast, so the same object is both stored
    // on the activity and given the click listener.
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mbuttonMode' and method 'OnClickListener'");
    target.mbuttonMode = Utils.castView(view, R.id.buttonMode, "field 'mbuttonMode'", Button.class);
    modeButtonView = view;
    // All four buttons call the same target.OnClickListener, so that method has to tell them apart
    // by the view it receives; the debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWind, "field 'mbuttonWind' and method 'OnClickListener'");
    target.mbuttonWind = Utils.castView(view, R.id.buttonWind, "field 'mbuttonWind'", Button.class);
    windButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mbuttonPower' and method 'OnClickListener'");
    target.mbuttonPower = Utils.castView(view, R.id.buttonPower, "field 'mbuttonPower'", Button.class);
    powerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTime, "field 'mbuttonTime' and method 'OnClickListener'");
    target.mbuttonTime = Utils.castView(view, R.id.buttonTime, "field 'mbuttonTime'", Button.class);
    timeButtonView = view;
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
  }

  @Override
  public void unbind() {
    ActivityIntelligenceAirCleaner target = this.target;
    // After the first unbind, target is null, so this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity with no references to the bound views once it is
    // unbound.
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

    // Listeners are removed through this object's saved views, because the matching button fields
    // on the activity were already nulled above.
    modeButtonView.setOnClickListener(null);
    modeButtonView = null;
    windButtonView.setOnClickListener(null);
    windButtonView = null;
    powerButtonView.setOnClickListener(null);
    powerButtonView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
  }
}
