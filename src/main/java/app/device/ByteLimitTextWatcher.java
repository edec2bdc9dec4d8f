/*
 * Limits an EditText's trimmed content to 30 bytes: whenever an edit goes over, it writes a
 * shortened string back and places the cursor at its end.
 */
package app.device;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import b.g.e.q;

import com.fenmedex.app.FragmentChildList;

/**
 * 实现文本输入框按字节控制字符串长度的逻辑
 *
 */
public class ByteLimitTextWatcher implements TextWatcher {

    public final EditText editText;

    public ByteLimitTextWatcher(FragmentChildList fragmentChildList, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        //得到新字符串
        String text = editable.toString().trim();

        final int maxLength = 30;

        // Bytes are counted in the default charset, UTF-8 on Android, so 11 Chinese characters
        // make 33 bytes and get cut, while 30 ASCII letters do not.
        if (text.getBytes().length > maxLength) {

            String newText = q.b(text, maxLength);

            //截取新字符串
            editText.setText(newText);
            editText.setSelection(newText.length());
        }
    }
}
