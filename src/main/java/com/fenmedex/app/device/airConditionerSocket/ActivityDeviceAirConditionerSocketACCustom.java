/*
 * Lists four buttons whose short taps do nothing and whose long press opens a bottom popup with
 * rename, learn and cancel entries. Rename closes the popup and opens a dialog that rejects blank
 * names, while cancel only closes the popup. The image cancel button finishes the activity.
 * mButtonList must be filled by ButterKnife.bind before the loops in onCreate run, since both of
 * them index into it.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import common.widget.helper.AccessibilityHelper;

import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseActivity;
import app.device.airconditioner.ui.ByteLimitTextWatcher;

import java.util.List;

public class ActivityDeviceAirConditionerSocketACCustom extends BaseActivity {

    public List<Button> mButtonList;

    /**
     * Gives the button an empty click handler, so a short tap has no effect while the long press
     * below still works.
     */
    public static void setNoOpClickListener(Button button, int i) {
        button.setOnClickListener(v -> {
        });

    }

    public void onImageButtonCancelClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_ac_custom);
        ButterKnife.bind(this);
        for (int i = 0; i < mButtonList.size(); i++) {
            setNoOpClickListener(mButtonList.get(i), i);
        }
        // ViewCollections.run applies the action to each button together with its index, here
        // attaching the long-press popup.
        ViewCollections.run(mButtonList, (Button button, int index) -> {
            button.setOnLongClickListener(v -> {
                View view = View.inflate(this, R.layout.activity_air_contioner_socket_custom_popwindows, null);
                TextView textChangeName = view.findViewById(R.id.textChangeName);
                TextView textStudy = view.findViewById(R.id.textStudy);
                TextView textCancel = view.findViewById(R.id.textCancel);

                // The popup spans the screen width, wraps its height and is focusable, so it takes
                // focus and can be closed by touching outside it or pressing back.
                PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
                popupWindow.setOnDismissListener(() -> {
                    AccessibilityHelper.setBackgroundAlpha(asAppCompatActivity(), 1);
                });
                // The first button serves only as the anchor that supplies the window.
                // Gravity.BOTTOM with zero offsets places the popup at the bottom of the screen.
                popupWindow.showAtLocation(mButtonList.get(0), Gravity.BOTTOM, 0, 0);
                textCancel.setOnClickListener(v1 -> {
                    popupWindow.dismiss();
                });
                textChangeName.setOnClickListener(v1 -> {
                    popupWindow.dismiss();
                    showRenameDialog();

                });
                textStudy.setOnClickListener(v1 -> {
                });
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the short click, which goes to the empty handler.
                return false;
            });
        });
    }

    public final void showRenameDialog() {
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(this).inflate(R.layout.activity_app_device_name_modify, null);
        TextView mTextMsg = view.findViewById(R.id.textMsg);
        EditText mEditName = view.findViewById(R.id.name);
        TextView mButtonCancel = view.findViewById(R.id.cancel);
        TextView mButtonConfirm = view.findViewById(R.id.confirm);

        mTextMsg.setVisibility(View.VISIBLE);
        mTextMsg.setText(R.string.text_nitify_custom_name);

        // Use the inflated layout as the dialog's custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dlg = builder.create();

        dlg.show();

        mEditName.addTextChangedListener(new ByteLimitTextWatcher(this, mEditName));

        mButtonCancel.setOnClickListener(v2 -> dlg.dismiss());

        mButtonConfirm.setOnClickListener(v3 -> {
            String text = mEditName.getText().toString().trim();

            // The text is trimmed first, so input made only of spaces also fails this check, shows
            // the error and keeps the dialog open.
            if (TextUtils.isEmpty(text)) {
                mEditName.requestFocus();
                mEditName.setError(getString(R.string.msg_error_cannot_be_empty));
                return;
            }

            dlg.dismiss();
        });
    }
}
