/*
 * Shows one measured value of a device over a selectable time span, using four radio buttons to
 * swap the chart fragment. onCreate reads the device and the data key from the intent, sets a
 * title for known keys, and fills two parallel lists of button ids and buttons in the same order.
 * Each check change refills a shared argument bundle with the device and key, builds the fragment
 * for the chosen button, and replaces the frameShow container with it. It then colors the chosen
 * button white and the others in the unselected color.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenmedex.tiancheng.R;

import app.alarm.TimerData;
import app.base.ui.AutoRefreshFragment;
import app.base.ui.BaseActivity;

import java.util.ArrayList;

public class ActivityDeviceAirCleanerK9C3ShowData extends BaseActivity
{

    public RadioGroup radioGroup;

    public RadioButton buttonHour;

    public RadioButton buttonDay;

    public RadioButton buttonMonth;

    public RadioButton buttonYear;

    public String dataKey;
    /**
     * buttonIds and buttons are parallel lists: index i of one must describe index i of the other,
     * because the listener matches buttons by position.
     */
    public ArrayList<Integer> buttonIds = new ArrayList<>();
    public ArrayList<RadioButton> buttons = new ArrayList<>();

    /**
     * Device taken from the intent and passed unchanged to every chart fragment.
     */
    public TimerData device;
    public AutoRefreshFragment showFragment;
    /**
     * A single bundle is reused for every fragment and refilled with the current device and key
     * before each one is created.
     */
    public Bundle fragmentArgs = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_air_cleaner_k9c3_show_data);
        ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("device");
        dataKey = getIntent().getStringExtra("key");
        buttonIds.add(R.id.buttonHour);
        buttonIds.add(R.id.buttonDay);
        buttonIds.add(R.id.buttonMonth);
        buttonIds.add(R.id.buttonYear);
        buttons.add(buttonHour);
        buttons.add(buttonDay);
        buttons.add(buttonMonth);
        buttons.add(buttonYear);
        // dataKey must be present, because a switch on a null String throws NullPointerException.
        // Unknown keys keep the default title.
        switch (dataKey) {
            case "H":
                setTitle(R.string.device_title_hum_data);
                break;
            case "T":
                setTitle(R.string.device_title_temp_data);
                break;
            case "PM25":
                setTitle(R.string.device_title_pm25_data);
                break;
            case "TVOC":
                setTitle(R.string.device_title_tvoc_data);
                break;
            case "CH2O":
                setTitle(R.string.device_title_ch2o_data);
                break;
            case "ECO2":
                setTitle(R.string.device_title_co2_data);
                break;
            default:
                break;
        }
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        // Checking Hour after the listener is attached fires the listener once, which loads the
        // first fragment and colors the buttons. In the reverse order the container would stay
        // empty.
        buttonHour.setChecked(true);
    }

    public RadioGroup.OnCheckedChangeListener checkedChangeListener = (group, checkedId) -> {
        int id = group.getCheckedRadioButtonId();

        fragmentArgs.putParcelable("device", device);
        fragmentArgs.putString("key", dataKey);
        switch (id) {
            case R.id.buttonHour:
                showFragment = new FragmentDeviceAirCleanerShowHour();
                ((FragmentDeviceAirCleanerShowHour) showFragment).setArguments(fragmentArgs);
                break;
            case R.id.buttonDay:
                showFragment = new FragmentDeviceAirCleanerShowDay();
                ((FragmentDeviceAirCleanerShowDay) showFragment).setArguments(fragmentArgs);
                break;
            case R.id.buttonMonth:
                showFragment = new FragmentDeviceAirCleanerShowWeek();
                ((FragmentDeviceAirCleanerShowWeek) showFragment).setArguments(fragmentArgs);
                break;
            case R.id.buttonYear:
                showFragment = new FragmentDeviceAirCleanerShowMonth();
                ((FragmentDeviceAirCleanerShowMonth) showFragment).setArguments(fragmentArgs);
                break;
            default:
                break;
        }
        // showFragment stays null until a known button has been checked. An id outside the four
        // leaves the earlier fragment in the field.
        if (showFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameShow, showFragment);
            transaction.commit();
        }
        if (buttons.size() == 0) {
            return;
        }
        // Example: with Day checked, index 1 matches, so buttonDay turns white while Hour, Month
        // and Year take the learning color.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttonIds.get(i) == checkedId) {
                buttons.get(i).setTextColor(getResources().getColor(R.color.theme_color_white));
            } else {
                buttons.get(i).setTextColor(getResources().getColor(R.color.theme_color_air_cleaner_telecontrol_learning));
            }
        }
    };
}
