/*
 * Binds the Wi-Fi configuration fragment's views into its fields and sends clicks on three buttons
 * to its onViewClicked. The constructor finds each view by id in the source view and keeps the
 * three clickable views so unbind can detach their listeners. Unbind must run at most once: it
 * clears the target reference first, so a second call throws IllegalStateException, and then nulls
 * every bound field and stored view.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentConfigDeviceWifi_ViewBinding implements Unbinder {

  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public FragmentConfigDeviceWifi target;

  /**
   * Kept separately because unbind nulls the fragment's fields but still needs this view to remove
   * its click listener.
   */
  public View viewChangeWifi;

  public View viewButtonConfig;

  public View viewConfigHelp;

  public FragmentConfigDeviceWifi_ViewBinding(final FragmentConfigDeviceWifi target, View source) {
    this.target = target;
    // Throws if no view with this id exists or it is not an ImageView; the description string
    // names the field in that error.
    target.wifiState = Utils.findRequiredViewAsType(source, R.id.wifiState, "field 'wifiState'", ImageView.class);
    View temState;
    // Looked up first as a plain View so the same instance is cast into the field, given the
    // listener and stored for unbind.
    temState = Utils.findRequiredView(source, R.id.change_wifi, "field 'changeWifi' and method 'onViewClicked'");
    target.changeWifi = Utils.castView(temState, R.id.change_wifi, "field 'changeWifi'", Button.class);
    viewChangeWifi = temState;
    // All three buttons share onViewClicked, so that method must tell them apart by the id of the
    // view it receives.
    temState.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    temState = Utils.findRequiredView(source, R.id.buttonConfig, "field 'buttonConfig' and method 'onViewClicked'");
    target.buttonConfig = Utils.castView(temState, R.id.buttonConfig, "field 'buttonConfig'", Button.class);
    viewButtonConfig = temState;
    temState.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.ssid = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'ssid'", EditText.class);
    temState = Utils.findRequiredView(source, R.id.ConfigHelp, "field 'mConfigHelp' and method 'onViewClicked'");
    target.mConfigHelp = Utils.castView(temState, R.id.ConfigHelp, "field 'mConfigHelp'", Button.class);
    viewConfigHelp = temState;
    temState.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutSsid = Utils.findRequiredViewAsType(source, R.id.layoutSsid, "field 'mLayoutSsid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentConfigDeviceWifi target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiState = null;
    target.changeWifi = null;
    target.password = null;
    target.buttonConfig = null;
    target.tips = null;
    target.ssid = null;
    target.mConfigHelp = null;
    target.mLayoutSsid = null;

    // Each stored view has its listener removed and is then dropped, so the binding holds no views
    // after unbind.
    viewChangeWifi.setOnClickListener(null);
    viewChangeWifi = null;
    viewButtonConfig.setOnClickListener(null);
    viewButtonConfig = null;
    viewConfigHelp.setOnClickListener(null);
    viewConfigHelp = null;
  }
}
