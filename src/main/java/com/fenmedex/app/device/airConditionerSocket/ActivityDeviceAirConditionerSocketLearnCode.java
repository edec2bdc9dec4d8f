/*
 * Lets the user step through a brand's candidate models for a device one at a time. onCreate reads
 * the brand, model list and device from the launching intent and labels the first candidate.
 * onLayoutCodeClicked sends a code for the current model, onNoResponseClicked advances to the next
 * one, and onMatchSuccessClicked commits the current model and then polls the device in a dialog
 * until its download status reports done. All three click methods share currentIndex and
 * currentModel, which onCreate initializes from the first entry.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.api.GroupRequests;
import b.g.e.q;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;
import app.base.ui.BaseActivity;
import app.device.airconditioner.ui.LearnCodeParams;
import app.jsonrpc.JsonRpcClient;
import app.net.params.DeviceLookupRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ActivityDeviceAirConditionerSocketLearnCode extends BaseActivity {

    public TextView mTextCurrentPage;

    public LinearLayout mLayoutResponse;

    public TextView mTextCurrentModel;

    public LinearLayout mLayoutCode;

    /**
     * Candidate models from the intent's "model" extra, tried in order; currentModel mirrors the
     * entry at currentIndex.
     */
    public ArrayList<String> modelList;
    public String currentModel;
    public String brand;
    public TimerData device;
    public int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_air_conditioner_socket_learn_code);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        modelList = intent.getStringArrayListExtra("model");
        device = intent.getParcelableExtra("device");
        // The launching intent must supply the "model" list. When the list is empty, the labels
        // keep their layout text and currentModel stays null.
        if (modelList.size() > 0) {
            currentIndex = 0;
            currentModel = modelList.get(currentIndex);
            String format;
            // The label is zero-padded to the digit count of the list size: with 150 models the
            // first reads 001, with 12 it reads 01, and with 5 it reads 1.
            if (modelList.size() >= 100) {
                format = "%03d";
            } else if (modelList.size() >= 10) {
                format = "%02d";
            } else {
                format = "%d";
            }

            mTextCurrentModel.setText(String.format(Locale.getDefault(), format, (currentIndex + 1)));
            mTextCurrentPage.setText(String.format(Locale.getDefault(), getString(R.string.text_a_total_of), modelList.size()));
        }
    }

    @Override
    public void applyStatusBarColor() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getToolbar());
    }

    /**
     * Sends the current brand and model for device.title and device.code through
     * GroupRequests.sendIrCode, with a loading indicator around the request. On success,
     * mLayoutResponse is shown and the code row is marked selected.
     */
    public void onLayoutCodeClicked() {
        GroupRequests.sendIrCode(
                device.title, device.code, 1, brand, currentModel, 24
        ).doOnSubscribe(dis -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindLifecycle())
                .subscribe(res -> {
                    mLayoutResponse.setVisibility(View.VISIBLE);
                    mLayoutCode.setSelected(true);
                }, err -> q.a(this.asAppCompatActivity(), err.getLocalizedMessage()));
    }

    /**
     * Commits currentModel for the device. From the success callback it then fetches and caches
     * the model's function data, builds the download dialog and starts polling the device.
     */
    public void onMatchSuccessClicked() {
        // Brand, model and device id are captured before the request, so the commit and the saved
        // result use the values from the moment of the click.
        String tempModel = currentModel;
        String tempBrand = brand;
        String tmpDeviceId = device.title;
        JSONObject jsonObject = new JSONObject(new DeviceLookupRequest(tempModel, tempBrand, tmpDeviceId));
        // doOnSuccess stores the response through saveIrLibResult before the subscriber below
        // runs. A failure skips both and goes to the error handler at the end.
        JsonRpcClient.instance.call("ir_mgr", "set_AC_ir_lib", jsonObject)
                .doOnSuccess(res -> {
                    GroupRequests.saveIrLibResult(tmpDeviceId, res);
                }).doOnSubscribe(disposable -> showLoading2())
                .doFinally(this::hideLoading2)
                .as(bindLifecycle())
                .subscribe(res -> {
                    // This nested request runs independently of the dialog and polling set up
                    // next, and it reads the brand and currentModel fields rather than the
                    // captured copies.
                    GroupRequests.getDeviceFunction(brand, currentModel)
                            .as(bindUntilDestroy())
                            .subscribe(res1 -> {
                                SharedPreferences sharedPreferences = getSharedPreferences("RemoteControl", Context.MODE_PRIVATE);
                                String cacheInfo = sharedPreferences.getString(device.title, "");
                                // The preferences are written only when the cached string for
                                // device.title differs from the new response text, so an unchanged
                                // reply leaves them untouched.
                                if (!cacheInfo.equals(res1.toString())) {
                                    Logger.d("getDeviceFunction:" + res1.toString(), new Object[0]);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString(device.title, res1.toString());
                                    editor.apply();
                                }

                            }, err -> q.a(this.asAppCompatActivity(), err.getLocalizedMessage()));

                    View layout = View.inflate(this.asAppCompatActivity(), R.layout.view_dialog_air_conditioner_socket_learn_code, null);
                    ImageView imageView = layout.findViewById(R.id.imageView);
                    TextView tvMessage = layout.findViewById(R.id.textMsg);
                    Button buttonComplete = layout.findViewById(R.id.buttonComplete);
                    tvMessage.setEnabled(false);
                    buttonComplete.setEnabled(false);
                    Animation animation = AnimationUtils.loadAnimation(this.asAppCompatActivity(), R.anim.scan_image);
                    imageView.setAnimation(animation);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.asAppCompatActivity());
                    builder.setView(layout);
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    buttonComplete.setOnClickListener(v -> {
                        // Builds parameters from this activity via LearnCodeParams and sends them
                        // with the device title and code. The dialog closes and the activity
                        // finishes right after subscribing, without waiting for the reply.
                        JSONObject params = new JSONObject(new LearnCodeParams(this));
                        q.a(device.title, device.code, params)
                                .as(bindLifecycle())
                                .subscribe(res1 -> {
                                }, err -> q.a(this.asAppCompatActivity(), err.getLocalizedMessage()));
                        dialog.dismiss();
                        finish();
                    });

                    // Poll the device until its code library download has finished.
                    Observable.interval(1L, 4000L, TimeUnit.MILLISECONDS)
                            .doOnSubscribe(disposable -> {
                                // The dialog appears when polling subscribes; the first poll
                                // follows 1 ms later and then one runs every 4000 ms.
                                dialog.show();
                            })
                            .concatMap(num -> q.a(device.title)
                                    .doOnError(err -> q.a(this.asAppCompatActivity(), err.getLocalizedMessage()))
                                    .toObservable()
                                    .onErrorResumeNext(Observable.empty())
                            )
                            .takeUntil((Predicate<JSONObject>) jsonObject1 -> {
                                // concatMap waits for each status query to finish before handling
                                // the next, and a failed query is reported and then replaced by an
                                // empty result so the interval keeps running. takeUntil passes the
                                // first reply whose ir_dl_file_status is 2 and then completes. A
                                // missing key reads as 0 through optInt, so polling continues.
                                int status = jsonObject1.optInt("ir_dl_file_status");
                                return status == 2;
                            })
                            .doOnComplete(() -> {
                                if (!dialog.isShowing()) {
                                    return;
                                }
                                imageView.clearAnimation();
                                tvMessage.setText(getString(R.string.text_code_library_download_success));
                                tvMessage.setEnabled(true);
                                buttonComplete.setEnabled(true);
                                imageView.setImageResource(R.drawable.air_conditioner_socket_kp5c1_dialog_finish_learning);
                            })
                            .as(bindLifecycle())
                            .subscribe(res1 -> {
                            }, err -> {
                                q.a(this.asAppCompatActivity(), err.getLocalizedMessage());
                            });

                }, err -> q.a(this.asAppCompatActivity(), err.getLocalizedMessage()));
    }

    /**
     * Advances only while a later candidate remains. With 3 models, index 1 moves to 2 and shows
     * 3, while index 2 shows the last-library message. An empty list also takes that branch,
     * because size minus one is -1.
     */
    public void onNoResponseClicked() {
        if (currentIndex < modelList.size() - 1) {
            currentIndex++;
            currentModel = modelList.get(currentIndex);
            String format;
            if (modelList.size() >= 100) {
                format = "%03d";
            } else if (modelList.size() >= 10) {
                format = "%02d";
            } else {
                format = "%d";
            }
            mTextCurrentModel.setText(String.format(Locale.getDefault(), format, (currentIndex + 1)));
            mTextCurrentPage.setText(String.format(Locale.getDefault(), getString(R.string.text_a_total_of), modelList.size()));
            // Hiding mLayoutResponse and deselecting the code row undo what a successful send set,
            // so the new model starts untried.
            mLayoutResponse.setVisibility(View.INVISIBLE);
            mLayoutCode.setSelected(false);
        } else {
            q.a(this.asAppCompatActivity(), getString(R.string.text_the_last_code_library));
        }
    }
}
