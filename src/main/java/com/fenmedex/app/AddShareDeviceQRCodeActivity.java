/*
 * Lets the user add a shared device from a QR code scanned by the camera, a QR image picked from
 * storage, or a code typed into a dialog. Camera scans and decoded images both end in
 * onScanQRCodeSuccess, which sorts the text by pattern. URL-like strings go to DeepLink, and
 * device IDs and the listed code formats open ActivityAppDeviceAdd under request 177. Anything
 * else shows a message before scanning restarts. Typed codes skip that sorting and go straight to
 * AddSharedDevicesActivity, and the camera is started in onResume, stopped in onPause and released
 * in onDestroy.
 */
package com.fenmedex.app;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import b.g.e.q;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.RegexUtils;
import com.fenmedex.app.activity.AddSharedDevicesActivity;
import com.fenmedex.tiancheng.R;
import com.shared.app.InputCodeWatcher;
import app.common.core.base.deeplink.DeepLink;
import app.device2.BitmapLoader;
import e.k.a.http.PermissionRequester;

import app.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.regex.Pattern;

/**
 * 通过扫描二维码添加分享设备
 */
public class AddShareDeviceQRCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {

    /**
     * Filled by the generated view binding during ButterKnife.bind in onCreate, so these are null
     * before that call and again after unbind.
     */
    public ZXingView mZXingView;
    public TextView mTextInputCode;
    public View mHandsInputShareCode;

    /**
     * Holds the most recent scanned, decoded or typed code; each scan result and each dialog
     * commit overwrites it.
     */
    public String shareCode;

    /**
     * Click handler that the view binding wires to the close button, the manual-entry view and the
     * photo picker; the view id picks the action, and any other id does nothing.
     */
    public void OnClivkListener(View v) {
        switch (v.getId()) {
            case R.id.ZXingClose:
                finish();
                break;
            case R.id.handsInputShareCode:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = View.inflate(this, R.layout.share_device_input_code, null);
                EditText inputCodeEditText = inflate.findViewById(R.id.inputCodeEditText);
                Button inputCommitButton = inflate.findViewById(R.id.inputCommitButton);
                // The button starts disabled; any later change to its state is left to
                // InputCodeWatcher, which is given the button.
                inputCommitButton.setEnabled(false);
                inputCodeEditText.addTextChangedListener(new InputCodeWatcher(this, inputCommitButton));
                // 以输入布局作为对话框内容
                builder.setView(inflate);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The field is read when the button is clicked, and the text goes to
                // AddSharedDevicesActivity as the "code" extra without the pattern checks that
                // scanned codes pass through; this activity and the dialog are then both closed.
                inputCommitButton.setOnClickListener((View view) -> {
                    shareCode = StringUtils.getText(inputCodeEditText);
                    Bundle bundle = new Bundle();
                    bundle.putString("code", shareCode);
                    Intent intent = new Intent(this, AddSharedDevicesActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    alertDialog.dismiss();
                });
                break;
            case R.id.photoSeleteCode:
                // The picker opens only from the permission success callback, and its answer comes
                // back to onActivityResult under request code 1.
                new PermissionRequester()
                        .requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .as(q.<Boolean>a(this, Lifecycle.Event.ON_DESTROY))
                        .subscribe((Boolean b) -> {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, 1);
                        }, (Throwable error) -> {
                            Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        });
                break;
        }
    }


    /**
     * 扫描到二维码后的操作
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Branches are tried in order, and each Pattern.compile check must match the whole string:
        // "123456789012" fails the URL test and matches twelve digits, while "KHJA-123456-ABCDE"
        // reaches the third code pattern.
        Logger.i(result, new Object[0]);
        shareCode = result;
        if (RegexUtils.isMatch("[a-zA-z]+://[^\\s]*", shareCode)) {
            //扫描到的是深度连接
            DeepLink.uri = Uri.parse(result);
            // When DeepLink.handle returns false the activity stays open and scanning restarts at
            // the end.
            if (DeepLink.handle(this)) {
                finish();
            }
        } else if (Pattern.compile("[0-9]{12}").matcher(shareCode).matches()) {
            //设备ID
            goDeviceAdd(shareCode);
            // Returning skips the scan restart because the add screen is opened for result, and
            // either outcome under 177 closes this activity.
            return;
        } else if (Pattern.compile("[A-Z0-9]{20}").matcher(shareCode).matches()
                || Pattern.compile("KHJ-[0-9]{6}-[A-Z]{5}").matcher(shareCode).matches()
                || Pattern.compile("KHJ[A-Z]-[0-9]{6}-[A-Z]{5}").matcher(shareCode).matches()) {
            goDeviceAdd(shareCode);
            return;
        } else {
            q.a(this, getString(R.string.text_unrecognized));
        }
        // This runs after every branch except the device add ones, including the one that has just
        // finished the activity.
        mZXingView.startSpot();
    }

    /**
     * Starts the add screen with the code as the "dev_id" extra; its result is handled under
     * request code 177 in onActivityResult.
     */
    private void goDeviceAdd(String devId) {
        Intent intent = new Intent(this, ActivityAppDeviceAdd.class);
        intent.putExtra("dev_id", devId);
        startActivityForResult(intent, 177);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }
    @Override
    public void onScanQRCodeOpenCameraError() {
        //打开相机失败
        Toast.makeText(this, getString(R.string.error_opening_camera), Toast.LENGTH_SHORT).show();
    }

    // 1：从相册选择图片返回；177：添加设备返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 177:
                // Both outcomes close this screen; only on RESULT_OK is the returned Intent passed
                // back to this activity's caller with RESULT_OK.
                if (resultCode != RESULT_OK) {
                    finish();
                } else {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = BitmapLoader.loadFromIntent(data, this);
                    // Each failure ends with its own toast and no retry: either the image cannot
                    // be loaded, or it holds no readable QR code.
                    if (bitmap == null) {
                        Toast.makeText(this, getString(R.string.choose_to_fail),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String value = QRCodeDecoder.syncDecodeQRCode(bitmap);
                    Log.i("syncDecodeQRCode", "  value=" + value);
                    if (value == null) {
                        Toast.makeText(this, getString(R.string.the_two_dimensional_is_not_recognized),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Decoded text goes through the same sorting as a live camera scan.
                    onScanQRCodeSuccess(value);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_device_qrcode);
        ButterKnife.bind(this);
        // Binding must already have run, since ButterKnife.bind is what sets mZXingView; startSpot
        // begins recognition, while the camera itself is opened in onResume.
        mZXingView.setDelegate(this);
        mZXingView.startSpot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mZXingView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mZXingView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        mZXingView.startCamera();
    }

}
