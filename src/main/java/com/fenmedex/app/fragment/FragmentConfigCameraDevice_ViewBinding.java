/*
 * Binds a FragmentConfigCameraDevice's Wi-Fi name and password fields and its two buttons from the
 * inflated view, and undoes that binding in unbind. The generate button reads both fields. An
 * empty password first goes through a confirmation dialog whose OK button passes the values to
 * onScanConfirmed. A non-empty password goes straight to startScanConfig. Both button views are
 * kept so unbind can remove their listeners.
 */
package com.fenmedex.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.util.StringUtils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class FragmentConfigCameraDevice_ViewBinding implements Unbinder {
   public FragmentConfigCameraDevice target;

   public View viewGenerateQrCodes;

   public View viewChangeWifi;

   public FragmentConfigCameraDevice_ViewBinding(final FragmentConfigCameraDevice target, View source) {
      this.target = target;

      View view;
      target.ssid = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'ssid'", EditText.class);
      target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
      // The clicked view is kept in a field so that unbind can reach the same instance and detach
      // the listener, which holds a reference to target.
      view = Utils.findRequiredView(source, R.id.buttonEnerateQRCodes, "method 'onViewClicked'");
      viewGenerateQrCodes = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Both values are read when the button is pressed, so the dialog's OK lambda uses what
            // was typed at that moment, not at the moment OK is tapped.
            String password = target.password.getText().toString();
            String ssid = StringUtils.getText(target.ssid);
            if (TextUtils.isEmpty(password)) {
               // ask before generating a code for a network without password
               AlertDialog.Builder builder = new AlertDialog.Builder(target.requireContext());
               builder.setTitle(R.string.dialog_title_warning);
               builder.setMessage(R.string.msg_warning_wifi_password_empty);
               // Because the dialog is not cancelable, it closes only through Cancel, which does
               // nothing further, or through OK.
               builder.setCancelable(false);
               builder.setNegativeButton(android.R.string.cancel, null);
               builder.setPositiveButton(android.R.string.ok,
                       (dialog, which) -> target.onScanConfirmed(ssid, password, dialog, which));
               builder.show();
            } else {
               target.startScanConfig(ssid, password, 1);
            }
         }
      });
      view = Utils.findRequiredView(source, R.id.buttonChangeWifi, "method 'onButtonChangeWifiClicked'");
      viewChangeWifi = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onButtonChangeWifiClicked();
         }
      });
   }

   @Override
   public void unbind() {
      FragmentConfigCameraDevice target = this.target;
      // target is nulled on the first call, so a second unbind throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ssid = null;
      target.password = null;

      viewGenerateQrCodes.setOnClickListener(null);
      viewGenerateQrCodes = null;
      viewChangeWifi.setOnClickListener(null);
      viewChangeWifi = null;
   }
}
