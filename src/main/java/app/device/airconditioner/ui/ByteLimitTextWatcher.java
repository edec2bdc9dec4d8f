/*
 * Caps a custom name typed into an EditText. After each edit the trimmed text is measured in
 * bytes; above 15, the field is reset to q.b(temp, 15) with the cursor at the end.
 */
package app.device.airconditioner.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import b.g.e.q;

import com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketACCustom;

/**
 * 名称超过15字节时截断
 */
public class ByteLimitTextWatcher implements TextWatcher {
    public final EditText editText;

    public ByteLimitTextWatcher(ActivityDeviceAirConditionerSocketACCustom custom, EditText etCustomName) {
        this.editText = etCustomName;
    }


    @Override
    public void afterTextChanged(Editable editable) {

        String temp = editable.toString().trim();
        // getBytes uses the default charset, which is UTF-8 on Android. Five CJK characters at 3
        // bytes each make 15 and pass; six make 18 and trigger the reset.
        if (temp.getBytes().length > 15) {
            String substring = q.b(temp, 15);
            editText.setText(substring);
            editText.setSelection(substring.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
