/*
 * Runs the infrared remote-learning screen for an air-conditioner socket: it shows the remote's
 * brand and model, opens a result dialog, and sends "ir_study" commands (1 to learn, 0 to leave
 * learning). Status JSON passed to onStatusUpdated updates studyStatus, remoteBrand and
 * remoteModel. Those fields drive both the labels and, while the dialog is showing, its success or
 * failure view. Every way of closing the dialog ends in onDismiss, which reads the same
 * studyStatus to decide whether to send 0. The dialog widgets exist only after showLearningDialog
 * has run, so dialog updates are skipped until then.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import b.g.e.q;
import app.api.GroupRequests;

import butterknife.ButterKnife;

import app.base.ui.BaseDeviceStatusActivity;
import com.fenmedex.tiancheng.R;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketRemoteLearning extends BaseDeviceStatusActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Null until showLearningDialog first runs; each call replaces it with a new dialog, and the
     * widget fields below are rebound to that dialog's views.
     */
    public AlertDialog learningDialog;

    public TextView textBrand;

    public TextView textModel;

    public TextView mTextLearning;

    public RelativeLayout layoutButtons;

    //学习红外还是退出学习
    public int studyStatus;

    //学习的红外品牌和型号
    public String remoteBrand = "", remoteModel;

    public ImageView imageLearning;

    public TextView textLearningResult;

    public Button buttonFinishLearning, buttonFailLearning;

    @Override
    public void applyStatusBarColor() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    /**
     * Inflates a fresh view on every call, so the result widgets always belong to the latest
     * dialog. setCancelable(false) blocks back and outside taps, which leaves the close icon and
     * the two result buttons as the ways to close it.
     */
    public final void showLearningDialog() {
        View view = View.inflate(this, R.layout.view_device_air_conditioner_socket_remote_learning_dialog, null);

        learningDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false).create();
        learningDialog.show();

        ImageView imageClose = view.findViewById(R.id.imageClose);
        imageLearning = view.findViewById(R.id.imageIsLearning);
        textLearningResult = view.findViewById(R.id.textIsLearning);
        buttonFinishLearning = view.findViewById(R.id.buttonFinishLearning);
        buttonFailLearning = view.findViewById(R.id.buttonFailLearning);
        layoutButtons = view.findViewById(R.id.relativeButton);


        imageClose.setOnClickListener(v -> {
            learningDialog.dismiss();
        });
        buttonFinishLearning.setOnClickListener(this);
        buttonFailLearning.setOnClickListener(this);
        // Every close path therefore reaches onDismiss, which sends the exit command while
        // learning is still in progress.
        learningDialog.setOnDismissListener(this);


    }

    @Override
    public void onStatusUpdated(JSONObject json) {
        Logger.d((Object) ("learning_status:" + json.toString()));

        // optInt gives 0 when "ir_study" is absent, and the switch below treats 0 as having left
        // study mode.
        studyStatus = json.optInt("ir_study");//学习的状态
        remoteModel = json.optString("ir_lib_xh");//获取遥控器型号
        remoteBrand = json.optString("ir_lib_pp");//获取遥控器品牌

        //根据返回数据设置界面
        if (TextUtils.isEmpty(remoteBrand) || TextUtils.isEmpty(remoteModel)) {
            mTextLearning.setText(getString(R.string.text_device_not_set_brand));
            textBrand.setText(getString(R.string.text_please_chose_brand));
            textModel.setText("");
        } else {
            mTextLearning.setText(getString(R.string.text_islearning_mode));
            textBrand.setText(remoteBrand);
            textModel.setText(remoteModel);
        }

        //当状态是学习失败的时候，退出学习模式
        if (studyStatus == 3) {
            sendStudyMode(0);
        }

        //设置Dialog的ImageView和Text
        if (learningDialog != null && learningDialog.isShowing()) {
            switch (studyStatus) {
                case 2://已经完成学习
                    textBrand.setText(remoteBrand);
                    textModel.setText(remoteModel);
                    textLearningResult.setText(getResources().getString(R.string.text_remote_finish_learning));
                    textLearningResult.setTextColor(getResources().getColor(R.color.theme_color_primary));
                    layoutButtons.setVisibility(View.VISIBLE);
                    buttonFinishLearning.setVisibility(View.VISIBLE);
                    buttonFailLearning.setVisibility(View.GONE);
                    imageLearning.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);
                    break;
                // While the dialog is open, a reported 0 sends 1 again, so the device stays in
                // study mode until the user closes the dialog.
                case 0://退出学习模式
                    sendStudyMode(1);//进入学习模式
                    break;
                case 3://学习失败
                    textLearningResult.setText(getResources().getString(R.string.text_remote_fail_learning));
                    layoutButtons.setVisibility(View.VISIBLE);
                    buttonFinishLearning.setVisibility(View.GONE);
                    buttonFailLearning.setVisibility(View.VISIBLE);
                    imageLearning.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_fail_learning);
                    break;
            }
        }

    }

    public void onButtonLearnClicked() {
        showLearningDialog();
        sendStudyMode(1);//进入学习模式
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonFinishLearning:
                // The fetch is tied to activity destruction through bindUntilDestroy. The dialog
                // is dismissed right away without waiting for the reply.
                GroupRequests.getDeviceFunction(remoteBrand, remoteModel).as(bindUntilDestroy()).subscribe(data -> {
                    SharedPreferences preferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
                    // Keyed by the device title in the "RemoteControl" preferences. With the ""
                    // default, the first result always differs from what is stored and is written.
                    String stateStr = preferences.getString(device3.title, "");//本地空调状态

                    // Writes under the device title only when the fetched data differs from the
                    // string stored there.
                    if (!stateStr.equals(data.toString())) {
                        Logger.d("getDeviceFunction:" + data.toString(), new Object[0]);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(device3.title, data.toString());
                        editor.apply();
                    }
                }, ex -> {
                    q.a(this, ex.getLocalizedMessage());
                });
                // When studyStatus is 2, onDismiss sends no exit command.
                learningDialog.dismiss();
                break;
            case R.id.buttonFailLearning:
                Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketChooseBrand.class);
                intent.putExtra("device", device3);
                startActivity(intent);
                learningDialog.dismiss();
                break;
            case R.id.buttonReLearning:
                showLearningDialog();
                sendStudyMode(1);//进入学习模式
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_air_conditioner_socket_remote_learning);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String brand = intent.getStringExtra("brand");//获取遥控器品牌
        String model = intent.getStringExtra("model");//获取遥控器型号

        // A missing or empty brand or model opens the dialog at once without calling
        // sendStudyMode(1). If the dialog is showing when a status of 0 arrives, onStatusUpdated
        // then requests learning.
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            //遥控器品牌没设置的时候直接弹出框
            showLearningDialog();

            mTextLearning.setText(getString(R.string.text_device_not_set_brand));
            textBrand.setText(getString(R.string.text_please_chose_brand));
            textModel.setText("");
        } else {
            mTextLearning.setText(getString(R.string.text_islearning_mode));
            textBrand.setText(brand);
            textModel.setText(model);
        }
    }

    //设置学习模式的状态
    public final void sendStudyMode(int studyMode) {

        //设置学习状态的命令 1：学习  0：退出学习模式
        JSONObject object = new JSONObject();
        try {
            object.put("ir_study", studyMode);
        } catch (JSONException e) {
            q.a(this, e.getLocalizedMessage());
        }

        // The reply is ignored here; progress is read from studyStatus in onStatusUpdated. On
        // error, dismissing the dialog goes through onDismiss, which sends 0 again if studyStatus
        // is 1.
        q.a(device3.title, device3.code, object).as(bindLifecycle()).subscribe(data -> {
        }, ex -> {
            if (learningDialog != null) {
                learningDialog.dismiss();
            }
            q.a(this, ex.getLocalizedMessage());
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only 1 (learning) sends exit. Status 3 already sent 0 in onStatusUpdated, and 2 leaves
        // the device as it is.
        if (studyStatus == 1) {
            sendStudyMode(0);
        }
    }

    public void onTextManualClicked() {
        Intent intent = new Intent(this, ActivityDeviceAirConditionerSocketChooseBrand.class);
        intent.putExtra("device", device3);
        startActivity(intent);
    }
}
