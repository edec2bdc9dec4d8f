/*
 * Maps each device model to a code equal to its constant's position and turns a code back into a
 * model, a label and a control-screen intent. fromCode, fromValue and fromType all resolve through
 * the same bounds-checked array lookup, so any code outside the declared range falls back to
 * Unknown. Labels are read from the application context each time they are asked for. createIntent
 * looks the model up in a static map from model to screen class, filled once when the enum class
 * loads. Every model shares one icon drawable.
 */
package app.alarm;

import android.app.Activity;
import android.content.Intent;

import com.fenmedex.tiancheng.R;

import java.util.EnumMap;
import java.util.Map;

import app.base.app.BaseApplication;

/**
 * Device models. The constant order is fixed: RecyclerAdapter picks a row binder by ordinal().
 * The cloud and LAN type code is the ordinal; code, id, value and typeValue all hold it.
 */
public enum DeviceType {
    Unknown(R.string.device_type_unknown),
    WaterHeater(R.string.device_type_water_heater),
    Socket(R.string.device_type_socket),
    SocketKP8(R.string.device_type_socket_kp8),
    ThermostatK5C2(R.string.device_type_thermostat_k5c2),
    ThermostatK5C6(R.string.device_type_thermostat_k5c6),
    ThermostatKP1C6(R.string.device_type_thermostat_kp1c6),
    petC1Camera(R.string.device_type_pet_c1_camera),
    FreshAirSystemK9C2(R.string.device_type_fresh_air_k9c2),
    VoltageDetectionK15C1(R.string.device_type_voltage_k15c1),
    ThermostatSocketK5C5(R.string.device_type_thermostat_socket_k5c5),
    SinglePlantsK10C1(R.string.device_type_plants_k10c1),
    AirCleanerK1C3(R.string.device_type_air_cleaner_k1c3),
    AirConditionerSocketKP5C1(R.string.device_type_ac_socket_kp5c1),
    WindowAndCurtainK11C1(R.string.device_type_curtain_k11c1),
    DoorAndWindowScreenK11C2(R.string.device_type_door_screen_k11c2),
    ClothesHangerK7C2(R.string.device_type_clothes_hanger_k7c2),
    ThermostatKP1C7(R.string.device_type_thermostat_kp1c7),
    ThermostatKP1C3(R.string.device_type_thermostat_kp1c3),
    ThermostatKP1C4(R.string.device_type_thermostat_kp1c4),
    ThermostatKP1C5(R.string.device_type_thermostat_kp1c5),
    ThermostatK9C5(R.string.device_type_thermostat_k9c5),
    SmartSwitchKP4C2(R.string.device_type_switch_kp4c2),
    FreshAirSystemK9C5(R.string.device_type_fresh_air_k9c5),
    SmartSwitchKP4C3(R.string.device_type_switch_kp4c3),
    LedK12C1(R.string.device_type_led_k12c1),
    SocketKD7P1(R.string.device_type_socket_kd7p1),
    AirConditionerSocketKD7P2(R.string.device_type_ac_socket_kd7p2),
    ThermostatKP11C4(R.string.device_type_thermostat_kp11c4),
    AirConditionerSocketKP5C3(R.string.device_type_ac_socket_kp5c3),
    ThermostatKP1C11(R.string.device_type_thermostat_kp1c11),
    ThermostatKP1C12(R.string.device_type_thermostat_kp1c12),
    AromatherapyK1C4(R.string.device_type_aromatherapy_k1c4),
    WaterHeaterK4C2(R.string.device_type_water_heater_k4c2),
    AirConditionerSocketK5C12(R.string.device_type_ac_socket_k5c12),
    FreshAirSystemK9C4(R.string.device_type_fresh_air_k9c4),
    AirCleanerK9C3(R.string.device_type_air_cleaner_k9c3),
    IntelligenceAirCleaner(R.string.device_type_intelligence_air_cleaner);

