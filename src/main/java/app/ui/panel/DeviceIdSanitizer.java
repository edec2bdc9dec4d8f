/*
 * Strips every character other than ASCII letters and digits from the device id input as the user
 * types, keeping the cursor at the end of the text.
 */
package app.ui.panel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenmedex.app.fragment.FragmentAppDeviceCenter;

import java.util.regex.Pattern;

public class DeviceIdSanitizer implements TextWatcher {
    public final EditText owner;

    public DeviceIdSanitizer(FragmentAppDeviceCenter fragmentAppDeviceCenter, EditText deviceMacInput) {
        this.owner = deviceMacInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        String filteredStr = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
        if (!str.equals(filteredStr)) {
            // setText calls onTextChanged again, but the cleaned text then equals its own filtered
            // form and the guard stops the loop; "AB:12" becomes "AB12" with the cursor at 4.
            owner.setText(filteredStr);
            owner.setSelection(filteredStr.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
