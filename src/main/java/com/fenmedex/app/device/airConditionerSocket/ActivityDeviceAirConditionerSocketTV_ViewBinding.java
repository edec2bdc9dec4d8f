/*
 * Wires the TV remote screen's views to its activity. The constructor looks up each required view
 * in the inflated layout, stores the typed buttons into the activity's fields, and attaches a
 * debounced click listener that forwards to the matching activity handler. Each looked-up view is
 * also kept in this binder's own fields so that unbind can later detach every listener and drop
 * every reference. The constructor runs once, after the layout is in place, and unbind may run at
 * most once afterwards, since a second call throws.
 */
package com.fenmedex.app.device.airConditionerSocket;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

/**
 * Holds the bound activity and one raw View per wired control, 27 in all. Only fourteen of them,
 * the btn controls other than the signal source, are also stored into fields on the activity. The
 * other thirteen are wired for clicks only.
 */
public class ActivityDeviceAirConditionerSocketTV_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null here is what marks the bindings as already cleared.
     */
    public ActivityDeviceAirConditionerSocketTV target;

    /**
     * Raw views kept only so unbind can remove their click listeners; each is non-null from
     * construction until unbind.
     */
    public View viewBtnHome;
    public View viewBtnTop;
    public View viewBtnMute;
    public View viewBtnLeft;
    public View viewBtnOk;
    public View viewBtnRight;
    public View viewBtnBack;
    public View viewBtnBottom;
    public View viewBtnMenu;
    public View viewBtnChannelAdd;
    public View viewBtnChannelReduce;
    public View viewBtnPower;
    public View viewBtnVolumeAdd;
    public View viewBtnVolumeReduce;
    public View viewText1;
    public View viewText2;
    public View viewText3;
    public View viewText4;
    public View viewText5;
    public View viewText6;
    public View viewText7;
    public View viewText8;
    public View viewText9;
    public View viewText0;
    public View viewTextJump;
    public View viewTextDelete;
    public View viewBtnSignalSource;

    /**
     * source is the root searched for every id. Lookups run in a fixed order, and the first
     * missing id aborts construction with an exception whose message includes the quoted
     * description. Any listeners attached before that point stay attached.
     */
    public ActivityDeviceAirConditionerSocketTV_ViewBinding(ActivityDeviceAirConditionerSocketTV target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error raised when R.id.btnHome is absent from
        // source; it names both the field and the handler that depend on this view.
        view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onBtnHomeClicked'");
        // Checks the same view against its id and casts it to ImageButton, so a layout using an
        // unrelated widget type under this id fails here rather than at first use.
        target.btnHome = Utils.findRequiredViewAsType(view, R.id.btnHome, "field 'btnHome'", ImageButton.class);
        viewBtnHome = view;
        // The anonymous listener captures the constructor parameter target, not this.target.
        // Clearing the field in unbind alone would therefore not stop clicks from reaching the
        // activity, so unbind also removes each listener. DebouncingOnClickListener passes on only
        // the first of several clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handlers take no arguments, so the clicked View passed to doClick is
                // dropped.
                target.onBtnHomeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTop, "field 'btnTop' and method 'onBtnTopClicked'");
        target.btnTop = Utils.findRequiredViewAsType(view, R.id.btnTop, "field 'btnTop'", ImageButton.class);
        viewBtnTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnTopClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMute, "field 'btnMute' and method 'onBtnMuteClicked'");
        target.btnMute = Utils.findRequiredViewAsType(view, R.id.btnMute, "field 'btnMute'", ImageButton.class);
        viewBtnMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMuteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onBtnLeftClicked'");
        target.btnLeft = Utils.findRequiredViewAsType(view, R.id.btnLeft, "field 'btnLeft'", ImageButton.class);
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLeftClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnOkClicked'");
        target.btnOk = Utils.findRequiredViewAsType(view, R.id.btnOk, "field 'btnOk'", ImageButton.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onBtnRightClicked'");
        target.btnRight = Utils.findRequiredViewAsType(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnRightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
        target.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBottom, "field 'btnBottom' and method 'onBtnBottomClicked'");
        target.btnBottom = Utils.findRequiredViewAsType(view, R.id.btnBottom, "field 'btnBottom'", ImageButton.class);
        viewBtnBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBottomClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onBtnMenuClicked'");
        target.btnMenu = Utils.findRequiredViewAsType(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
        viewBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMenuClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChannelAdd, "field 'btnChannelAdd' and method 'onBtnChannelAddClicked'");
        // Channel up and down are checked as ImageView rather than ImageButton, so the layout must
        // hold an ImageView or a subclass of it under these two ids.
        target.btnChannelAdd = Utils.findRequiredViewAsType(view, R.id.btnChannelAdd, "field 'btnChannelAdd'", ImageView.class);
        viewBtnChannelAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnChannelAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChannelReduce, "field 'btnChannelReduce' and method 'onBtnChannelReduceClicked'");
        target.btnChannelReduce = Utils.findRequiredViewAsType(view, R.id.btnChannelReduce, "field 'btnChannelReduce'", ImageView.class);
        viewBtnChannelReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnChannelReduceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPower, "field 'btnPower' and method 'onBtnPowerClicked'");
        target.btnPower = Utils.findRequiredViewAsType(view, R.id.btnPower, "field 'btnPower'", ImageButton.class);
        viewBtnPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnPowerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVolumeAdd, "field 'btnVolumeAdd' and method 'onBtnVolumeAddClicked'");
        target.btnVolumeAdd = Utils.findRequiredViewAsType(view, R.id.btnVolumeAdd, "field 'btnVolumeAdd'", ImageButton.class);
        viewBtnVolumeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnVolumeAddClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVolumeReduce, "field 'btnVolumeReduce' and method 'onBtnVolumeReduceClicked'");
        target.btnVolumeReduce = Utils.findRequiredViewAsType(view, R.id.btnVolumeReduce, "field 'btnVolumeReduce'", ImageButton.class);
        viewBtnVolumeReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnVolumeReduceClicked();
            }
        });
        // From here on, views are wired for clicks only. The activity gets no field for the digit
        // keys, jump, delete or signal source, so unbind has nothing to null on the activity for
        // them.
        view = Utils.findRequiredView(source, R.id.text1, "method 'onText1Clicked'");
        viewText1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText1Clicked();
            }
        });
        view = Utils.findRequiredView(source, butterknife.R.id.text2, "method 'onText2Clicked'");
        viewText2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text3, "method 'onText3Clicked'");
        viewText3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText3Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text4, "method 'onText4Clicked'");
        viewText4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText4Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text5, "method 'onText5Clicked'");
        viewText5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText5Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text6, "method 'onText6Clicked'");
        viewText6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText6Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text7, "method 'onText7Clicked'");
        viewText7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText7Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text8, "method 'onText8Clicked'");
        viewText8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText8Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text9, "method 'onText9Clicked'");
        viewText9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText9Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.text0, "method 'onText0Clicked'");
        viewText0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onText0Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.textJump, "method 'onTextJumpClicked'");
        viewTextJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextJumpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.textDelete, "method 'onTextDeleteClicked'");
        viewTextDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextDeleteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSignalSource, "method 'onSignalSourceClicked'");
        viewBtnSignalSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignalSourceClicked();
            }
        });

    }


    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the rest of the method can
        // still null the activity's view fields after this binder has let go of it.
        ActivityDeviceAirConditionerSocketTV target = this.target;
        // A second unbind call stops here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fourteen view fields the constructor filled on the activity, so the activity
        // no longer holds layout views through them.
        target.btnHome = null;
        target.btnTop = null;
        target.btnMute = null;
        target.btnLeft = null;
        target.btnOk = null;
        target.btnRight = null;
        target.btnBack = null;
        target.btnBottom = null;
        target.btnMenu = null;
        target.btnChannelAdd = null;
        target.btnChannelReduce = null;
        target.btnPower = null;
        target.btnVolumeAdd = null;
        target.btnVolumeReduce = null;

        // Detaches each listener before dropping the view. Without this, the views would keep the
        // anonymous listeners, and through them the activity, reachable for as long as the views
        // live.
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;
        viewBtnTop.setOnClickListener(null);
        viewBtnTop = null;
        viewBtnMute.setOnClickListener(null);
        viewBtnMute = null;
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnBottom.setOnClickListener(null);
        viewBtnBottom = null;
        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
        viewBtnChannelAdd.setOnClickListener(null);
        viewBtnChannelAdd = null;
        viewBtnChannelReduce.setOnClickListener(null);
        viewBtnChannelReduce = null;
        viewBtnPower.setOnClickListener(null);
        viewBtnPower = null;
        viewBtnVolumeAdd.setOnClickListener(null);
        viewBtnVolumeAdd = null;
        viewBtnVolumeReduce.setOnClickListener(null);
        viewBtnVolumeReduce = null;
        // The digit, jump, delete and signal source views get the same detach, even though the
        // activity never held them.
        viewText1.setOnClickListener(null);
        viewText1 = null;
        viewText2.setOnClickListener(null);
        viewText2 = null;
        viewText3.setOnClickListener(null);
        viewText3 = null;
        viewText4.setOnClickListener(null);
        viewText4 = null;
        viewText5.setOnClickListener(null);
        viewText5 = null;
        viewText6.setOnClickListener(null);
        viewText6 = null;
        viewText7.setOnClickListener(null);
        viewText7 = null;
        viewText8.setOnClickListener(null);
        viewText8 = null;
        viewText9.setOnClickListener(null);
        viewText9 = null;
        viewText0.setOnClickListener(null);
        viewText0 = null;
        viewTextJump.setOnClickListener(null);
        viewTextJump = null;
        viewTextDelete.setOnClickListener(null);
        viewTextDelete = null;
        viewBtnSignalSource.setOnClickListener(null);
        viewBtnSignalSource = null;
    }
}