    /** Control screens by type; a screen joins this map once its class is in the build. */
    private static final Map<DeviceType, Class<? extends Activity>> SCREENS = new EnumMap<>(DeviceType.class);
    static {
        // Each put registers one model. A model with no put here gets an intent with no target
        // from createIntent.
        SCREENS.put(FreshAirSystemK9C2, com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C2.class);
        SCREENS.put(ThermostatK9C5, com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5.class);
        SCREENS.put(FreshAirSystemK9C5, com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C5.class);
        SCREENS.put(FreshAirSystemK9C4, com.fenmedex.app.device.freshAirSystem.ActivityDeviceFreshAirSystemK9C4.class);
        SCREENS.put(WaterHeater, com.fenmedex.app.ActivityDeviceWaterHeater.class);
        SCREENS.put(SocketKP8, com.fenmedex.app.ActivityDeviceSocketKP8.class);
        SCREENS.put(SmartSwitchKP4C3, com.fenmedex.app.ActivityDeviceSmartSwitchKP4C3.class);
        SCREENS.put(WaterHeaterK4C2, com.fenmedex.app.device.waterHeater.ActivityDeviceWaterHeaterK4C2.class);
        SCREENS.put(petC1Camera, com.fenmedex.app.device.c1Camera.ActivityAppPetDeviceC1Camera.class);
        SCREENS.put(ThermostatSocketK5C5, com.fenmedex.app.device.thermostatSocket.ActivityDeviceThermostatSocketK5C5.class);
        SCREENS.put(LedK12C1, com.fenmedex.app.ActivityDeviceLedK12C1.class);
        SCREENS.put(VoltageDetectionK15C1, com.fenmedex.app.device.ActivityDeviceVoltageDetectionK15C1.class);
        SCREENS.put(AirCleanerK1C3, com.fenmedex.app.device.plants.ActivityDeviceAirCleanerK1C3.class);
        SCREENS.put(WindowAndCurtainK11C1, com.fenmedex.app.device.plants.ActivityDeviceWindowAndCurtainK11C1.class);
        SCREENS.put(AromatherapyK1C4, com.fenmedex.app.device.aromatherapy.ActivityDeviceAromatherapyK1C4.class);
        SCREENS.put(AirCleanerK9C3, com.fenmedex.app.ActivityDeviceAirCleanerK9C3.class);
        SCREENS.put(IntelligenceAirCleaner, com.fenmedex.app.ActivityIntelligenceAirCleaner.class);
        SCREENS.put(ThermostatKP1C6, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C6.class);
        SCREENS.put(ThermostatKP1C5, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C5.class);
        SCREENS.put(Socket, com.fenmedex.app.ActivityDeviceSocket.class);
        SCREENS.put(SocketKD7P1, com.fenmedex.app.ActivityDeviceSocketKD7P1.class);
        SCREENS.put(ThermostatKP11C4, com.fenmedex.app.ActivityDeviceThermostKp11c4.class);
        SCREENS.put(AirConditionerSocketK5C12, com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketK5C12.class);
        SCREENS.put(AirConditionerSocketKP5C1, com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketSelectControlType.class);
        SCREENS.put(AirConditionerSocketKD7P2, com.fenmedex.app.device.airConditionerSocket.ActivityDeviceAirConditionerSocketKD7P2SelectControlType.class);
        SCREENS.put(ThermostatKP1C3, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C3.class);
        SCREENS.put(ThermostatKP1C4, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C4.class);
        SCREENS.put(ThermostatKP1C7, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C7.class);
        SCREENS.put(ThermostatKP1C11, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C11.class);
        SCREENS.put(ThermostatKP1C12, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatKP1C12.class);
        SCREENS.put(ThermostatK5C2, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatK5C2.class);
        SCREENS.put(ThermostatK5C6, com.fenmedex.app.device.thermostat.ActivityDeviceThermostatK5C6.class);
        SCREENS.put(SinglePlantsK10C1, com.fenmedex.app.device.plants.ActivityDeviceSinglePlantsK10C1.class);
        SCREENS.put(DoorAndWindowScreenK11C2, com.fenmedex.app.device.plants.ActivityDeviceDoorAndWindowScreenK11C2.class);
        SCREENS.put(ClothesHangerK7C2, com.fenmedex.app.device.plants.ActivityDeviceClothesHangerK7C2.class);
        SCREENS.put(AirConditionerSocketKP5C3, com.fenmedex.app.device.airConditionerSocket.kp5c3.ActivityDeviceAirConditionerSocketKP5C3.class);
    }

    /**
     * The value comes from the constant's position: 3 for SocketKP8, 37 for
     * IntelligenceAirCleaner. Inserting a constant before one of these shifts its code, and any
     * code already stored or received then names a different model.
     */
    public final int code;
    public final int id;
    public final int value;
    public final int typeValue;
    /**
     * The string resource id that getLabel resolves.
     */
    public final int labelRes;

    DeviceType(int labelRes) {
        // The Enum superclass constructor sets ordinal() before this body runs, so the chained
        // assignment copies one value into all four fields.
        this.code = this.id = this.value = this.typeValue = ordinal();
        this.labelRes = labelRes;
    }

    /** Unknown codes give Unknown. */
    public static DeviceType fromCode(int code) {
        // values() returns a fresh copy of the constants array on each call, so every lookup
        // allocates a 38-element array.
        DeviceType[] types = values();
        // Only 1 to 37 index the array. fromCode(3) gives SocketKP8. 0 gives Unknown through the
        // fallback, which is also what index 0 holds. -1 or 38 give Unknown instead of throwing
        // ArrayIndexOutOfBoundsException.
        return code > 0 && code < types.length ? types[code] : Unknown;
    }

    public static DeviceType fromValue(int value) {
        // This is the same lookup as fromCode, since value equals code for every model.
        return fromCode(value);
    }

    public static DeviceType fromType(int type) {
        // This also delegates to fromCode, as typeValue and code are always equal.
        return fromCode(type);
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        // The label is resolved through the application context on every call and never stored, so
        // the text comes from the resources as they stand when asked.
        return BaseApplication.getAppContext().getString(labelRes);
    }

    /**
     * getName and getDisplayName both return getLabel's text unchanged.
     */
    public String getName() {
        return getLabel();
    }

    public String getDisplayName() {
        return getLabel();
    }

    public int getIconRes() {
        // The same drawable is returned for every model. getImageResId, getImageResource and
        // iconResId all delegate here.
        return R.drawable.device_type_icon;
    }

    public int getImageResId() {
        return getIconRes();
    }

    public int getImageResource() {
        return getIconRes();
    }

    public int iconResId() {
        return getIconRes();
    }

    /**
     * null for Unknown. Any other type gets an intent, aimed at its control screen when that is
     * known; one with no target makes the caller report that the device has no control screen.
     */
    public Intent createIntent() {
        // Unknown is handled before the map lookup and never gets an intent, not even an empty
        // one.
        if (this == Unknown) {
            return null;
        }
        // A new intent is built on each call, so a caller can add extras without affecting other
        // callers.
        Intent intent = new Intent();
        // EnumMap.get returns null for a model with no put, such as SmartSwitchKP4C2.
        Class<? extends Activity> screen = SCREENS.get(this);
        if (screen != null) {
            // The component is built from the application context, not from the caller's activity.
            intent.setClass(BaseApplication.getAppContext(), screen);
        }
        return intent;
    }
}
