package app.alarm;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

/**
 * Zigbee sub-device (zone) types of the gateways, keyed by the "zonetype" the gateway reports.
 * The codes are the ones the KP11C4 screens switch on (0x0d infrared, 0x28 smoke, 0x15 door, 0x2a to
 * 0x2d flood, gas, SOS, shock, 0x10f/0x115/0x21d remote controls, 0x225 alarm, 0x8aaa doorbell,
 * 0x8bbb PGM, 22 to 24 switch, socket, lock); patio door to curtain follow them from 25.
 * Each has the icon the KP11C4 screens show for its code; the doors and curtains, which those
 * screens lack, have a placeholder each.
 */
public enum DeviceType2 {
    Unknown(0, R.string.zone_type_unknown, R.drawable.smart_unknown),
    SmartDoorDetector(21, R.string.zone_type_door_detector, R.drawable.smart_door_detector),
    SmartInfraredDetector(13, R.string.zone_type_infrared_detector, R.drawable.smart_infrared_detector),
    SmartSmokeDetector(40, R.string.zone_type_smoke_detector, R.drawable.smart_smoke_detector),
    SmartDrawnDetector(42, R.string.zone_type_drawn_detector, R.drawable.smart_drawn_detector),
    SmartWeatherDetector(43, R.string.zone_type_weather_detector, R.drawable.smart_ch4_detector),
    SmartPoliceDetector(549, R.string.zone_type_police_detector, R.drawable.smart_police_detector),
    SmartDoorRingDetector(35498, R.string.zone_type_door_ring_detector, R.drawable.smart_door_ring_detector),
    SmartPgmDetector(35771, R.string.zone_type_pgm_detector, R.drawable.smart_pgm_detector),
    SmartSosDetector(44, R.string.zone_type_sos_detector, R.drawable.smart_sos_detector),
    SmartShockForPoliceDetector(45, R.string.zone_type_shock_detector, R.drawable.smart_shock_for_police_detector),
    SmartRemoteControl1(271, R.string.zone_type_remote_control1, R.drawable.smart_telecontroller_detector),
    SmartRemoteControl2(277, R.string.zone_type_remote_control2, R.drawable.smart_telecontroller_detector),
    SmartRemoteControl3(541, R.string.zone_type_remote_control3, R.drawable.smart_telecontroller_detector),
    SmartSwitch(22, R.string.zone_type_switch, R.drawable.smart_switch_icon_white),
    SmartSocket(23, R.string.zone_type_socket, R.drawable.smart_socket_icon_white),
    SmartLock(24, R.string.zone_type_lock, R.drawable.smart_lock_icon_white),
    SmartPatioDoor(25, R.string.zone_type_patio_door, R.drawable.smart_patio_door),
    SmartBalconyDoor(26, R.string.zone_type_balcony_door, R.drawable.smart_balcony_door),
    SmartMonorailCurtain(27, R.string.zone_type_monorail_curtain, R.drawable.smart_monorail_curtain),
    SmartDoubleTrackCurtain(28, R.string.zone_type_double_track_curtain, R.drawable.smart_double_track_curtain);

    public final int type;
    public final int zoneType;
    public final int labelRes;
    public final int iconRes;

    DeviceType2(int type, int labelRes, int iconRes) {
        this.type = this.zoneType = type;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /** Unknown zone types give Unknown. */
    public static DeviceType2 fromZoneType(int zoneType) {
        for (DeviceType2 t : values()) {
            if (t.type == zoneType) {
                return t;
            }
        }
        return Unknown;
    }

    public static DeviceType2 fromCode(int code) {
        return fromZoneType(code);
    }

    public static DeviceType2 of(int zoneType) {
        return fromZoneType(zoneType);
    }

    public String getName() {
        return BaseApplication.getAppContext().getString(labelRes);
    }

    public String getDisplayName() {
        return getName();
    }

    public String getDefaultName() {
        return getName();
    }

    public String displayName() {
        return getName();
    }

    public int getIconRes() {
        return iconRes;
    }
}
