/*
 * Binds the three learning-state images, the hint text and the two learning buttons into an
 * ActivityDeviceAirCleanerK9C3TelecontrolLearning, and clears them on unbind. No listeners are
 * attached here: the activity assigns its own to both buttons after binding, so unbind only nulls
 * fields. Every lookup is required and typed, so the layout must hold each id with the matching
 * view class, or binding fails before onCreate continues.
 */
package com.fenmedex.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.fenmedex.tiancheng.R;

public class ActivityDeviceAirCleanerK9C3TelecontrolLearning_ViewBinding implements Unbinder {
  public ActivityDeviceAirCleanerK9C3TelecontrolLearning target;

  public ActivityDeviceAirCleanerK9C3TelecontrolLearning_ViewBinding(ActivityDeviceAirCleanerK9C3TelecontrolLearning target,
      View source) {
    this.target = target;

    target.imageHintLearning = Utils
            .findRequiredViewAsType(source, R.id.imageHintLearning, "field 'imageHintLearning'", ImageView.class);
    target.imageIsLearning = Utils
            .findRequiredViewAsType(source, R.id.imageIsLearning, "field 'imageIsLearning'", ImageView.class);
    target.imageFinishLearning = Utils
            .findRequiredViewAsType(source, R.id.imageFinishLearning, "field 'imageFinishLearning'", ImageView.class);
    target.textLearning = Utils
            .findRequiredViewAsType(source, R.id.textLearning, "field 'textLearning'", TextView.class);
    target.buttonLearning = Utils
            .findRequiredViewAsType(source, R.id.buttonLearning, "field 'buttonLearning'", Button.class);
    target.buttonReLearning = Utils
            .findRequiredViewAsType(source, R.id.buttonReLearning, "field 'buttonReLearning'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityDeviceAirCleanerK9C3TelecontrolLearning target = this.target;
    // Guards against a second unbind: the first call sets target to null, so calling again throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageHintLearning = null;
    target.imageIsLearning = null;
    target.imageFinishLearning = null;
    target.textLearning = null;
    target.buttonLearning = null;
    target.buttonReLearning = null;
  }
}
