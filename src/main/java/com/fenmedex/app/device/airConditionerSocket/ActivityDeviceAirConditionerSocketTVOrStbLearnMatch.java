/*
 * Matches a TV or set-top box to an IR code by trial: the user sends a test key from the current
 * candidate code, then reports whether the device reacted. No response moves to the next candidate
 * and ends in a dialog that closes the screen after the last one. A reported match asks the
 * server, through ir_next_xh_list_get, for a narrower list. The reply either starts the next of
 * three test keys on that list or saves the result with setStbIrLib or setTvIrLib, after which
 * waitForLearnResult shows a final dialog. codes, currentIndex and stepIndex are the state these
 * handlers share and change.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.api.GroupRequests;
import app.jsonrpc.JsonRpcClient;
import app.net.params.DeviceCreateRequest;
import app.net.params.DeviceInfoRequest;
import app.net.params.DeviceInfoSaveRequest;
import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.tiancheng.R;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketTVOrStbLearnMatch extends BaseActivity {

    public TimerData device;

    /**
     * Holds the candidate codes. It is replaced by the server's xh_list whenever a match narrows
     * the search, so it is not always the intent's list.
     */
    public JSONArray codes;
    public String brand;

    /**
     * Zero-based position in codes of the candidate under test; it is shown to the user as
     * currentIndex + 1.
     */
    public int currentIndex = 0;

    public ImageView mImageAction;
    public LinearLayout mLayoutCode;
    public CardView mCardView;
    public TextView mTextPage;
    public Button mButtonNoResponse;
    public Button mButtonMatchSuccess;
    public LinearLayout mLayoutResponse;
    public TextView mTextActionName;
    public TextView mTextCurrentModel;
    public TextView mTextTips;

    /**
     * Read from the ir_type extra, with -1 when absent. A value of 3 takes the set-top-box save
     * path, and every other value takes the TV path.
     */
    public int irType;
    /**
     * keyCodes, imageResIds and actionNames are parallel arrays indexed by stepIndex. They must
     * stay the same length, since only keyCodes.length bounds stepIndex.
     */
    public int[] keyCodes;
    public int[] imageResIds;
    public String[] actionNames;

    // index of the key currently being tested in keyCodes
    public int stepIndex = 0;

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_conditioner_socket_tv_or_stb_learn_match);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        String codeLib = intent.getStringExtra("model");
        device = intent.getParcelableExtra("device");
        irType = intent.getIntExtra("ir_type", -1);


        // Malformed JSON in the model extra gives an empty list, so the page shows a total of 0
        // instead of the screen failing.
        try {
            codes = new JSONArray(codeLib);
        } catch (JSONException e) {
            codes = new JSONArray();
            e.printStackTrace();
        }


        // zero-pad the current model number to the width of the total count
        String formatStr;
        // Pads the shown position to the digit count of the total. With 25 codes the format is
        // %02d, so the first candidate shows as 01; with 120 codes it shows as 001.
        if (codes.length() >= 100) {
            formatStr = "%03d";
        } else if (codes.length() >= 10) {
            formatStr = "%02d";
        } else {
            formatStr = "%d";
        }
        mTextCurrentModel.setText(String.format(Locale.getDefault(), formatStr, currentIndex + 1));
        mTextPage.setText(String.format(Locale.getDefault(), getString(R.string.text_a_total_of), codes.length()));

        // Defines three test steps with one key per step; the icon and action name at the same
        // index go with that key.
        keyCodes = new int[]{4358, 8451, 8452};
        imageResIds = new int[]{R.drawable.icon_menu_normal, R.drawable.icon_add_normal, R.drawable.icon_reduce_normal};
        actionNames = new String[]{getString(R.string.text_menu), getString(R.string.text_volume_add), getString(R.string.text_volume_reduce)};

    }

    public void onLayoutCodeClicked() {
        // Highlights the code row until the user answers; both answer handlers clear the
        // highlight.
        mLayoutCode.setSelected(true);
        // Sends the current step's key code together with the current candidate code, with
        // device.title and device.code identifying the device. A loading indicator covers the
        // call, and only success reveals the answer buttons and hides the tip.
        GroupRequests.sendIrKey(device.title, device.code, irType, brand, codes.optString(currentIndex), keyCodes[stepIndex])
                .doOnSubscribe(ignored -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    mLayoutResponse.setVisibility(View.VISIBLE);
                    mTextTips.setVisibility(View.INVISIBLE);
                }, throwable -> {
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                    throwable.printStackTrace();
                });
    }

    public void onButtonNoResponseClicked() {
        mLayoutResponse.setVisibility(View.INVISIBLE);
        mTextTips.setVisibility(View.VISIBLE);
        mLayoutCode.setSelected(false);
        // Reaching the end of the list ends the flow. With 12 codes, a no-response at currentIndex
        // 11 shows a dialog that only its button can close, and that button closes the screen.
        if (currentIndex == codes.length() - 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_title_tips);
            builder.setMessage(getString(R.string.text_button_learn_failed));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.text_i_got_it), (dialog, which) -> finish());
            builder.show();
        } else {
            // Otherwise the next candidate is shown; the total stays the same because codes is
            // unchanged here.
            currentIndex++;

            String formatStr;
            if (codes.length() >= 100) {
                formatStr = "%03d";
            } else if (codes.length() >= 10) {
                formatStr = "%02d";
            } else {
                formatStr = "%d";
            }
            mTextCurrentModel.setText(String.format(Locale.getDefault(), formatStr, currentIndex + 1));
            mTextPage.setText(String.format(Locale.getDefault(), getString(R.string.text_a_total_of), codes.length()));
        }
    }

    public void onButtonMatchSuccessClicked() {
        mLayoutResponse.setVisibility(View.INVISIBLE);
        mTextTips.setVisibility(View.VISIBLE);
        mLayoutCode.setSelected(false);

        String deviceId = device.title;
        String brand = this.brand;
        // The request carries the device id, the brand, the matched candidate, the IR type, the
        // whole current candidate list and 0.
        JSONObject params = new JSONObject(new DeviceCreateRequest(deviceId, brand, codes.optString(currentIndex), irType, codes, 0));
        JsonRpcClient.instance.call("ir_mgr", "ir_next_xh_list_get", params)
                .doOnSubscribe(ignored -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    JSONArray xh_list = response.optJSONArray("xh_list");
                    String setXh = response.optString("last_pp");
                    String addXs = response.optString("last_xh");
                    // There are three outcomes. A single entry equal to last_xh saves the result,
                    // more entries while test keys remain narrow the search, and more entries at
                    // the last key save anyway. A missing or empty list, or a single entry that
                    // differs from last_xh, throws InternalErrorException instead.
                    if (xh_list != null && xh_list.length() >= 1) {

                        if (xh_list.length() == 1) {
                            if (TextUtils.equals(xh_list.optString(0), addXs)) {
                                //配对成功，保存配对结果
                                if (irType == 3) {
                                    setStbIrLib(setXh, addXs);
                                } else {
                                    setTvIrLib(setXh, addXs);
                                }
                            } else {
                                //出错！
                                throw new InternalErrorException();
                            }
                        }else if (stepIndex < keyCodes.length - 1) {
                            // Narrowing example: with 40 candidates at step 0 and a reply of 6,
                            // codes becomes those 6, the position resets to 1, and step 1's icon
                            // and action name appear. The stepIndex check before the increment
                            // keeps the new index inside all three arrays.
                            codes = xh_list;
                            currentIndex = 0;
                            stepIndex++;
                            mImageAction.setImageResource(imageResIds[stepIndex]);
                            mTextActionName.setText(actionNames[stepIndex]);
                            String formatStr;
                            if (codes.length() >= 100) {
                                formatStr = "%03d";
                            } else if (codes.length() >= 10) {
                                formatStr = "%02d";
                            } else {
                                formatStr = "%d";
                            }
                            mTextCurrentModel.setText(String.format(Locale.getDefault(), formatStr, currentIndex + 1));
                            mTextPage.setText(String.format(Locale.getDefault(), getString(R.string.text_a_total_of), codes.length()));
                        }else {
                            // At the last key with several candidates left, last_pp and last_xh
                            // are saved without checking them against xh_list.
                            if (irType == 3) {
                                setStbIrLib(setXh, addXs);
                            } else {
                                setTvIrLib(setXh, addXs);
                            }
                        }
                    } else {
                        throw new InternalErrorException();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                });


    }

    /**
     * Callers pass last_pp as serialCode and last_xh as brandCode. The request takes them in the
     * order brandCode, serialCode. The server reply is also stored locally through GroupRequests,
     * after which waitForLearnResult runs; a failed save shows only its error.
     */
    public final void setStbIrLib(String serialCode, String brandCode) {
        String deviceId = device.title;

        // The set-top-box save uses DeviceInfoSaveRequest; the TV save uses DeviceInfoRequest with
        // the same argument order.
        JSONObject params = new JSONObject(new DeviceInfoSaveRequest(deviceId, brandCode, serialCode));
        JsonRpcClient.instance.call("ir_mgr", "set_STB_ir_lib", params)
                .doOnSuccess(response -> {
                    GroupRequests.saveStbIrLib(deviceId, response);
                })
                .doOnSubscribe(ignored -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    waitForLearnResult();
                }, throwable -> {
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Mirrors setStbIrLib for a TV: the set_TV_ir_lib reply is stored through
     * GroupRequests.saveTvIrLib before waitForLearnResult runs, and a failure only shows its
     * error.
     */
    public final void setTvIrLib(String serialCode, String brandCode) {
        String deviceId = device.title;


        JSONObject params = new JSONObject(new DeviceInfoRequest(deviceId, brandCode, serialCode));
        JsonRpcClient.instance.call("ir_mgr", "set_TV_ir_lib", params)
                .doOnSuccess(response -> {
                    GroupRequests.saveTvIrLib(deviceId, response);
                })
                .doOnSubscribe(ignored -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindUntilDestroy())
                .subscribe(response -> {
                    waitForLearnResult();
                }, throwable -> {
                    q.a(asAppCompatActivity(), throwable.getLocalizedMessage());
                });
    }

    /**
     * Shows a non-cancelable progress dialog for five seconds, then replaces it with a dialog
     * whose button closes the screen. All the work happens in doOnSubscribe and map, so both
     * subscribe consumers are empty.
     */
    public final void waitForLearnResult() {

        ProgressDialog progressDialog = new ProgressDialog(asAppCompatActivity());
        progressDialog.setMessage(getString(R.string.text_remote_learn_wait_tips));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // The timer fires on an io thread, so observeOn moves the dialog work back to the main
        // thread, where Android requires view changes.
        Observable.timer(5L, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(t -> progressDialog.show())
                .observeOn(AndroidSchedulers.mainThread())
                .map((Long t) -> {
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(asAppCompatActivity());
                    builder.setTitle(R.string.dialog_title_tips);
                    builder.setMessage(getString(R.string.text_button_learn_success));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.text_i_got_it), (dialog, which) -> {
                        finish();
                    });
                    builder.show();
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe((Object t) -> {
                }, throwable -> {
                });
    }
}
