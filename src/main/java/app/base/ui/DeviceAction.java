package app.base.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device action of a scene, handed between the scene screens as the "sceneInfo" extra.
 * The scene-add screens name its values sn/type/name/extraJson/actionText, the scene-details
 * screens deviceId/deviceType/deviceName/actionJson/showText (and the list delegate reads id):
 * each pair is one value, so a parcel carries whichever of the two is set and gives it back
 * under both names.
 */
public class DeviceAction implements Parcelable {

    public String sn;
    public String deviceId;
    public String id;
    public int type;
    public int deviceType;
    public int subtype;
    public int state;
    public String name;
    public String deviceName;
    public String extraJson;
    public String actionJson;
    public String actionText;
    public String showText;

    public DeviceAction() {
    }

    protected DeviceAction(Parcel in) {
        sn = deviceId = id = in.readString();
        type = deviceType = in.readInt();
        subtype = in.readInt();
        state = in.readInt();
        name = deviceName = in.readString();
        extraJson = actionJson = in.readString();
        actionText = showText = in.readString();
    }

    private static String either(String a, String b) {
        return a != null ? a : b;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(either(sn, either(deviceId, id)));
        dest.writeInt(type != 0 ? type : deviceType);
        dest.writeInt(subtype);
        dest.writeInt(state);
        dest.writeString(either(name, deviceName));
        // The newest action text wins: the action screens fill actionJson/actionText.
        dest.writeString(either(actionJson, extraJson));
        dest.writeString(either(actionText, showText));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceAction> CREATOR = new Creator<DeviceAction>() {
        @Override
        public DeviceAction createFromParcel(Parcel in) {
            return new DeviceAction(in);
        }

        @Override
        public DeviceAction[] newArray(int size) {
            return new DeviceAction[size];
        }
    };
}
