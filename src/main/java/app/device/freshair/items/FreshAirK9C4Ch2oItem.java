/*
 * Name/value map whose name is the text_intelligenceAir_ch2o string resolved through the activity
 * and whose value starts as "--"; the activity is kept in a field.
 */
package app.device.freshair.items;

import com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C4;
import com.fenmedex.tiancheng.R;

import java.util.HashMap;

public class FreshAirK9C4Ch2oItem extends HashMap<String, String> {

    public final ActivityDeviceFreshAirSystemK9C4 activity;

    public FreshAirK9C4Ch2oItem(ActivityDeviceFreshAirSystemK9C4 activity) {
        this.activity = activity;
        this.put("name", activity.getString(R.string.text_intelligenceAir_ch2o));
        this.put("value", "--");
    }
}
