/*
 * Holds scene-related lists as public mutable fields, with getters that never return null.
 */
package app.net.params;

import java.util.ArrayList;

import app.alarm.SelectableOption;
import app.alarm.TimerData;

public class SceneListHolder {

    public ArrayList<TimerData> itemList;
    public ArrayList<SelectableOption> extraList;

    /**
     * On a null field a fresh empty list is returned but not stored, so items added to that list
     * are lost.
     */
    public ArrayList<TimerData> getItemList() {
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public ArrayList<SelectableOption> getExtraList() {
        return extraList == null ? new ArrayList<>() : extraList;
    }

    public ArrayList<SelectableOption> extraCache;

    // caller: SceneConditionSelectDeviceActivity (the devices a condition can watch)
    public ArrayList<TimerData> filterDevices() {
        // Returns the same list as getItemList, with no filtering applied.
        return getItemList();
    }

    // q.e(): the device groups (FragmentAppDeviceCenter reads them)
    public ArrayList<SelectableOption> groups;
}
