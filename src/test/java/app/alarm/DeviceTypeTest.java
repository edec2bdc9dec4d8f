/*
 * Checks the lookups of DeviceType, DeviceType2 and GroupType. Each device type must round-trip
 * through its code and its value, and out-of-range codes must give Unknown. GroupType.of maps a
 * device code to a group kind, while fromValue reads a group's own value.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DeviceTypeTest {

    @Test
    public void everyCodeComesBackAsItsType() {
        for (DeviceType type : DeviceType.values()) {
            assertEquals(type, DeviceType.fromCode(type.code));
            assertEquals(type, DeviceType.fromValue(type.value));
        }
        // A raw type number must also resolve: 29 gives the KP5C3 air conditioner socket.
        assertEquals(DeviceType.AirConditionerSocketKP5C3, DeviceType.fromType(29));
    }

    @Test
    public void unknownCodesGiveUnknown() {
        assertEquals(DeviceType.Unknown, DeviceType.fromCode(-1));
        // A code equal to the number of types lies past the range and must not match any type. The
        // Unknown type also opens no screen.
        assertEquals(DeviceType.Unknown, DeviceType.fromCode(DeviceType.values().length));
        assertNull(DeviceType.Unknown.createIntent());
    }

    @Test
    public void zoneTypesAndGroupKinds() {
        assertEquals(DeviceType2.SmartSocket, DeviceType2.fromZoneType(23));
        assertEquals(DeviceType2.SmartLock, DeviceType2.of(24));
        assertEquals(DeviceType2.Unknown, DeviceType2.fromCode(99));
        assertEquals(GroupType.ThermostatKP1C3, GroupType.of(DeviceType.ThermostatKP1C3.code));
        assertEquals(GroupType.Unknown, GroupType.of(DeviceType.Socket.code));
        // A group's own value is not a device code, so of gives Unknown for Room's value while
        // fromValue finds Room.
        assertEquals(GroupType.Unknown, GroupType.of(GroupType.Room.value));
        assertEquals(GroupType.Room, GroupType.fromValue(GroupType.Room.value));
    }
}
