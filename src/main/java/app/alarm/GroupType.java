package app.alarm;

import android.app.Activity;
import android.content.Intent;

import com.fenmedex.tiancheng.R;

import java.util.EnumMap;
import java.util.Map;

import app.base.app.BaseApplication;

/**
 * Kinds of device group. A group of devices of one model carries that model's DeviceType code;
 * Room (-1) and Unknown (0) are the two kinds no model has.
 */
public enum GroupType {
    Unknown(0),
    Room(-1),
    ThermostatKP1C3(DeviceType.ThermostatKP1C3.code),
    AromatherapyK1C4(DeviceType.AromatherapyK1C4.code);

    /** Group screens by kind; a screen joins this map once its class is in the build. */
    private static final Map<GroupType, Class<? extends Activity>> SCREENS = new EnumMap<>(GroupType.class);
    static { SCREENS.put(ThermostatKP1C3, com.fenmedex.app.ActivityDeviceGroupThermostatKP1C3.class); }

    static {
        SCREENS.put(AromatherapyK1C4, com.fenmedex.app.device.aromatherapy.ActivityDeviceGroupAromatherapyK1C4.class);
    }

    public final int value;
    public final int code;

    GroupType(int value) {
        this.value = this.code = value;
    }

    public static GroupType fromValue(int value) {
        for (GroupType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return Unknown;
    }

    /** The group kind for devices of the given DeviceType code; Unknown where they can't be grouped. */
    public static GroupType of(int deviceTypeCode) {
        GroupType t = fromValue(deviceTypeCode);
        return t == Room ? Unknown : t;
    }

    public int getGroupIconRes() {
        return R.drawable.device_type_icon;
    }

    /** null where no group screen is known for this kind. */
    public Intent createIntent() {
        Class<? extends Activity> screen = SCREENS.get(this);
        return screen == null ? null : new Intent(BaseApplication.getAppContext(), screen);
    }
}
