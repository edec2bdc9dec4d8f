/*
 * Keeps a percentage label in step with a seek bar while the user drags it. Each user-driven
 * progress change is formatted through the dialog's text_transform_int_percent string resource
 * with the progress as its argument, and the result is written to percentView. The touch start and
 * stop callbacks do nothing.
 */
package app.device.freshair.items;

import android.widget.SeekBar;
import android.widget.TextView;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5TimerDialog;
import com.fenmedex.tiancheng.R;

public class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView percentView;
    public final ActivityDeviceFreshAirSystemK9C5TimerDialog timerDialog;

    public PercentSeekBarListener(ActivityDeviceFreshAirSystemK9C5TimerDialog timerDialog,
                                  TextView percentView) {
        this.timerDialog = timerDialog;
        this.percentView = percentView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls are ignored, so the label only follows user input.
        if (!fromUser) {
            return;
        }

        this.percentView.setText(this.timerDialog.getString(R.string.text_transform_int_percent, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing
    }
}
