/*
 * Connects the quick-control layout to its activity: it looks up every button by id, stores the
 * five buttons the activity reads into its fields, and sends each click to the matching handler.
 * The constructor does all wiring at once, and unbind reverses it by clearing the activity's
 * button fields and every listener. Views are held here only so that unbind can remove their
 * listeners.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirConditionerSocketKD7P2SelectControlType_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    public ActivityDeviceAirConditionerSocketKD7P2SelectControlType target;

    /**
     * Each view field holds one bound button only so that unbind can detach its click listener;
     * none of them is read anywhere else.
     */
    public View viewACPower;

    public View viewCustom1;

    public View viewCustom2;

    public View viewCustom3;

    public View viewCustom4;

    public View viewSuperStrong;

    public View viewComfort;

    public View viewSleep;

    public View viewACMore;

    public View viewTVPower;

    public View viewTVOk;

    public View viewTVVolumeAdd;

    public View viewTVVolumeReduce;

    public View viewTVMore;

    public View viewSTBPower;

    public View viewSTBMute;

    public View viewSTBChannelAdd;

    public View viewSTBChannelReduce;

    public View viewSTBMore;

    public View viewCustomMore;

    /**
     * Utils.findRequiredView throws when an id is missing from the inflated layout, and the
     * description string supplies that error message, so every listed id must exist in the layout.
     * Each listener is a DebouncingOnClickListener, which ignores a second click arriving before
     * the first one's re-enable post runs, so a fast double tap does not queue a command twice.
     */
    public ActivityDeviceAirConditionerSocketKD7P2SelectControlType_ViewBinding(final ActivityDeviceAirConditionerSocketKD7P2SelectControlType target, View source) {
        this.target = target;

        View view;
        // The power button is both stored and wired, because onButtonACPowerClicked reads its
        // selected state and applyStatus writes it.
        view = Utils.findRequiredView(source, R.id.buttonACPower, "field 'mButtonACPower' and method 'onButtonACPowerClicked'");
        target.mButtonACPower = Utils.castView(view, R.id.buttonACPower, "field 'mButtonACPower'", Button.class);
        viewACPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonACPowerClicked();
            }
        });
        // The custom buttons are stored in fields so that onResume can set their labels and
        // studied state; their click handlers check that state before sending anything.
        view = Utils.findRequiredView(source, R.id.buttonCustom1, "field 'mButtonCustom1' and method 'onButtonCustom1Clicked'");
        target.mButtonCustom1 = Utils.castView(view, R.id.buttonCustom1, "field 'mButtonCustom1'", Button.class);
        viewCustom1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCustom1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCustom2, "field 'mButtonCustom2' and method 'onButtonCustom2Clicked'");
        target.mButtonCustom2 = Utils.castView(view, R.id.buttonCustom2, "field 'mButtonCustom2'", Button.class);
        viewCustom2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCustom2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCustom3, "field 'mButtonCustom3' and method 'onButtonCustom3Clicked'");
        target.mButtonCustom3 = Utils.castView(view, R.id.buttonCustom3, "field 'mButtonCustom3'", Button.class);
        viewCustom3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCustom3Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonCustom4, "field 'mButtonCustom4' and method 'onButtonCustom4Clicked'");
        target.mButtonCustom4 = Utils.castView(view, R.id.buttonCustom4, "field 'mButtonCustom4'", Button.class);
        viewCustom4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCustom4Clicked();
            }
        });
        // The preset buttons are only wired to handlers and not stored in fields, because the
        // activity changes nothing on them; each handler passes its derived temperature to
        // sendShortcut.
        view = Utils.findRequiredView(source, R.id.buttonSuperStrong, "method 'onButtonSuperStrongClicked'");
        viewSuperStrong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSuperStrongClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonComfort, "method 'onButtonComfortClicked'");
        viewComfort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonComfortClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSleep, "method 'onButtonSleepClicked'");
        viewSleep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSleepClicked();
            }
        });
        // The AC "more" button always opens the main control screen, whether or not an IR library
        // is set.
        view = Utils.findRequiredView(source, R.id.buttonACMore, "method 'onButtonACMoreClicked'");
        viewACMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonACMoreClicked();
            }
        });
        // The TV buttons either send a fixed TV code or open the TV screen, depending on whether
        // the device status carries a TV IR library.
        view = Utils.findRequiredView(source, R.id.buttonTVPower, "method 'onButtonTVPowerClicked'");
        viewTVPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTVPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTVOk, "method 'onButtonTVOkClicked'");
        viewTVOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTVOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTVVolumeAdd, "method 'onButtonTVVolumeAddClicked'");
        viewTVVolumeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTVVolumeAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTVVolumeReduce, "method 'onButtonTVVolumeReduceClicked'");
        viewTVVolumeReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTVVolumeReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTVMore, "method 'onButtonTVMoreClicked'");
        viewTVMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonTVMoreClicked();
            }
        });
        // The set-top-box buttons follow the same pattern, using the STB library keys and STB
        // codes instead.
        view = Utils.findRequiredView(source, R.id.buttonSTBPower, "method 'onButtonSTBPowerClicked'");
        viewSTBPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSTBPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBMute, "method 'onButtonSTBMuteClicked'");
        viewSTBMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSTBMuteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBChannelAdd, "method 'onButtonSTBChannelAddClicked'");
        viewSTBChannelAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSTBChannelAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBChannelReduce, "method 'onButtonSTBChannelReduceClicked'");
        viewSTBChannelReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSTBChannelReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonSTBMore, "method 'onButtonSTBMoreClicked'");
        viewSTBMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonSTBMoreClicked();
            }
        });
        // The custom "more" handler does nothing until the custom key info has loaded, like the
        // four custom key handlers.
        view = Utils.findRequiredView(source, R.id.buttonCustomMore, "method 'onButtonCustomMoreClicked'");
        viewCustomMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonCustomMoreClicked();
            }
        });
    }

    /**
     * Unbinding twice is an error, and clearing target first makes any later call throw. The
     * activity's five button fields are nulled, and each listener is removed from its view before
     * the reference is dropped.
     */
    @Override
    public void unbind() {
        ActivityDeviceAirConditionerSocketKD7P2SelectControlType target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the five fields assigned in the constructor are cleared on the activity; the
        // preset, TV and STB buttons never had activity fields.
        target.mButtonACPower = null;
        target.mButtonCustom1 = null;
        target.mButtonCustom2 = null;
        target.mButtonCustom3 = null;
        target.mButtonCustom4 = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, and
        // clicks reaching these views afterwards no longer call its handlers.
        viewACPower.setOnClickListener(null);
        viewACPower = null;

        viewCustom1.setOnClickListener(null);
        viewCustom1 = null;

        viewCustom2.setOnClickListener(null);
        viewCustom2 = null;

        viewCustom3.setOnClickListener(null);
        viewCustom3 = null;

        viewCustom4.setOnClickListener(null);
        viewCustom4 = null;

        viewSuperStrong.setOnClickListener(null);
        viewSuperStrong = null;

        viewComfort.setOnClickListener(null);
        viewComfort = null;

        viewSleep.setOnClickListener(null);
        viewSleep = null;

        viewACMore.setOnClickListener(null);
        viewACMore = null;

        viewTVPower.setOnClickListener(null);
        viewTVPower = null;

        viewTVOk.setOnClickListener(null);
        viewTVOk = null;

        viewTVVolumeAdd.setOnClickListener(null);
        viewTVVolumeAdd = null;

        viewTVVolumeReduce.setOnClickListener(null);
        viewTVVolumeReduce = null;

        viewTVMore.setOnClickListener(null);
        viewTVMore = null;

        viewSTBPower.setOnClickListener(null);
        viewSTBPower = null;

        viewSTBMute.setOnClickListener(null);
        viewSTBMute = null;

        viewSTBChannelAdd.setOnClickListener(null);
        viewSTBChannelAdd = null;

        viewSTBChannelReduce.setOnClickListener(null);
        viewSTBChannelReduce = null;

        viewSTBMore.setOnClickListener(null);
        viewSTBMore = null;

        viewCustomMore.setOnClickListener(null);
        viewCustomMore = null;
    }
}
