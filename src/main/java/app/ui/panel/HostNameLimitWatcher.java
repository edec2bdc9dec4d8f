/*
 * Limits the trimmed host name to 15 bytes, replacing longer text with q.b(editStr, 15) and moving
 * the cursor to its end.
 */
package app.ui.panel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import b.g.e.q;

import com.fenmedex.app.fragment.KP5C3HostSubDeviceFragment;

public class HostNameLimitWatcher implements TextWatcher {
    public final EditText owner;

    public HostNameLimitWatcher(KP5C3HostSubDeviceFragment KP5C3HostSubDeviceFragment, EditText tv) {
        this.owner = tv;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editStr = s.toString().trim();
        // Bytes use the default charset, UTF-8 on Android: five three-byte characters give 15 and
        // pass, six give 18 and are cut.
        byte[] strBytes = editStr.getBytes();

        // 15个字节以内
        int len = 15;
        if (strBytes.length > len) {
            String str = q.b(editStr, len);
            owner.setText(str);
            owner.setSelection(str.length());
        }
    }
}
