/*
 * Removes any character that is not an ASCII letter or digit from the serial number input during
 * typing and puts the cursor after the cleaned text.
 */
package app.ui.panel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;

import java.util.regex.Pattern;

/**
 * 序列号
 */
public class DeviceSerialSanitizer implements TextWatcher {
    public final EditText owner;

    public DeviceSerialSanitizer(FragmentAppDeviceCenter fragmentAppDeviceCenter, EditText deviceSerialInput) {
        this.owner = deviceSerialInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        String filteredStr = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
        if (!str.equals(filteredStr)) {
            // Rewrites only when something was removed; the re-entrant onTextChanged from setText
            // then finds nothing to strip. "12-34 56" becomes "123456" with the cursor at 6.
            owner.setText(filteredStr);
            owner.setSelection(filteredStr.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
