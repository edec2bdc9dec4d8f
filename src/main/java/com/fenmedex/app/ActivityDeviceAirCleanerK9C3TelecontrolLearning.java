/*
 * Runs the remote-control learning flow for a device. Either learning button disables itself for
 * two seconds and queues the setting rf433_study = 1 through the base class. Status reports from
 * the device arrive in applyStatus, which reads rf433_study as state 0, 1 or 2. For that state it
 * sets the hint text, the button text, color and enabled flag, and the re-learn button's
 * visibility. It also shows the matching indicator image and button background, taken from two
 * lists indexed by the same state.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.e.RestoreClickable;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.base.ui.BaseDeviceActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceAirCleanerK9C3TelecontrolLearning extends BaseDeviceActivity
{

    public ArrayList<ImageView> stateImages = new ArrayList<>();

    /**
     * Background drawables for buttonLearning, in the same state order as stateImages.
     */
    public ArrayList<Integer> stateBackgroundIds = new ArrayList<>();


    public ImageView imageHintLearning;

    public ImageView imageIsLearning;

    public ImageView imageFinishLearning;

    public TextView textLearning;

    public Button buttonLearning;

    public Button buttonReLearning;

    @Override
    public boolean shouldCheckUpgrade() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_clean_kpc3_telecontrol_learning);
        ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("device");
        // The add order fixes the mapping that applyStatus uses: the image and background at index
        // n belong to state n.
        stateImages.add(imageHintLearning);
        stateImages.add(imageIsLearning);
        stateImages.add(imageFinishLearning);
        stateBackgroundIds.add(R.drawable.air_cleaner_k9c3_button_learning);
        stateBackgroundIds.add(R.drawable.air_cleaner_k9c3_button_is_learning);
        stateBackgroundIds.add(R.drawable.air_cleaner_k9c3_button_finish_learning);

        setTitle(getResources().getString(R.string.text_telecontrol_learning));
        buttonLearning.setOnClickListener(learnClickListener);
        buttonReLearning.setOnClickListener(learnClickListener);
    }

    /**
     * One command object is reused across clicks. Each click overwrites the same key, so the shown
     * code only ever puts rf433_study in it.
     */
    public JSONObject commandJson = new JSONObject();
    public View.OnClickListener learnClickListener = view -> {
        // The clicked view stays unclickable until the RestoreClickable task posted here runs 2000
        // ms later, which stops fast taps from queueing repeated learn commands.
        view.setClickable(false);
        new Handler().postDelayed(new RestoreClickable(view), 2000);
        // All branches fall through to the same body, so both buttons, and any other view given
        // this listener, send rf433_study = 1.
        switch (view.getId()) {
            case R.id.buttonLearning:
            case R.id.buttonReLearning:
            default:
                try {
                    commandJson.put("rf433_study", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        queueSetting(commandJson);
    };

    @Override
    public boolean isLocalSendEnabled() {
        return false;
    }

    @Override
    public void applyStatus(JSONObject info) {
        // optInt returns 0 when the key is absent or not numeric, so a report without rf433_study
        // shows the idle state.
        int state = info.optInt("rf433_study");
        switch (state) {
            case 1:
                textLearning
                        .setText(getString(R.string.text_learning_operation_device_to_finish));
                buttonLearning.setText(getString(R.string.text_learning));
                buttonLearning.setTextColor(getResources()
                        .getColor(R.color.theme_color_air_cleaner_telecontrol_learning));
                buttonLearning.setEnabled(false);
                buttonReLearning.setVisibility(View.GONE);
                break;
            case 2:
                textLearning
                        .setText(getString(R.string.text_learn_success_return_main));
                buttonLearning.setText(getString((R.string.text_finish_learn)));
                buttonLearning.setTextColor(getResources().getColor(R.color.theme_color_white));
                buttonLearning.setEnabled(false);
                buttonReLearning.setVisibility(View.VISIBLE);
                break;
            case 0:
                textLearning
                        .setText(getString(R.string.text_k9c3_learn_tips));
                buttonLearning.setText(getString(R.string.text_learn_remote_control));
                buttonLearning.setTextColor(getResources()
                        .getColor(R.color.air_cleaner_k9c3_button_text_color_unselected));
                buttonLearning.setEnabled(true);
                buttonReLearning.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Example: state 2 makes imageFinishLearning visible, hides the other two images, and
        // gives buttonLearning the finish background. A state outside 0 to 2 hides all three
        // images and leaves the background and texts unchanged.
        for (int i = 0; i < stateImages.size(); i++) {
            if (i == state) {
                stateImages.get(i).setVisibility(View.VISIBLE);
                buttonLearning.setBackgroundResource(stateBackgroundIds.get(i));
            } else {
                stateImages.get(i).setVisibility(View.GONE);
            }
        }
    }
}
