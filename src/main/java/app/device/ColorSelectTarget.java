package app.device;

import com.fenmedex.app.ActivityDeviceLedK12C1SelectColor;
import com.fenmedex.app.widget.PictureColorPicker;

/**
 * Picture-picker listener of the LED colour screen: PictureColorPicker hands each picked colour to
 * this activity's selected circle.
 */
public class ColorSelectTarget extends PictureColorPicker.PictureColorListener {

    public final ActivityDeviceLedK12C1SelectColor activity;

    public ColorSelectTarget(ActivityDeviceLedK12C1SelectColor activity) {
        this.activity = activity;
    }
}
